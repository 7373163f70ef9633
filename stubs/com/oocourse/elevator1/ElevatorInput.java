// Stand-in for the course's input/output library (com.oocourse), which no registry serves:
// only what this project calls. Reads one request a line, ID-FROM-A-TO-B; a line of another
// form, or whose floors are equal, is reported on standard error and skipped.
package com.oocourse.elevator1;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ElevatorInput implements Closeable {
    private static final Pattern REQUEST = Pattern.compile("(\\d{1,9})-FROM-(\\d{1,9})-TO-(\\d{1,9})");
    private final BufferedReader reader;

    public ElevatorInput(InputStream in) {
        reader = new BufferedReader(new InputStreamReader(in));
    }

    public PersonRequest nextPersonRequest() {
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = REQUEST.matcher(line.trim());
                if (m.matches()) {
                    PersonRequest request = new PersonRequest(Integer.parseInt(m.group(1)),
                            Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
                    if (request.getFromFloor() != request.getToFloor()) {
                        return request;
                    }
                }
                System.err.println("Invalid request: " + line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
