/*
 * Shows a full-screen overlay with one player's details and lets the user add that player to the
 * saved squad. The constructor keeps the hosting OpenPackScreen and the player, takes the squad
 * array from GamePreferences, and then stacks a clickable dimming background under a centred
 * panel. The panel holds the player's card, name, position, nation flag, six colour-graded
 * attribute bars with text labels, and either a save button or a red notice. The save button works
 * only when the squad has fewer than 30 players and the player is not already in it. Saving and
 * background clicks both close the overlay through the screen's removeAddPlayerToSquad.
 */
package com.nornera.fut.simulator.game.widgets.mypacks;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Attribute;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.screens.OpenPackScreen;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;

import net.gcardone.junidecode.Junidecode;

import java.text.Normalizer;

public class AddPlayerToSquad extends Group implements Disposable {
    /********************************
     * MEMBER VARIABLES
     **************************/
    private static final String TAG = AddPlayerToSquad.class.getName();

    private FutCard _card;
    private Image _saveImg;

    /**
     * After construction this refers to the same Array object as GamePreferences' Players, so the
     * new Array from the initializer is replaced straight away.
     */
    Array<Player> _mysquad = new Array<>();

    private OpenPackScreen _context;
    private Player _player;

    /**
     * drawAttributesLabels sets the six attribute labels before drawPlayerPanel adds them.
     * playerfull is created only when saving is blocked and stays null otherwise.
     */
    private Label paclbl,sholbl,paslbl,drilbl,deflbl,phylbl,playerfull;

    /********************************
     * CONSTRUCTOR *
     *********************************/

    public AddPlayerToSquad(OpenPackScreen context, Player player) {

        _context = context;

        _player = player;

        setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);

        // This assigns a reference and makes no copy, so a player appended by savePlayerToSquad is
        // visible to later contains checks on this field.
        _mysquad = GamePreferences.instance.myPlayers.Players;

        // The background is added first so it is drawn beneath the panel. Its listener closes the
        // overlay.
        addActor(drawCardBgBottom());
        addActor(drawPlayerPanel());

    }

    /********************************
     * OVERRIDED METHODS *
     *********************************/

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

    /********************************
     * PRIVATE METHODS *
     *********************************/

    private Image drawCardBgBottom() {
        /********************************************************************************
         * Background behind the widget, with a listener that removes this widget when clicked
         *********************************************************************************/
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
        /********************************************************************************
         * place everything on the 2nd background Group
         *********************************************************************************/
        Group bg = new Group();

        // The panel group takes the size of this texture, and the centring below uses that size.
        Image bgimg = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.squadImages.storeBg)));

        bg.setSize(bgimg.getWidth(), bgimg.getHeight());

        // Each name part goes through nameUnicode separately, and the two parts are joined with
        // one space.
        String fname = nameUnicode(_player.getFirstName()) + " " + nameUnicode(_player.getLastName());


        Label fullname = new Label(fname, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);
        fullname.setPosition(340, 320);
        fullname.setFontScale(1.6f);

        String positionname = _player.getPositionFull();

        Label positionfull = new Label(positionname, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);
        positionfull.setPosition(340, 270);

        String nation = nameUnicode(_player.getNation().getName());

        Label nationname = new Label(nation, Assets.instance.skins.skinFutUi, "knul-medium", Color.BLACK);

        int nationid = (int) _player.getNation().getId();

        Image imgNation = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.nationimages.findNationImage(nationid))));
        // The flag and the nation name are both centred on x = 970 by subtracting half of each
        // one's own width. For example, a 100-wide flag starts at x = 920.
        imgNation.setPosition(970 - imgNation.getWidth() / 2, 180);

        nationname.setPosition(970 - nationname.getWidth() / 2, 250);

        Table attr = drawAttributes();
        // The table is placed at (300, 60). The attribute labels are set to absolute panel
        // coordinates that land on its cells rather than being added to it.
        attr.setPosition(300, 60);

        drawAttributesLabels();

        _saveImg = new Image(Assets.instance.widgetimages.saveimg);

        _saveImg.setPosition(920, 50);

        // The squad holds at most 30 players. With 29 saved the button can be pressed, and with 30
        // the "playersfull" notice appears. The check at the attach step (size <= 29) gives the
        // same result for integer sizes, so the two conditions must be kept in step.
        if(GamePreferences.instance.myPlayers.Players.size < 30) {

            // A duplicate is detected either as the same object (identity comparison) or as a
            // squad entry with the same id.
            if (_mysquad.contains(_player, true) || checkPlayerExists(_player)) {

                playerfull = new Label(Translations.get("playerexists"), Assets.instance.skins.skinFutUi, "knul-medium", Color.RED);
                playerfull.setScale(.6f);
                playerfull.setPosition((bg.getWidth() / 2) - playerfull.getWidth() / 2, 20);

                // In the duplicate case the save image gets no listener and is not touchable, and
                // the "playerexists" notice is added in its place.
                _saveImg.setTouchable(Touchable.disabled);

            } else {

                _saveImg.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        savePlayerToSquad(_player);
                    }
                });

            }
        } else{
            playerfull = new Label(Translations.get("playersfull"), Assets.instance.skins.skinFutUi, "knul-medium", Color.RED);

            playerfull.setScale(.6f);
            playerfull.setPosition((bg.getWidth()/2) - playerfull.getWidth()/2,20);

            _saveImg.setTouchable(Touchable.disabled);
        }


        // The panel's centre is placed at (640, 360).
        bg.setPosition(640 - bg.getWidth() / 2, 360 - bg.getHeight() / 2);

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
        // This picks which element is attached, by the same rules used above to decide whether the
        // save image gets a listener.
        if(GamePreferences.instance.myPlayers.Players.size <= 29) {
            if (!(_mysquad.contains(_player, true) || checkPlayerExists(_player)))
                bg.addActor(_saveImg);
            else
                bg.addActor(playerfull);
        }else
            bg.addActor(playerfull);

        return bg;
    }

    private FutCard drawPlayerCard() {

        /********************************************************************************
         * Building the main player FutCard
         *********************************************************************************/

        _card = new FutCard(Assets.instance.cards, _player);
        _card.setPosition(90, 60);


        return _card;
    }

    private Table drawAttributes() {

        /********************************************************************************
         * Building the player attributes. Create a layer to store the attributes to be
         * placed into the bg group , and return it as well.
         *********************************************************************************/

        Table layer = new Table();

        // Attribute indices 0 to 5 fill the bars in label order. Each bar is a 250x50 texture
        // coloured by getRatingColor, so the player must have at least six attributes.
        Image pacimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(0).getValue())));
        Image shoimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(1).getValue())));
        Image pasimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(2).getValue())));
        Image driimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(3).getValue())));
        Image defimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(4).getValue())));
        Image phyimg = new Image(Assets.instance.createTexture(250, 50, getRatingColor(_player.getAttributes().get(5).getValue())));

        layer.setSize(520, 220);

        // This gives a 2-column by 3-row grid with 8 pixels of padding on every side of each cell.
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

        /********************************************************************************
         * This builds the rating labels and positions them on top on each attribute image.
         *********************************************************************************/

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

        // The columns sit at x = 316 and 582, which are 266 apart (a 250-wide bar plus 2×8
        // padding). The rows sit at y = 216, 150 and 84, which are 66 apart (a 50-high bar plus
        // 2×8 padding).
        paclbl.setPosition(316, 216);
        sholbl.setPosition(582, 216);
        paslbl.setPosition(316, 150);
        drilbl.setPosition(582, 150);
        deflbl.setPosition(316, 84);
        phylbl.setPosition(582, 84);

    }

    /**
     * This local shadows the field but refers to the same preferences array. The method does no
     * duplicate or capacity check of its own, because the listener calling it is attached only
     * when both checks pass.
     */
    private void savePlayerToSquad(Player player){
        Array<Player> _mysquad = GamePreferences.instance.myPlayers.Players;

        _mysquad.add(player);

        // The whole array, with the new player appended, is persisted before the overlay is
        // removed.
        GamePreferences.instance.saveSquad(_mysquad);

        removeThisWidget();
    }

    /**
     * Removal is delegated to the owning screen, which is also responsible for detaching this
     * group.
     */
    private void removeThisWidget(){
        _context.removeAddPlayerToSquad();
    }

    /**
     * On iOS the name is transliterated with Junidecode. Every other platform gets Unicode NFD,
     * which splits accented letters into a base letter plus a combining mark, so "é" becomes "e"
     * followed by U+0301 without the mark being removed.
     */
    private String nameUnicode(String name){
        String uName;


        switch(Gdx.app.getType()){
            case Android: uName = Normalizer.normalize(name, Normalizer.Form.NFD); break;
            case Desktop: uName = Normalizer.normalize(name, Normalizer.Form.NFD); break;
            case iOS: uName = Junidecode.unidecode(name) ; break;
            case WebGL: uName = Normalizer.normalize(name, Normalizer.Form.NFD); break;
            default: uName = Normalizer.normalize(name, Normalizer.Form.NFD);
        }

        return uName;

    }

    /**
     * This does a linear scan of the saved squad and stops at the first entry whose getId matches.
     * The parameter shadows the field of the same name.
     */
    private boolean checkPlayerExists(Player _player){

        boolean exists = false;

        for(int i = 0; i < GamePreferences.instance.myPlayers.Players.size; i++){
           if(GamePreferences.instance.myPlayers.Players.get(i).getId() == _player.getId()) {
               exists = true;
               break;
           }
        }

        return exists;
    }

    /**
     * The value is mapped to one of seven colour bands in steps of ten. For example, 85 gives
     * Color80, 90 and above gives Color90, and anything below 40 gives Color30.
     */
    private Color getRatingColor(Long attrval){

        Color color;

        if (attrval >= 90) {
            color = Constants.Color90;
        } else if ((attrval >= 80) && (attrval < 90)) {
            color = Constants.Color80;
        } else if ((attrval >= 70) && (attrval < 80)) {
            color = Constants.Color70;
        } else if ((attrval >= 60) && (attrval < 70)) {
            color = Constants.Color60;
        } else if ((attrval >= 50) && (attrval < 60)) {
            color = Constants.Color50;
        } else if ((attrval >= 40) && (attrval < 50)) {
            color = Constants.Color40;
        } else {
            color = Constants.Color30;
        }

        return color;
    }
}
