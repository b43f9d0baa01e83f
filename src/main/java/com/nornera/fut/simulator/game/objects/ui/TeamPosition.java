package com.nornera.fut.simulator.game.objects.ui;

/**
 * Holds only a private flag that is never read or written here.
 */
public class TeamPosition {
	private boolean hasCard;
}
