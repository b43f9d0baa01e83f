/*
 * Contract for a screen transition: each one reports how long it runs and draws the current and
 * next screen textures blended by an alpha value.
 */
package com.nornera.fut.simulator.screens.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface ScreenTransition {
    float getDuration();
    void render(SpriteBatch batch, Texture currScreen, Texture nextScreen, float alpha);
}
