/*
 * Runs Main as a separate process, feeds it three valid requests and one malformed line, and
 * requires it to end on its own within 30 seconds. It then replays the output as an elevator that
 * starts closed at floor 1. The replay checks door order, single-floor moves and that each person
 * enters and leaves at the expected floors.
 */
package saber.src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class MainTest {
    @Test
    public void carriesEveryoneAndEndsByItself() throws Exception {
        File out = File.createTempFile("elevator", ".out");
        File err = File.createTempFile("elevator", ".err");
        // Uses the running JVM and the test classpath so the child process sees the same compiled
        // classes.
        Process process = new ProcessBuilder(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), "saber.src.Main")
                .redirectOutput(out).redirectError(err).start();
        // Closing standard input marks end of input, which the program must treat as its cue to
        // stop.
        try (OutputStream in = process.getOutputStream()) {
            in.write("1-FROM-1-TO-3\n2-FROM-3-TO-2\nnot-a-request\n3-FROM-2-TO-3\n"
                    .getBytes(StandardCharsets.UTF_8));
        }
        try {
            assertTrue("the program ends by itself", process.waitFor(30, TimeUnit.SECONDS));
        } finally {
            // Runs even after a timeout, so no child process outlives the test.
            process.destroyForcibly();
        }
        assertTrue(Files.readString(err.toPath()).contains("not-a-request"));

        Map<String, Integer> ins = new HashMap<>();
        Map<String, Integer> outs = new HashMap<>();
        // The replay assumes the car starts at floor 1 with the door closed.
        int floor = 1;
        boolean open = false;
        List<String> lines = Files.readAllLines(out.toPath());
        for (String line : lines) {
            assertTrue(line, line.matches("\\[\\d+\\.\\d{4}\\][A-Z]+(-\\d+)+"));
            // "[0.4000]ARRIVE-2" splits to {"ARRIVE","2"} and "IN-1-1" to {"IN","1","1"}, so the
            // person id is step[1] and the floor is always the last field.
            String[] step = line.substring(line.indexOf(']') + 1).split("-");
            int last = Integer.parseInt(step[step.length - 1]);
            switch (step[0]) {
                case "ARRIVE":
                    assertFalse("moved with the door open", open);
                    assertEquals("one floor at a time", 1, Math.abs(last - floor));
                    floor = last;
                    break;
                case "OPEN":
                    assertFalse(open);
                    assertEquals(floor, last);
                    open = true;
                    break;
                case "CLOSE":
                    assertTrue(open);
                    assertEquals(floor, last);
                    open = false;
                    break;
                // Any word other than ARRIVE, OPEN or CLOSE counts as a person passing the door;
                // words other than IN go to outs. A later event for the same id overwrites the
                // earlier one.
                default:
                    assertTrue("people pass only an open door", open);
                    assertEquals(floor, last);
                    (step[0].equals("IN") ? ins : outs).put(step[1], last);
            }
        }
        assertFalse("every OPEN has its CLOSE", open);
        // Request 2 goes from 3 to 2, so it enters at 3 and leaves at 2.
        assertEquals(Map.of("1", 1, "2", 3, "3", 2), ins);
        assertEquals(Map.of("1", 3, "2", 2, "3", 3), outs);
    }
}
