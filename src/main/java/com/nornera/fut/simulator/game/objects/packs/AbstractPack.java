/*
 * Abstract base for pack types; it declares no fields or methods.
 */
package com.nornera.fut.simulator.game.objects.packs;

public abstract class AbstractPack {
}
