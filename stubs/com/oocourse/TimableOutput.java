// Stand-in for the course's input/output library (com.oocourse), which no registry serves:
// only what this project calls. Prints a line behind the seconds since the start timestamp.
package com.oocourse;

public class TimableOutput {
    private static long start = System.currentTimeMillis();

    public static void initStartTimestamp() {
        start = System.currentTimeMillis();
    }

    public static synchronized void println(String line) {
        System.out.printf("[%.4f]%s%n", (System.currentTimeMillis() - start) / 1000.0, line);
    }
}
