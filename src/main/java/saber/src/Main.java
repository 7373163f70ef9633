/*
 * Sets the output time base, then runs an elevator thread and an input-reading thread over one
 * shared controller. With the debug flag set, it instead runs a small list check.
 */
package saber.src;

import com.oocourse.TimableOutput;
import com.oocourse.elevator1.ElevatorInput;
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class Main {
    public static void main(String[] args) {
        boolean debug = false;
        TimableOutput.initStartTimestamp();
        if (debug) {
            Test();
        } else {
            Controller controller = new Controller();
            Elevator elevator = new Elevator(controller);
            RequestReader reader = new RequestReader(controller);
            elevator.start();
            reader.start();
        }
    }

    /**
     * Reads three requests and keeps all of them in one list and the first two in another.
     * removeAll drops the shared objects, so only the third is printed.
     */
    public static void Test() {
        ArrayList<PersonRequest> queue = new ArrayList<>();
        ArrayList<PersonRequest> queue2 = new ArrayList<>();
        ElevatorInput rd = new ElevatorInput(System.in);
        for (int i = 0; i < 2; i++) {
            PersonRequest tmp = rd.nextPersonRequest();
            queue.add(tmp);
            queue2.add(tmp);
        }
        PersonRequest tmp = rd.nextPersonRequest();
        queue.add(tmp);
        queue.removeAll(queue2);
        for (int i = 0; i < queue.size(); i++) {
            System.out.println(queue.get(i));
        }
    }
}
