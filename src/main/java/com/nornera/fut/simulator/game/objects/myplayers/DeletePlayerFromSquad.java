/*
 * Shows a full-screen overlay for one player of the saved squad and lets the user remove that
 * player. The constructor stacks a dimming image, which closes the overlay when clicked, under a
 * centred panel. The panel holds the player's card, name, position, nation, six colour-coded
 * attribute bars with their labels, and a discard button. The discard button removes the player
 * from the squad held by GamePreferences, saves it and closes the overlay. Both ways out go
 * through removeThisWidget, which asks the owning PlayersScreen to drop the overlay and refresh
 * its list.
 */
package com.nornera.fut.simulator.game.objects.myplayers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.widgets.AddDeletePlayerWidget;
import com.nornera.fut.simulator.screens.PlayersScreen;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;

import net.gcardone.junidecode.Junidecode;

import java.text.Normalizer;

public class DeletePlayerFromSquad extends AddDeletePlayerWidget implements Disposable {

    /**
     * The screen that owns this overlay, called back to close it and refresh its list.
     */
    private PlayersScreen _context;
    private Player _player;
    private FutCard _card;
    private Label paclbl;
    private Label drilbl;
    private Label sholbl;
    private Label deflbl;
    private Label paslbl;
    private Label phylbl;
    private Image _deleteImg;

    public DeletePlayerFromSquad(PlayersScreen context, Player player) {

        _context = context;
        _player = player;

        // 1280x720 matches the centering arithmetic in drawPlayerPanel, where the point (640, 360)
        // is the center.
        setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);

        // Added first, the dimming image lies under the panel. scene2d hit-tests children from
        // last to first, so a click inside the panel lands on the panel's own background image,
        // and only clicks outside the panel close the overlay.
        addActor(drawCardBgBottom());
        addActor(drawPlayerPanel());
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
    public void dispose() {

    }

    private Image drawCardBgBottom() {

        Image blurImg = new Image(Assets.instance.squadImages.contrastBg);

        blurImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                removeThisWidget();
            }
        });

        return blurImg;
    }

    private Group drawPlayerPanel() {

        Group bg = new Group();
        Image bgimg = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.squadImages.storeBg)));

        // The group takes the background image's size here because the centring near the end of
        // this method reads the group's width and height.
        bg.setSize(bgimg.getWidth(), bgimg.getHeight());

        String fname = nameUnicode(_player.getFirstName())+" "+ nameUnicode(_player.getLastName());
        Label fullname = new Label(fname, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);
        // These positions are in the panel's own coordinates, since the labels are added to bg
        // rather than to the overlay.
        fullname.setPosition(340, 320);
        fullname.setFontScale(1.6f);

        String positionname = _player.getPositionFull();
        Label positionfull = new Label(positionname, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);
        positionfull.setPosition(340, 270);

        String nation = nameUnicode(_player.getNation().getName());
        Label nationname = new Label(nation, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);
        int nationid = (int)_player.getNation().getId();
        Image imgNation = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.nationimages.findNationImage(nationid))));
        // The flag and the nation name are both centred on x 970: a label 100 pixels wide lands at
        // x 920.
        imgNation.setPosition(970-(imgNation.getWidth()/2),180);
        nationname.setPosition(970-(nationname.getWidth()/2),250);

        Table attr = drawAttributes();
        attr.setPosition(300,60);
        // This call must run before the addActor calls below, which add the six label fields it
        // creates. The labels draw over the bars because they are added after the table.
        drawAttributesLabels();

        _deleteImg = new Image(Assets.instance.widgetimages.discardimg);
        _deleteImg.setPosition(970,50);
        _deleteImg.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {

                deletePlayerFromSquad(_player);
            }
        });


        // Centres the panel on the 1280x720 overlay: an 800 by 500 background puts the group at
        // (240, 110).
        bg.setPosition(640-(bg.getWidth()/2),360-(bg.getHeight()/2));
        bg.addActor(bgimg);
        bg.addActor(drawPlayerCard());
        bg.addActor(fullname);
        bg.addActor(positionfull);
        bg.addActor(nationname);
        bg.addActor(imgNation);
        bg.addActor(attr);
        bg.addActor(paclbl);
        bg.addActor(sholbl);
        bg.addActor(paslbl);
        bg.addActor(drilbl);
        bg.addActor(deflbl);
        bg.addActor(phylbl);
        bg.addActor(_deleteImg);

        return bg;
    }
    private FutCard drawPlayerCard() {

        _card = new FutCard(Assets.instance.cards, _player);
        _card.setPosition(90, 60);
        return _card;
    }
    /**
     * Builds a grid of two columns and three rows of 250x50 coloured bars from attributes 0 to 5,
     * matching the label order in drawAttributesLabels. Each cell with 8 pixels of padding is 266
     * wide and 66 tall, which is why the label columns are 266 apart (316, 582) and the label rows
     * 66 apart (216, 150, 84).
     */
    private Table drawAttributes() {

        Table layer = new Table();
        // Reading indexes 0 to 5 needs at least six attributes on the player.
        Image pacimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(0).getValue())));
        Image shoimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(1).getValue())));
        Image pasimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(2).getValue())));
        Image driimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(3).getValue())));
        Image defimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(4).getValue())));
        Image phyimg = new Image(Assets.instance.createTexture(250,50, getRatingColor(_player.getAttributes().get(5).getValue())));
        layer.setSize(520,220);
        layer.add(pacimg).pad(8);
        layer.add(shoimg).pad(8);
        layer.row();
        layer.add(pasimg).pad(8);
        layer.add(driimg).pad(8);
        layer.row();
        layer.add(defimg).pad(8);
        layer.add(phyimg).pad(8);

        return layer;
    }
    private void drawAttributesLabels() {

        // A player counts as a goalkeeper if either check passes. That branch reads the same six
        // attribute slots under a different set of translation keys.
        if (_player.isGK() || _player.getPosition().equals("GK")) {

            paclbl = new Label(Translations.get("div") + ": " + _player.getAttributes().get(0).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            sholbl = new Label(Translations.get("han") + ": " + _player.getAttributes().get(1).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            paslbl = new Label(Translations.get("kic") + ": " + _player.getAttributes().get(2).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            drilbl = new Label(Translations.get("ref") + ": " + _player.getAttributes().get(3).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            deflbl = new Label(Translations.get("spe") + ": " + _player.getAttributes().get(4).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            phylbl = new Label(Translations.get("pos") + ": " + _player.getAttributes().get(5).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
        } else {
            paclbl = new Label(Translations.get("pac") + ": " + _player.getAttributes().get(0).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            sholbl = new Label(Translations.get("sho") + ": " + _player.getAttributes().get(1).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            paslbl = new Label(Translations.get("pas") + ": " + _player.getAttributes().get(2).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            drilbl = new Label(Translations.get("dri") + ": " + _player.getAttributes().get(3).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            deflbl = new Label(Translations.get("def") + ": " + _player.getAttributes().get(4).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
            phylbl = new Label(Translations.get("phy") + ": " + _player.getAttributes().get(5).getValue(), Assets.instance.skins.skinFutUi, "knul-medium", Color.WHITE);
        }

        paclbl.setPosition(316,216);
        sholbl.setPosition(582,216);
        paslbl.setPosition(316,150);
        drilbl.setPosition(582,150);
        deflbl.setPosition(316,84);
        phylbl.setPosition(582,84);
    }
    /**
     * Removes by identity (removeValue with true compares with ==), so the Player passed in must
     * be the very object in the squad array, and only its first occurrence goes. If it is absent
     * nothing is removed, but the squad is still saved and the overlay closed. The array is the
     * one GamePreferences holds, so it has already changed when saveSquad runs.
     */
    private void deletePlayerFromSquad(Player player) {

        Array<Player> _mysquad = GamePreferences.instance.myPlayers.Players;
        _mysquad.removeValue(player,true);

        GamePreferences.instance.saveSquad(_mysquad);

        removeThisWidget();
    }
    /**
     * Shared exit for both the background click and the delete: the screen drops this overlay
     * first, then refreshes its scroll pane so a deleted player no longer shows.
     */
    private void removeThisWidget() {
        _context.removeDeletePlayerFromSquad();
        _context.refreshScrollPane();
    }

    /**
     * On iOS, Junidecode transliterates the name to ASCII. Every other platform type decomposes it
     * with NFD, so "é" becomes "e" followed by a combining accent. A null name makes Normalizer
     * throw NullPointerException.
     */
    private String nameUnicode(String name) {
        String uName;
        switch (Gdx.app.getType()) {
            case Android:
                uName = Normalizer.normalize(name, Normalizer.Form.NFD);
                break;
            case iOS:
                uName = Junidecode.unidecode( name );
                break;
            case Desktop:
                uName = Normalizer.normalize(name, Normalizer.Form.NFD);
                break;
            case WebGL:
                uName = Normalizer.normalize(name, Normalizer.Form.NFD);
                break;
            default:
                uName = Normalizer.normalize(name, Normalizer.Form.NFD);
        }
        return  uName;
    }
    /**
     * Picks a colour by tens: 85 gets Color80, anything from 90 up gets Color90, and anything
     * under 40, negatives included, gets Color30. A null value throws when it is unboxed for the
     * first comparison.
     */
    private Color getRatingColor (Long attrval) {
        Color color;
        if (attrval >= 90) {
            color = Constants.Color90;
        } else if (attrval >= 80 && attrval < 90) {
            color = Constants.Color80;
        } else if (attrval >= 70 && attrval < 80) {
            color = Constants.Color70;
        } else if (attrval >= 60 && attrval < 70) {
            color = Constants.Color60;
        } else if (attrval >= 50 && attrval < 60) {
            color = Constants.Color50;
        } else if (attrval >= 40 && attrval < 50) {
            color = Constants.Color40;
        } else {
            color = Constants.Color30;
        }
        return color;
    }
}
