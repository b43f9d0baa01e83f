package com.nornera.fut.simulator.game.objects.formations;

/**
 * Marker interface with no members; nothing in the shown code implements it.
 */
public interface CreateFormation {

}
