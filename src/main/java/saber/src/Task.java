/*
 * Plan handed from the controller to the elevator: the floor to head for and the requests that
 * board at the current floor.
 */
package saber.src;

import com.oocourse.elevator1.PersonRequest;

import java.util.ArrayList;

public class Task {
    private int aim;
    private ArrayList<PersonRequest> newPassenger;

    /**
     * Leaves the boarding list null until setNewPassenger is called.
     */
    public Task() {}

    public Task(int aim, ArrayList<PersonRequest> newPassenger) {
        this.aim = aim;
        this.newPassenger = newPassenger;
    }

    public void setAim(int aim) {
        this.aim = aim;
    }

    public void setNewPassenger(ArrayList<PersonRequest> newPassenger) {
        this.newPassenger = newPassenger;
    }

    public int getAim() {
        return aim;
    }

    public ArrayList<PersonRequest> getNewPassenger() {
        return newPassenger;
    }
}
