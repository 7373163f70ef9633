/*
 * Drives Controller directly, with no elevator thread: each test queues requests with add, reports
 * the car through updateElevator, then checks the Task it returns and what stays queued.
 */
package saber.src;

import static org.junit.Assert.assertEquals;

import com.oocourse.elevator1.PersonRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ControllerTest {
    private final Controller controller = new Controller();

    private PersonRequest waiting(int id, int from, int to) {
        PersonRequest request = new PersonRequest(id, from, to);
        controller.add(request);
        return request;
    }

    /**
     * Lists are compared with equals, so the taken passengers and the remaining queue must both
     * keep the order the requests were added in.
     */
    private void assertTask(Task task, int aim, List<PersonRequest> taken, List<PersonRequest> left)
            throws InterruptedException {
        assertEquals(aim, task.getAim());
        assertEquals(taken, task.getNewPassenger());
        assertEquals(left, controller.getQueue());
    }

    @Test
    public void idleTakesThoseGoingTheWayOfTheFarthestAtItsFloor() throws InterruptedException {
        PersonRequest near = waiting(1, 3, 5);
        PersonRequest down = waiting(2, 3, 1);
        PersonRequest far = waiting(3, 3, 6);
        PersonRequest elsewhere = waiting(4, 4, 2);
        // Of the three at floor 3, the two heading up are taken and the aim is 6, the farther of 5
        // and 6; the others stay queued.
        controller.updateElevator(3, 3, new ArrayList<>());
        assertTask(controller.getTask(), 6, List.of(near, far), List.of(down, elsewhere));
    }

    @Test
    public void idleWithNobodyAtItsFloorGoesToTheLongestRequest() throws InterruptedException {
        PersonRequest shorter = waiting(1, 3, 4);
        PersonRequest longer = waiting(2, 2, 6);
        // Nobody waits at floor 1, so nobody boards; the aim 2 is where 2-to-6 starts, four floors
        // long against one for 3-to-4.
        controller.updateElevator(1, 1, new ArrayList<>());
        assertTask(controller.getTask(), 2, List.of(), List.of(shorter, longer));
    }

    @Test
    public void movingEmptyTakesThoseGoingItsWay() throws InterruptedException {
        PersonRequest target = waiting(1, 5, 1);
        PersonRequest sameWay = waiting(2, 2, 4);
        PersonRequest otherWay = waiting(3, 2, 1);
        PersonRequest farther = waiting(4, 2, 7);
        // At floor 2, the two heading up board and the aim becomes 7, past 5, while the request
        // waiting at 5 stays queued.
        controller.updateElevator(2, 5, new ArrayList<>());
        assertTask(controller.getTask(), 7, List.of(sameWay, farther), List.of(target, otherWay));
    }

    @Test
    public void carryingTakesOnlyThoseGoingItsWayAndMovesTheAimOut() throws InterruptedException {
        ArrayList<PersonRequest> riding = new ArrayList<>(List.of(new PersonRequest(1, 1, 5)));
        PersonRequest nearer = waiting(2, 3, 4);
        PersonRequest down = waiting(3, 3, 1);
        PersonRequest farther = waiting(4, 3, 8);
        // The up-going pair at 3 board beside the rider bound for 5, pushing the aim to 8.
        controller.updateElevator(3, 5, riding);
        assertTask(controller.getTask(), 8, List.of(nearer, farther), List.of(down));
    }
}
