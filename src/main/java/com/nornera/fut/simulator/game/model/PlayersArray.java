/*
 * Wraps a libGDX Array of Player in a public field, also reachable through a getter and setter.
 */
package com.nornera.fut.simulator.game.model;

import com.badlogic.gdx.utils.Array;

public class PlayersArray {

    public Array<Player> Players;

    public Array<Player> getPlayers() {
        return Players;
    }

    public void setPlayers(Array<Player> players) {
        // Stores the reference it is given, so later changes to that array show through this
        // holder.
        this.Players = players;
    }

}
