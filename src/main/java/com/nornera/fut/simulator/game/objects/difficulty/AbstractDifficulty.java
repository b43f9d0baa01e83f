/*
 * An empty class that holds no state and has only a no-argument constructor.
 */
package com.nornera.fut.simulator.game.objects.difficulty;

public class AbstractDifficulty {

    public AbstractDifficulty() {

    }
}
