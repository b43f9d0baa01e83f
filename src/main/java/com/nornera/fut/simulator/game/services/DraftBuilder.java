/*
 * Builds five-card draft offers from player pools already loaded into the shared asset singleton.
 * The constructor only keeps references to those arrays, so Assets.instance must hold parsed
 * player data before a builder is made.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.util.Constants;

import java.util.Random;

public final class DraftBuilder {

    private Array<Player> regularplayersList;
    private Array<Player> totyplayersList;
    private Array<Player> ifplayersList;

    public DraftBuilder() {
        regularplayersList = Assets.instance.playersjson.regularplayersarray.Players;
        ifplayersList = Assets.instance.playersjson.ifplayersarray.Players;
        totyplayersList = Assets.instance.playersjson.totyplayersarray.Players;

    }

    /**
     * Returns five TOTY players drawn independently of each other, so the same player can appear
     * more than once.
     */
    public Array<Player> getDraftCaptain() {

        Array<Player> draftPlayers = new Array<Player>(5);
        Random rand = new Random();
        Array<Player> captainPicks = new Array<Player>();

        for (int i = 0; i < 5; i++) {
            Player player = totyplayersList.random();
            draftPlayers.add(player);
        }

        // A roll lands in the If pool only when value falls in 3500..3600, which is 101 of the
        // Constants.RANGE outcomes. A repeated pick decrements j so that slot is drawn again.
        for (int j = 0; j < 5; j++) {
            int value = rand.nextInt(Constants.RANGE);
            if (value >= 3500 && value <= 3600) {
                Player player = ifplayersList.random();
                if (captainPicks.contains(player, false)) {
                    j--;
                } else {
                    captainPicks.add(player);
                }
            } else {
                Player player = totyplayersList.random();
                if (captainPicks.contains(player, false)) {
                    j--;
                } else {
                    captainPicks.add(player);
                }
            }
        }

        return draftPlayers;
    }

    /**
     * Five independent picks from the regular pool, with duplicates allowed; libGDX Array.random()
     * yields null on an empty pool, and that null would be added.
     */
    public Array<Player> getDraftRandomPlayers() {
        Array<Player> draftPlayers = new Array<Player>(5);

        for (int i = 0; i < 5; i++) {
            Player player = regularplayersList.random();
            draftPlayers.add(player);
        }

        return draftPlayers;
    }

}
