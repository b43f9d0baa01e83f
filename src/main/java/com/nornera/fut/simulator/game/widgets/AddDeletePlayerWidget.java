package com.nornera.fut.simulator.game.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Base of the overlays that show one player's details over a screen.
 */
public class AddDeletePlayerWidget extends Group {
}
