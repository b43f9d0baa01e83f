/*
 * Nation of a player, read from JSON: an id and a display name.
 */
package com.nornera.fut.simulator.game.model;

public class Nation {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
