/*
 * Club of a player, read from JSON; it holds only an id.
 */
package com.nornera.fut.simulator.game.model;

public class Club {

    private long id;

    public long getId() {
        return id;
    }
}
