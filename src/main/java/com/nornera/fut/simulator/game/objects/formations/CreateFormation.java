package com.nornera.fut.simulator.game.objects.formations;

/**
 * Marker interface with no members; nothing implements it.
 */
public interface CreateFormation {

}
