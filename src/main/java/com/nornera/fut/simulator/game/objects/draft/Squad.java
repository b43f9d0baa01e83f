/*
 * Holds a single private goalkeeper field and declares no methods.
 */
package com.nornera.fut.simulator.game.objects.draft;

import com.nornera.fut.simulator.game.model.Player;

public class Squad {

    private Player goalkeeper;
}
