/*
 * Lets the user pick a squad formation and enter a club name, then saves both through
 * GamePreferences and opens a new MySquadScreen. init builds a backdrop and panel, then the
 * formation and OK buttons, then the name field. act checks the name length every frame to enable
 * or disable OK. OK writes the checked formation button's name and the field text, then switches
 * screens. Only the three-argument constructor sets a context, and only with its first-open flag
 * set does a tap on the backdrop ask that context to remove the widget.
 */
package com.nornera.fut.simulator.game.widgets.mysquad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.screens.MySquadScreen;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;

/**
 * Widget controls selecting formation of squad, saving squadname etc.
 */

public class SelectFormationWidget extends Group implements Disposable {

    private static final String TAG = SelectFormationWidget.class.getName ();

    // game instances
    private FutGame _game;
    private RenderMySquad _context;

    // private variables
    private int selectedform;
    /**
     * When true, tapping the backdrop closes the widget through the context; when false, the
     * backdrop only hides the keyboard and OK is the way out.
     */
    private boolean _firstopen;
    /**
     * Saved name read from GamePreferences; the value "nosquad" makes the name field show a hint
     * instead of text.
     */
    private String squadname;

    // private widget elements
    private Button okbtn;
    private Image bgimg;
    private TextField clubnameTxt;

    /**
     *
     * Select formation and name constructor
     *
     * @param game
     */
    public SelectFormationWidget(FutGame game) {
        // This constructor leaves _context null and _firstopen false, so the backdrop never calls
        // the context and removeThisWidget skips the dispose.
        selectedform = 1;
        _firstopen = false;
        squadname = GamePreferences.instance.getMySquadName();
        _game = game;
        // childrenOnly makes the group itself ignore hits while its children still receive
        // touches.
        setTouchable(Touchable.childrenOnly);
        init();
    }

    /**
     * Select formation and name on change constructor
     *
     * @param game
     * @param context
     * @param firstopen
     */

    public SelectFormationWidget(FutGame game, RenderMySquad context, boolean firstopen) {
        selectedform = 1;
        _firstopen = false;
        squadname = GamePreferences.instance.getMySquadName();
        _game = game;
        _context = context;
        _firstopen = firstopen;
        setTouchable(Touchable.childrenOnly);
        init();
    }

    private void init() {
        drawCardBgBottom();
        drawSelections();
        drawClubNameTextField();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // OK is enabled once the name has 6 or more characters and disabled below that. With the
        // 15-character limit, valid names are 6 to 15 long, so "Rovers" enables OK and "Rover"
        // does not.
        if (okbtn.isDisabled() && clubnameTxt.getText().length() > 5) {
            okbtn.setDisabled(false);
            // The touchable state is switched along with the disabled flag, so OK ignores input
            // only while the name is too short.
            okbtn.setTouchable(Touchable.enabled);

        } else if (!okbtn.isDisabled() && clubnameTxt.getText().length() < 6) {
            okbtn.setDisabled(true);
            okbtn.setTouchable(Touchable.disabled);
        }

    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose () {
    }

    /**
     * Draw background and panel
     */
    private void drawCardBgBottom() {
        // create background group
        Group gp = new Group();

        Image blurImg = new Image(Assets.instance.squadImages.darkenBg);
        blurImg.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Any touch on the backdrop hides the on-screen keyboard that the name field may
                // have opened.
                Gdx.input.setOnscreenKeyboardVisible(false);

                if (_firstopen) {
                    _context.removeSelectFormationWidget();
                }

                // Returning false means this listener does not claim the touch, so it receives no
                // further events for it.
                return false;
            }
        });

        // add panel background
        bgimg = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(600, 450, Constants.MENUDEFAULT))));
        // The 600 by 450 panel at x 340 is centred on x 640 (340 + 600 / 2) and spans y 135 to
        // 585.
        bgimg.setPosition(340, 135);
        bgimg.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // hide keyboard when the panel is touched
                Gdx.input.setOnscreenKeyboardVisible(false);
                return false;
            }
        });

        gp.addActor(blurImg);
        gp.addActor(bgimg);
        addActor(gp);
    }

    /**
     * Draw club name text field
     */
    private void drawClubNameTextField() {
        Label clubnameLbl = new Label(Translations.get ("clubname"), Assets.instance.skins.skinFutUi, "knul-medium", Constants.MENUTEXT);
        clubnameLbl.setPosition(640 - clubnameLbl.getWidth() / 2, 540);

        // create textbox layout
        TextField.TextFieldStyle cnTxtStyle = new TextField.TextFieldStyle();
        cnTxtStyle.background = new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(400, 72, Constants.MENUDARK)));
        cnTxtStyle.cursor = new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(4, 68, Constants.MENUDEFAULT)));
        cnTxtStyle.font = Assets.instance.fonts.defaultMedium;
        cnTxtStyle.fontColor = Constants.MENUDEFAULT;
        clubnameTxt = new TextField("" , cnTxtStyle);
        clubnameTxt.setWidth(400);
        // Caps names at 15 characters, which sets the upper end of the length range checked in
        // act.
        clubnameTxt.setMaxLength(15);
        clubnameTxt.setPosition(640 - clubnameTxt.getWidth() / 2, 435);
        clubnameTxt.setAlignment(Align.center);
        // The "nosquad" value shows the translated hint; otherwise the saved name is pre-filled
        // and can enable OK on the first act.
        if (squadname.equals("nosquad")) {
            clubnameTxt.setMessageText(Translations.get ("clubnameedit"));
        } else {
            clubnameTxt.setText(squadname);
        }

        addActor(clubnameLbl);
        addActor(clubnameTxt);
    }

    /**
     * Draw 4-1-2-1-2 / 3-4-3 select buttons
     */
    private void drawSelections() {
        // create text
        Label selectdialog = new Label(Translations.get("selectform"), Assets.instance.skins.skinFutUi, "knul-medium", Constants.MENUTEXT);
        selectdialog.setPosition(640 - selectdialog.getWidth() / 2, 370);

        TextButton.TextButtonStyle formationStyle = new TextButton.TextButtonStyle();
        formationStyle.up = new TextureRegionDrawable(new TextureRegion (Assets.instance.createTexture(140, 40, Constants.MENUDARK)));
        formationStyle.font = Assets.instance.fonts.defaultMedium;
        formationStyle.fontColor = Constants.MENUDEFAULT;
        formationStyle.checkedFontColor = Color.DARK_GRAY;

        TextButton formation41212 = new TextButton("4-1-2-1-2", formationStyle);
        formation41212.setName ("4-1-2-1-2");
        formation41212.setSize (140, 40);
        formation41212.setPosition(480, 300);
        formation41212.align(Align.center);
        // 4-1-2-1-2 starts checked, so OK saves it unless the user picks 3-4-3.
        formation41212.setChecked(true);
        formation41212.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedform = 0;
            }
        });

        TextButton formation343 = new TextButton("3-4-3", formationStyle);
        formation343.setName("3-4-3");
        formation343.setSize (140, 40);
        formation343.setPosition(660, 300);
        formation343.align(Align.center);
        formation343.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectedform = 1;
            }
        });

        // Exactly one button stays checked: min and max are both 1, and setUncheckLast makes
        // checking the other button uncheck the previous one.
        final ButtonGroup formations = new ButtonGroup<TextButton>(formation41212, formation343);
        formations.setMaxCheckCount (1);
        formations.setMinCheckCount (1);
        formations.setUncheckLast (true);

        // ok button
        TextButton.TextButtonStyle okbtnstyle = new TextButton.TextButtonStyle();
        okbtnstyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.widgetimages.btnUp));
        okbtnstyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.widgetimages.btnDown));
        okbtnstyle.disabled = new TextureRegionDrawable(new TextureRegion(Assets.instance.widgetimages.btnDisabled));
        okbtnstyle.disabledFontColor = Constants.MENUDEFAULT;
        okbtnstyle.font = Assets.instance.fonts.defaultMedium;

        okbtn = new TextButton(Translations.get("ok"), okbtnstyle);
        // OK starts disabled and untouchable until act sees a name of at least six characters.
        okbtn.setDisabled (true);
        okbtn.setPosition(640 - okbtn.getWidth() / 2, 200);
        okbtn.setTouchable(Touchable.disabled);
        okbtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The formation is saved as the checked button's name, "4-1-2-1-2" or "3-4-3", set
                // with setName above.
                GamePreferences.instance.saveMySquadFormation(formations.getChecked().getName());
                GamePreferences.instance.saveMySquadName(clubnameTxt.getText());
                removeThisWidget();
            }
        });

        addActor(formation41212);
        addActor(formation343);
        addActor(selectdialog);
        addActor(formation41212);
        addActor(formation343);
        addActor(okbtn);
    }

    /**
     *  Remove and dispose this widget
     */
    private void removeThisWidget () {
        // Switches to a new MySquadScreen, then disposes the old context when one was given.
        _game.setScreen(new MySquadScreen(_game));
        if (_context != null) {
            _context.dispose();
        }
    }
}
