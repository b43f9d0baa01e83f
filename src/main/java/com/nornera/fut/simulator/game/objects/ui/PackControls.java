/*
 * Builds the store's pack picker: one Group over a background image holds pack images, open
 * buttons and two tabs, and is placed in this Table. Regular packs (gold, mega, jumbo) start in
 * view. Special packs (tots, futties, imotm) start one viewport width to the left. The tabs shift
 * all six image and button pairs by that width at once, right for special and left for regular,
 * and spopen keeps the two states alternating. Each open button forwards its click to a matching
 * StoreScreen handler.
 */
package com.nornera.fut.simulator.game.objects.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.screens.StoreScreen;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;

public class PackControls extends Table{
	private static final String TAG = PackControls.class.getName();
	
	/**
	 * Holds every pack actor. buildBackground creates it at the background's size, and all
	 * positions below are in its coordinates.
	 */
	private Group _group;
	
	private Image imgGold;
	
	private Image imgMega;
	private Image imgJumbo;
	
	private Image imgTots;
	private Image imgLegendPack;
	private Image imgFuttiesPack;
	private Image imgiMotmPack; 
	
	
	private Button obtnGold;
	
	private Button obtnMega;
	private Button obtnJumbo ;
	
	private Button obtnTots;
	private Button obtnLegends;
	private Button obtnFutties;
	private Button obtniMotm;
	
	
	private float spacing;
	private float imgspc;
	
	private StoreScreen _storescreen;
	
	private Skin _skinfutui;
	
	/**
	 * True while the special packs are in view. Starting false means regular packs show first, and
	 * the regular tab does nothing until the special tab has been used.
	 */
	private boolean spopen;
	
	/**
	 * Assets must already hold the skin, since every pack image, button and tab style is looked up
	 * in it during init.
	 */
	public PackControls(StoreScreen storescreen) {
		_storescreen = storescreen;
		_skinfutui = Assets.instance.skins.skinFutUi;
		spopen = false;
		init();
	} 

	@Override
	public void act(float delta) {
		super.act(delta);
	}
	
	/**
	 * buildBackground must run first because it creates _group, which the other builders measure
	 * against and add to. The tabs are added last, so they draw above the packs.
	 */
	private void init() {
		this.center();
		this.center();

		buildBackground();
		buildRegularGoldPack();
		
		buildJumboGoldPack();
		buildMegaGoldPack();
				
		buildSpecialTotsPack();
		buildSpecialFuttiesPack();
		buildiMotmGoldPack();
		
		buildTabControl();
		
		this.add(_group);
	} 
	
	private void buildBackground() {
		Image imgBackground = new Image(Assets.instance.squadImages.storeBg);
		_group = new Group();
		_group.setHeight(imgBackground.getHeight());
		_group.setWidth(imgBackground.getWidth());
		_group.addActor(imgBackground);
	}
	
	
	/**
	 * Tabs sit on the group's top edge, regular 300 and special 150 in from the right edge. The
	 * two labels are centred over them at a fixed y of 440.
	 */
	private void buildTabControl() {
		Button openedtab = new Button(_skinfutui,"opened_tab");
		Button closedtab = new Button(_skinfutui,"closed_tab");
		
		openedtab.setPosition(getRegularPosition().x, getRegularPosition().y);
		openedtab.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The flag check turns a repeat click on the tab already in use into a no-op;
				// without it, each click would shift every pack another viewport width.
				if (spopen) {
					spopen = false;
					moveRegularPacks();
				}
			}
		});
		
		closedtab.setPosition(getSpecialPosition().x, getSpecialPosition().y);
		closedtab.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				if (!spopen) {
					spopen = true;
					moveSpecialPacks();
				}
			}
		});
		
		// Colours are read once here while spopen is false, so the regular label is black and the
		// special one MENUTEXT. This class does not update them after a tab switch.
		Label regular = new Label(Translations.get("regular_packs"), _skinfutui, "knul-medium", getRegularColor());
		// Centres the label on its tab: with a tab width of 140 and a label width of 80, x is
		// regularX + 70 - 40 = regularX + 30.
		regular.setPosition(getRegularPosition().x + openedtab.getWidth()/2 - regular.getWidth()/2, 440);
		regular.setFontScale(0.8f);
		// Untouchable, so a click on the text reaches the tab button beneath it.
		regular.setTouchable(Touchable.disabled);
		
		Label special = new Label(Translations.get("special_packs"), _skinfutui, "knul-medium", getSpecialColor());
		special.setPosition(getSpecialPosition().x + closedtab.getWidth()/2 - special.getWidth()/2, 440);
		special.setFontScale(0.8f);
		special.setTouchable(Touchable.disabled);
		
		_group.addActor(openedtab);
		_group.addActor(regular);
		_group.addActor(closedtab);
		_group.addActor(special);
	}
	
	/**
	 * Moves all six pairs left by one viewport width, undoing moveSpecialPacks. With no duration
	 * given, each move lands whole on the next act.
	 */
	private void moveRegularPacks() {
		imgGold.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnGold.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgMega.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnMega.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgJumbo.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnJumbo.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgTots.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnTots.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgFuttiesPack.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnFutties.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgiMotmPack.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		obtniMotm.addAction(Actions.moveBy(-Constants.VIEWPORT_GUI_WIDTH, 0));
		
	}
	
	/**
	 * Moves all six pairs right by one viewport width. For example, the tots image goes from the
	 * quarter-width centre minus the viewport width to the quarter-width centre, where gold was
	 * placed when the image widths match. Gold moves one width to the right.
	 */
	private void moveSpecialPacks() {
		imgGold.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnGold.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgMega.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnMega.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgJumbo.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnJumbo.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgTots.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnTots.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgFuttiesPack.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtnFutties.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
		imgiMotmPack.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		obtniMotm.addAction(Actions.moveBy(Constants.VIEWPORT_GUI_WIDTH, 0));
		
	}
	
	private void buildRegularGoldPack() {
		imgGold = new Image(_skinfutui,"gold_pack");
		obtnGold = new Button(_skinfutui,"open_gold");
		
		// Spacing for four packs across the group width, e.g. width 1280 and image width 200 gives
		// spacing = (1280 - 800) / 5 = 96 and imgspc = 296.
		spacing = (_group.getWidth()-(imgGold.getWidth() *4 )) / 5;
		imgspc = spacing + imgGold.getWidth();
		// Centres gold on a quarter of the group width: width 1280 and image 200 give x = 320 -
		// 100 = 220. All pack images share y 162, and all buttons y 90.
		imgGold.setPosition((_group.getWidth()/4) - (imgGold.getWidth()/2), 162);
		obtnGold.setPosition(213f, 90f);
		obtnGold.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenGold();
			}
		});
		
		spacing = (_group.getWidth()-(imgGold.getWidth() *4 )) / 5;
		imgspc = spacing + imgGold.getWidth();
		
		_group.addActor(imgGold);
		_group.addActor(obtnGold);
		
	}
	
	private void buildMegaGoldPack() {
		imgMega = new Image(_skinfutui,"mega_gold_pack");
		// Centres mega on the middle of the group: for the same sizes, x = 640 - 100 = 540.
		imgMega.setPosition((_group.getWidth()/2) - (imgMega.getWidth()/2), 162);
		obtnMega = new Button(_skinfutui,"open_gold");
		obtnMega.setPosition(493f, 90f);
		obtnMega.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenMega();
			}
		});
		
		_group.addActor(imgMega);
		_group.addActor(obtnMega);
	}
	
	private void buildJumboGoldPack() {
		imgJumbo = new Image(_skinfutui,"jumbo_gold_pack");
		// Jumbo uses a fixed x instead of one derived from the group width.
		imgJumbo.setPosition(755.5f, 162);
		obtnJumbo = new Button(_skinfutui,"open_gold");
		obtnJumbo.setPosition(773f, 90f);
		obtnJumbo.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenJumbo();
			}
		});
		
		_group.addActor(imgJumbo);
		_group.addActor(obtnJumbo);
	}
	
	// Special packs start one screen width to the left and slide in when the special tab opens
	
	private void buildSpecialTotsPack () {
		imgTots = new Image(_skinfutui,"tots_pack");
		// Mirrors gold's placement minus VIEWPORT_GUI_WIDTH, so once shifted right it lands at
		// gold's starting x.
		imgTots.setPosition((_group.getWidth() / 4) - (imgTots.getWidth()/2) - Constants.VIEWPORT_GUI_WIDTH, 162);
		obtnTots = new Button(_skinfutui,"open_tots");
		obtnTots.setPosition(-1067f, 90f);
		obtnTots.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenSpecial();
			}
		});
		
		_group.addActor(imgTots);
		_group.addActor(obtnTots);
	}
	
	private void buildSpecialLegendsPack () {
		imgLegendPack = new Image(_skinfutui, "legends_only");
		imgLegendPack.setPosition((_group.getWidth() / 2)-(imgLegendPack.getWidth()/2) - Constants.VIEWPORT_GUI_WIDTH, 162);
		obtnLegends = new Button(_skinfutui, "open_bronze");
		obtnLegends.setPosition(-787f, 90f);
		obtnLegends.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenLegends();
			}
		});
		
		_group.addActor(imgLegendPack);
		_group.addActor(obtnLegends);
	}
	
	private void buildSpecialFuttiesPack () {
		imgFuttiesPack = new Image(_skinfutui, "futties_packs");
		// Takes mega's centred x minus the viewport width, so after the shift it lands at mega's
		// starting x.
		imgFuttiesPack.setPosition((_group.getWidth() / 2)-(imgFuttiesPack.getWidth()/2) - Constants.VIEWPORT_GUI_WIDTH, 162);
		obtnFutties = new Button(_skinfutui, "open_futties");
		obtnFutties.setPosition(-787f, 90f);
		obtnFutties.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpenFutties();
			}
		});
		
		_group.addActor(imgFuttiesPack);
		_group.addActor(obtnFutties);
	}
	
	private void buildiMotmGoldPack() {
		imgiMotmPack = new Image(_skinfutui, "imotm_packs");
		// Fixed x like jumbo; each shift adds or removes the viewport width from it.
		imgiMotmPack.setPosition(-524.5f, 162);
		obtniMotm = new Button(_skinfutui, "open_imotm");
		obtniMotm.setPosition(-507f, 90f);
		obtniMotm.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				_storescreen.onOpeniMotm();
				
			}
		});
		
		_group.addActor(imgiMotmPack);
		_group.addActor(obtniMotm);
	}
	
	
	/**
	 * Black marks the group in view: the regular label is black while spopen is false and the
	 * special label while it is true, and the other label takes MENUTEXT.
	 */
	private Color getRegularColor() {
		if (spopen) {
			return Constants.MENUTEXT;
		} else {
			return Color.BLACK;
		}
	}
	
	/**
	 * The y is the group's full height, so tab buttons are anchored with their bottom on the
	 * group's top edge.
	 */
	private Vector2 getRegularPosition() {
		return new Vector2(_group.getWidth()-300, _group.getHeight());
	}
	
	private Color getSpecialColor() {
		if (!spopen) {
			return Constants.MENUTEXT;
		} else {
			return Color.BLACK;
		}
	}
	
	private Vector2 getSpecialPosition() {
		return new Vector2(_group.getWidth()-150, _group.getHeight());
	}
	
}
