/*
 * Declares a stateless class whose only member is an empty constructor.
 */
package com.nornera.fut.simulator.game;

public class WorldController {

    public WorldController() {
    }
}
