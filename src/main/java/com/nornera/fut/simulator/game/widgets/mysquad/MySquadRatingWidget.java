/*
 * Draws the squad rating box: a background strip, the translated rating label with the current
 * average, and one to five stars. The average is recomputed on every draw from the context's
 * playersInSquad list, so the box follows squad changes without explicit updates. The background
 * texture is created in the constructor and released in dispose.
 */
package com.nornera.fut.simulator.game.widgets.mysquad;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;

/**
 * Widget controls the rating property visualisation of squad
 */
public class MySquadRatingWidget extends Actor implements Disposable {

    private static final String TAG = MySquadRatingWidget.class.getName ();

    // class variables
    private int rating;
    /**
     * Built once in the constructor with a trailing space; draw only appends the number.
     */
    private String ratingtxt;


    private Texture bgtex;
    private TextureAtlas.AtlasRegion starTx;
    private BitmapFont font;
    private RenderMySquad _context;

    public MySquadRatingWidget(RenderMySquad context) {
        _context = context;
        ratingtxt = Translations.get("rating") + " ";
        bgtex = Assets.instance.createTexture (380, 70, Constants.DEFAULT);
        starTx = Assets.instance.squadImages.star;
        font = Assets.instance.fonts.defaultMedium;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        batch.draw (bgtex, 880, 630);
        // getRating runs inside this call and updates the rating field, so the star checks below
        // use this frame's value.
        font.draw (batch, ratingtxt + getRating(), 890, 678);
        // The first star is always drawn, and each threshold of 20, 40, 60 and 80 adds one more 40
        // px further right. A rating of 65 therefore shows four stars, and a rating of 0 shows
        // one.
        batch.draw(starTx, 1060, 650);
        if (rating >= 20) {
            batch.draw(starTx, 1100, 650);
            if (rating >= 40) {
                batch.draw(starTx, 1140, 650);
                if (rating >= 60) {
                    batch.draw(starTx, 1180, 650);
                    if (rating >= 80) {
                        batch.draw(starTx, 1220, 650);
                    }
                }
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose () {
        // Releases the texture created by createTexture in the constructor.
        bgtex.dispose ();
    }

    /**
     *  Calculate and return rating string of squad
     * @return String
     */
    private String getRating () {
        // The squad list is read fresh from the context on each call.
        int squadno = _context.playersInSquad ().size;
        int total = 0;
        for (int i = 0; i < squadno; i++) {
            total += _context.playersInSquad ().get (i).getRating ();
        }

        if (squadno != 0) {
            // Integer division happens before rounding, so a total of 247 over 3 players gives 82.
            rating = MathUtils.round(total / squadno);
        } else {
           // An empty squad yields 0 instead of dividing by zero.
           rating = 0;
        }
        return Integer.toString(rating);
    }
}
