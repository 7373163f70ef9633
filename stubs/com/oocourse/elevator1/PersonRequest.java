// Stand-in for the course's input/output library (com.oocourse), which no registry serves:
// only what this project calls. One person who wants to go from one floor to another.
package com.oocourse.elevator1;

public class PersonRequest {
    private final int personId;
    private final int fromFloor;
    private final int toFloor;

    public PersonRequest(int personId, int fromFloor, int toFloor) {
        this.personId = personId;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
    }

    public int getPersonId() {
        return personId;
    }

    public int getFromFloor() {
        return fromFloor;
    }

    public int getToFloor() {
        return toFloor;
    }

    @Override
    public String toString() {
        return String.format("%d-FROM-%d-TO-%d", personId, fromFloor, toFloor);
    }
}
