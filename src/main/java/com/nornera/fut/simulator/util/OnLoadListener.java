/*
 * Callback interface with one method, onLoad, which takes no arguments and returns nothing.
 */
package com.nornera.fut.simulator.util;

public interface OnLoadListener {
	void onLoad();
}
