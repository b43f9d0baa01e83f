package com.nornera.fut.simulator.game.model;

/**
 * One of a player's six card attributes, such as pace; goalkeepers hold their own six.
 */
public class Attribute {

    private String name;
    private long value;

    public String getName() {
        return name;
    }

    /**
     * Boxed from the primitive field, so it is never null.
     */
    public Long getValue() {
        return value;
    }
}
