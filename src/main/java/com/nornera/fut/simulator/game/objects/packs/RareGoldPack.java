/*
 * Rare gold pack class; it declares no fields or methods.
 */
package com.nornera.fut.simulator.game.objects.packs;

public class RareGoldPack {
	
}
