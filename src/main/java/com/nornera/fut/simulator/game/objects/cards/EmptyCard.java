package com.nornera.fut.simulator.game.objects.cards;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.nornera.fut.simulator.game.Assets;

/**
 * A card-sized placeholder for a slot that holds no player.
 */
public class EmptyCard extends AbstractFutCard {

    public EmptyCard() {
        Image img = new Image(Assets.instance.squadImages.emptyImg);
        // Image and group share the 210x331 card size, so an empty slot lays out as a card does.
        img.setSize(210f, 331f);
        setSize(210f, 331f);
        addActor(img);
    }
}
