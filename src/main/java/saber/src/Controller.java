/*
 * Shared monitor between the reader thread, which adds requests and marks the end of input, and
 * the elevator thread, which waits for work, reports its floor, target and riders, and asks for
 * its next task. Every synchronized method calls notifyAll, so a thread blocked in getQueue
 * rechecks its condition after any change. getTask picks one of two planners by whether the
 * elevator carries anyone, and each planner removes the requests it hands out from the pending
 * list.
 */
package saber.src;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class Controller {
    private ArrayList<PersonRequest> queue = new ArrayList<>();
    private boolean end;
    private int position;
    private int aim;
    /**
     * After updateElevator this holds the elevator's own rider list, not a copy, so riders it adds
     * later show up here.
     */
    private ArrayList<PersonRequest> passenger = new ArrayList<>();
    private boolean up = false;
    private boolean debug = false;

    public Controller() {
        end = false;
        position = 1;
        aim = 1;
    }

    public synchronized void setEnd(boolean end) {
        this.end = end;
        notifyAll();
    }

    public synchronized void add(PersonRequest myrequest) {
        queue.add(myrequest);
        if (debug) {
            System.out.println("Add " + myrequest);
        }
        notifyAll();
    }


    public synchronized boolean getEnd() {
        notifyAll();
        return this.end;
    }

    /**
     * Waits only while the elevator is empty, nothing is pending and input has not ended; it
     * returns the live pending list itself.
     */
    public synchronized ArrayList<PersonRequest> getQueue() throws InterruptedException {
        if (passenger.isEmpty()) {
            if (debug) {
                System.out.println("Wait start");
            }
            while (queue.isEmpty() && !end) {
                this.wait();
            }
        }
        if (debug) {
            System.out.println("Wait End");
        }
        notifyAll();
        return queue;
    }

    public synchronized boolean QueueEmpty() {
        notifyAll();
        return queue.isEmpty();
    }

    public synchronized void updateElevator(int position, int aim, ArrayList<PersonRequest> passenger) {
        this.position = position;
        this.aim = aim;
        this.passenger = passenger;
        if (debug) {
            System.out.println("AIM: " + aim);
        }
        notifyAll();
    }

    public synchronized Task getTask() {
        Task newTask = new Task(aim, new ArrayList<PersonRequest>());
        if (queue.isEmpty()) {
            notifyAll();
            return newTask;
        }
        if (passenger.isEmpty()) {
            newTask = noPassengerProcess();
        } else {
            newTask = PassengersProcess();
        }
        notifyAll();
        return newTask;
    }

    /**
     * Runs under getTask's lock with queue non-empty, which the queue.get(0) fallback needs.
     */
    public Task noPassengerProcess() {
        Task newTask = new Task(aim, new ArrayList<PersonRequest>());
        ArrayList<PersonRequest> waitingPassenger = new ArrayList<>();
        int distance = 0;
        PersonRequest first = queue.get(0);
        if (debug) {
            System.out.println("first: " + first);
        }
        // Still heading to a pickup floor: anyone here going the same way boards, and the target
        // stretches if they go farther. For example, at floor 3 heading to 7, a 3-to-9 request (6
        // floors versus 4) makes the target 9.
        if (aim != position) {
            up = aim > position;
            int tmpAim = aim;
            for (PersonRequest tmp : queue) {
                if (tmp.getFromFloor() == position &&
                        tmp.getToFloor() > tmp.getFromFloor() == up) {
                    if (Math.abs(tmp.getToFloor() - position) > Math.abs(tmpAim - position)) {
                        tmpAim = tmp.getToFloor();
                    }
                    waitingPassenger.add(tmp);
                }
            }
            newTask.setAim(tmpAim);
            newTask.setNewPassenger(waitingPassenger);
            queue.removeAll(waitingPassenger);
            return newTask;
        }
        // At the target: among requests starting on this floor, the one travelling farthest sets
        // the direction and the new target.
        for (PersonRequest tmp : queue) {
            if (tmp.getFromFloor() == position) {
                int tmpDistance = Math.abs(tmp.getToFloor() - position);
                if (tmpDistance > distance) {
                    distance = tmpDistance;
                    first = tmp;
                }
            }
        }
        if (distance > 0) {
            up = first.getToFloor() > first.getFromFloor();
            newTask.setAim(first.getToFloor());
            // Everyone here going that way boards, and none passes beyond the chosen target
            // because it is the farthest trip.
            for (PersonRequest tmp : queue) {
                if (tmp.getToFloor() > tmp.getFromFloor() == up &&
                        tmp.getFromFloor() == position) {
                    waitingPassenger.add(tmp);
                }
            }
            newTask.setNewPassenger(waitingPassenger);
        } else {
            // Nobody waits here, so head to the start floor of the longest trip that begins above
            // and goes up or begins below and goes down. For example, at floor 1 with 5-to-2 and
            // 3-to-8 pending, only 3-to-8 qualifies and the target is 3. If none qualifies, the
            // oldest request's start floor is used, and nobody boards.
            for (PersonRequest tmp : queue) {
                if (tmp.getFromFloor() > position &&
                        tmp.getToFloor() - tmp.getFromFloor() > distance) {
                    distance = tmp.getToFloor() - tmp.getFromFloor();
                    first = tmp;
                }
                if (tmp.getFromFloor() < position &&
                        tmp.getFromFloor() - tmp.getToFloor() > distance) {
                    distance = tmp.getFromFloor() - tmp.getToFloor();
                    first = tmp;
                }
            }
            newTask.setAim(first.getFromFloor());
        }
        queue.removeAll(waitingPassenger);
        return newTask;
    }

    /**
     * With riders aboard the direction follows the current target; requests on this floor going
     * that way board, and a longer one extends the target. When the target equals the position, up
     * is false, so only downward requests qualify.
     */
    public Task PassengersProcess() {
        Task newTask = new Task();
        newTask.setAim(aim);
        ArrayList<PersonRequest> waitingPassenger = new ArrayList<>();
        up = aim > position;
        int tmpAim = aim;
        for (PersonRequest tmp : queue) {
            if (tmp.getToFloor() > tmp.getFromFloor() == up &&
                    tmp.getFromFloor() == position) {
                int distance = Math.abs(tmp.getFromFloor() - tmp.getToFloor());
                int nowDistance = Math.abs(tmpAim - position);
                if (distance > nowDistance) {
                    newTask.setAim(tmp.getToFloor());
                    tmpAim = tmp.getToFloor();
                    if (debug) {
                        System.out.println("New Aim " + tmp.getToFloor());
                    }
                }
                waitingPassenger.add(tmp);
            }
        }
        newTask.setNewPassenger(waitingPassenger);
        queue.removeAll(waitingPassenger);
        return newTask;
    }
}
