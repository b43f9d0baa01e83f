package com.nornera.fut.simulator.game.objects.cards;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Abstract class for defining the base members of a card
 */
public abstract class AbstractFutCard extends Group{

    /**
     * Does nothing by default; subclasses draw through the scene2d draw instead.
     */
    public void render(SpriteBatch batch){

    }
}
