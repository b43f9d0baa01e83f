/*
 * Shows a notice when the squad screen has no players, fading in over one second. The constructor
 * stacks a full-screen backdrop, a three-band panel, an OK button and two centred labels, in that
 * order, so later actors draw on top of earlier ones. Clicking the backdrop asks the RenderMySquad
 * context to remove the widget, while OK asks it to open the store. Neither handler removes the
 * widget from its parent itself; both leave that to the context.
 */
package com.nornera.fut.simulator.game.widgets.mysquad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;

/**
 * Widget showed when no players found in my squad screen
 */

public class EmptySquadWidget extends Group implements Disposable {

    private static final String TAG = EmptySquadWidget.class.getName ();

    // instance of screen
    private RenderMySquad _context;

    public EmptySquadWidget(RenderMySquad context) {
        _context =context;
        // The backdrop is built first so it lies under the panel and only catches clicks outside
        // it.
        drawBg();
        drawWidgetBg();
        drawOkButton();
        drawWidgetText();
        // Alpha starts at 0, so the fadeIn below animates the whole group, children included, from
        // invisible to opaque.
        getColor().a = 0f;
        addAction(Actions.fadeIn(1f, Interpolation.circle));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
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
    }

    /**
     *  Draw background and panel
     */
    private void drawBg() {
        // create background group
        Group gp = new Group();

        // create background that closes the widget when clicked
        Image blurImg = new Image(Assets.instance.squadImages.contrastBg);
        blurImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Removal is handed to the screen, which owns this widget.
                removeThisWidget();
            }
        });
        gp.addActor(blurImg);

        addActor(gp);
    }

    /**
     *  Draw widget background - three layers
     */
    public void drawWidgetBg () {
        // Three 840-wide bands at x 220 are each centred on x 640 (220 + 840 / 2). The top band
        // spans 510 to 610, the centre band 230 to 510 and the bottom band 110 to 230.
        Image bgimgtop = new Image(new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(840, 100, Constants.MENUDARK))));
        Image bgimgcenter = new Image(new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(840, 280, Constants.MENUDEFAULT))));
        Image bgimgbtm = new Image(new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(840, 120, Constants.MENULIGHT))));

        bgimgtop.setPosition(220, 510);
        bgimgcenter.setPosition(220, 230);
        bgimgbtm.setPosition(220, 110);

        addActor(bgimgtop);
        addActor(bgimgcenter);
        addActor(bgimgbtm);
    }

    /**
     *  Draw widget text labels - two labels
     */
    public void drawWidgetText() {
        Label notfoundBtn = new Label(Translations.get("notfound"), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
        // Centred on x 640 and on y 560, the middle of the top band (510 + 100 / 2).
        notfoundBtn.setPosition(640 - notfoundBtn.getWidth() / 2, 560 - notfoundBtn.getHeight() / 2);

        Label emptyplayersBtn = new Label(Translations.get("addplayers"), Assets.instance.skins.skinFutUi, "knul-medium", Constants.MENUTEXT);
        // y 370 is the middle of the centre band (230 + 280 / 2).
        emptyplayersBtn.setPosition(640 - emptyplayersBtn.getWidth() / 2, 370 - emptyplayersBtn.getHeight() / 2);
        // Centres each line of text inside the label's own bounds, which matters when the
        // translated text spans several lines.
        emptyplayersBtn.setAlignment(Align.center);

        addActor(notfoundBtn);
        addActor(emptyplayersBtn);
    }

    /**
     *  Draw ok button
     */
    public void drawOkButton() {
        TextButton.TextButtonStyle okbtnstyle = new TextButton.TextButtonStyle();
        // The up and down textures use different menu colours, so the button changes shade while
        // pressed.
        okbtnstyle.up = new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(200, 60, Constants.MENUDARK)));
        okbtnstyle.down = new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(200, 60, Constants.MENUDEFAULT)));
        okbtnstyle.font = Assets.instance.fonts.defaultMedium;

        Button okbtn = new TextButton(Translations.get("ok"), okbtnstyle);
        // Centred on x 640 and placed at y 140, inside the bottom band that runs from 110 to 230.
        okbtn.setPosition(640 - okbtn.getWidth() / 2, 140);
        okbtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // OK does not close the widget here; it leaves the next step to the screen's
                // goToStore.
                _context.goToStore();
            }
        });

        addActor(okbtn);
    }

    /**
     *  Remove this widget from render screen
     */
    private void removeThisWidget () {
        _context.removeEmptySquadWidget ();
    }

}
