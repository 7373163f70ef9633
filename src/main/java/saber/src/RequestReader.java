/*
 * Input thread that passes each person request from standard input to the controller until the
 * input returns null. It then closes the input and marks the end, which wakes a waiting elevator.
 */
package saber.src;

import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;

import java.io.IOException;

public class RequestReader extends Thread {
    private ElevatorInput reader = new ElevatorInput(System.in);
    private Controller controller;
    private boolean debug = false;

    public RequestReader(Controller controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        while (true) {
            PersonRequest myrequest = reader.nextPersonRequest();
            if (debug) {
                System.out.println(myrequest);
            }
            if (myrequest == null) {
                try {
                    reader.close();
                    // setEnd runs after close, so the end flag is set only if closing succeeds.
                    controller.setEnd(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return;
            }
            controller.add(myrequest);
        }
    }
}
