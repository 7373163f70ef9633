/*
 * Elevator thread that, each round, lets riders off at its floor, then asks the shared controller
 * for a target and for whom to board. It prints the door and boarding events and then moves one
 * floor toward the target. It passes its own rider list to the controller each round, so both
 * sides see the same list. The loop runs until input has ended and both the pending list and the
 * cabin are empty.
 */
package saber.src;

import com.oocourse.TimableOutput;
import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class Elevator extends Thread {
    private Controller controller;
    private int position;
    private int aim;
    private ArrayList<PersonRequest> passenger = new ArrayList<>();
    private boolean debug = false;

    public Elevator(Controller controller) {
        this.controller = controller;
        this.position = 1;
        this.aim = 1;
    }

    @Override
    public void run() {
        try {
            sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<PersonRequest> requestSet = new ArrayList<>();
        try {
            // Blocks until a request arrives or input ends.
            requestSet = controller.getQueue();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (debug) {
            System.out.println("Now is it empty? " + requestSet.isEmpty());
        }
        while (!controller.getEnd() || !requestSet.isEmpty() || !passenger.isEmpty()) {
            boolean openDoor = false;
            // Unloading comes first so the controller plans with only the riders still aboard.
            openDoor = Unload(openDoor);
            controller.updateElevator(position, aim, passenger);
            Task newTask = controller.getTask();
            aim = newTask.getAim();
            // The door opens here only if unloading did not already open it; either way it stays
            // open at least 400 ms, 200 before the first OUT or IN and 200 before CLOSE.
            if (!openDoor && !newTask.getNewPassenger().isEmpty()) {
                openDoor = true;
                TimableOutput.println(String.format("OPEN-%d", position));
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            for (PersonRequest tmp : newTask.getNewPassenger()) {
                TimableOutput.println(String.format("IN-%d-%d",
                        tmp.getPersonId(), tmp.getFromFloor()));
            }
            if (openDoor) {
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TimableOutput.println(String.format("CLOSE-%d", position));
            }
            // Boarders join only after CLOSE, and the controller sees them through the shared list
            // on the next round.
            passenger.addAll(newTask.getNewPassenger());
            move();
            try {
                // Returns at once while riders are aboard; otherwise blocks until there is work or
                // input ends.
                requestSet = controller.getQueue();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prints OPEN once, for the first rider whose destination is this floor, then OUT for each
     * such rider; returns whether the door is now open.
     */
    public boolean Unload(boolean openDoor) {
        boolean open = openDoor;
        ArrayList<PersonRequest> arrivedPeople = new ArrayList<>();
        for (int i = 0; i < passenger.size(); i++) {
            PersonRequest tmp = passenger.get(i);
            if (tmp.getToFloor() == position && !open) {
                open = true;
                TimableOutput.println(String.format("OPEN-%d", position));
                try {
                    sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                TimableOutput.println(String.format("OUT-%d-%d",
                        tmp.getPersonId(), position));
                arrivedPeople.add(tmp);
            } else if (tmp.getToFloor() == position && open) {
                TimableOutput.println(String.format("OUT-%d-%d",
                        tmp.getPersonId(), position));
                arrivedPeople.add(tmp);
            }
        }
        passenger.removeAll(arrivedPeople);
        return open;
    }

    /**
     * Each step takes 400 ms, and the sleep happens even when already at the target, so an idle
     * round still costs that time.
     */
    public void move() {
        try {
            sleep(400);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (position < aim) {
            position++;
            TimableOutput.println(String.format("ARRIVE-%d", position));
        } else if (position > aim) {
            position--;
            TimableOutput.println(String.format("ARRIVE-%d", position));
        }
    }
}
