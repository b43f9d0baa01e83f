/*
 * Static shortcut that returns myBundle.get(key) from the Assets singleton, so callers need no
 * reference to Assets.
 */
package com.nornera.fut.simulator.util;

import com.nornera.fut.simulator.game.Assets;

public class Translations {
	
	public static String get(String key) {
		return Assets.instance.myBundle.get(key);
	}
}
