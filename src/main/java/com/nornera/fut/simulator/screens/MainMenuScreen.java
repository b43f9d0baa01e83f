/*
 * Builds the main menu each time show() runs: a new stage on a stretched GUI viewport, four
 * stacked layers from rebuildStage(), and the stage as the only input processor. render() clears
 * to black, acts and draws, and with debugEnabled it also rebuilds the whole stage every five
 * seconds. Each button hands a new screen to game.setScreen(), and hide() then disposes this
 * screen, freeing the stage and the up and down textures of the five current buttons. pause()
 * saves GamePreferences.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.objects.formations.Form41212;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;

/**
 * Main menu: the title bar, the store, players, best-pack, squad and draft buttons, and the player
 * count label.
 * Input goes straight to the stage, so the InputProcessor methods below are never called through
 * it.
 */
public class MainMenuScreen extends AbstractGameScreen implements InputProcessor
{
	private static final String TAG = MainMenuScreen.class.getName();
	
	FutGame game;
	private Skin skinFutUi;
	private Stage stage;
	/**
	 * The five buttons are kept as fields so dispose() can reach the textures in their styles;
	 * each rebuild replaces them.
	 */
	private TextButton btnMySquad;
	private TextButton btnStore;
	private TextButton btnMyPacks;
	private TextButton btnPlayers;
	private TextButton btnFutDraft;
	
	/**
	 * Seconds between debug rebuilds of the stage.
	 */
	private final float DEBUG_REBUILD_INTERVAL = 5.0f;
	/**
	 * When true, update() rebuilds the stage periodically and buildInfoLayer() turns on table
	 * debug lines.
	 */
	private boolean debugEnabled = false;
	/**
	 * Counts down to the next debug rebuild; it starts at 0, so the first frame with debugEnabled
	 * rebuilds at once.
	 */
	private float debugRebuildStage;

	
	public MainMenuScreen (FutGame game)
	{
		super(game);
		this.game = game;
	}
	
	@Override
	public void draw (){}
	
	@Override
	public InputProcessor getInputProcessor(){
		// Returns null; show() sets the stage as the input processor directly.
		return null;
	}
	
	@Override
	public void render (float deltaTime)
	{
		update(deltaTime);
	}

	@Override
	public void resize (int width, int height)
	{
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show ()
	{
		stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
		rebuildStage();
		Gdx.input.setInputProcessor(stage);
		// Not catching the back key leaves it to the platform on this screen, unlike
		// BestPackScreen, which catches it to come back here.
		Gdx.input.setCatchBackKey(false);
		game.actionResolver.setTrackerScreenName(TAG);
	}
	
	
	@Override
	public void pause ()
	{
		// Saving on pause keeps the preferences if the app goes to the background and is not
		// resumed.
		GamePreferences.instance.save();
	}
	
	/**
	 * Every way out of the menu opens a new screen, so leaving releases this one.
	 */
	@Override
	public void hide (){
		dispose();
	}
	
	@Override
	public void dispose (){
		// Requires show() to have run, since the stage and the five button fields are null before
		// that.
		stage.dispose();
		// The up and down textures were made by Assets.createTexture() in buildControlsLayer();
		// the casts hold because every style there sets both to a TextureRegionDrawable.
		for (TextButton btn : new TextButton[]{btnStore, btnPlayers, btnMyPacks, btnMySquad, btnFutDraft}) {
			((TextureRegionDrawable) btn.getStyle().up).getRegion().getTexture().dispose();
			((TextureRegionDrawable) btn.getStyle().down).getRegion().getTexture().dispose();
		}
	}
	
	public void update (float delta){
		Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		if (debugEnabled)
		{
			// At 60 frames a second delta is about 0.0167, so the 5.0 countdown runs out after
			// about 300 frames; resetting to the full interval instead of adding it drops any
			// overshoot.
			debugRebuildStage -= delta;
			if (debugRebuildStage <= 0)
			{
				debugRebuildStage = DEBUG_REBUILD_INTERVAL;
				rebuildStage();
			}
		}
		
		stage.act(delta);		
		stage.draw();
	}
	
	private void rebuildStage ()
	{
		// Every layer builder reads skinFutUi, so it is set before any of them runs.
		skinFutUi = Assets.instance.skins.skinFutUi;
		// build all layers
		Table layerBackground = buildBackgroundLayer();
		Table layerInfo = buildInfoLayer();
		Group layerControls = buildControlsLayer();
		Group layerPlayerNoLabel = buildControlLabels();
		
		// The stack draws in add order, background at the bottom and the label layer on top; that
		// top layer takes no touches, so clicks fall through to the buttons below.
		stage.clear();
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		stack.add(layerBackground);
		stack.add(layerInfo);
		stack.add(layerControls);
		stack.add(layerPlayerNoLabel);
		
	}
	
	private Table buildBackgroundLayer(){
		Table layer = new Table();
		Image backGround = new Image();
		backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));
		layer.add(backGround);
		return layer;
	}
	
	private Table buildInfoLayer(){
		Table layer = new Table();
		// Anchored top-left, the 80 left and 100 top padding added below decides where the title
		// bar sits.
		layer.top().left();
		
		Group group = new Group();
		Image infoBackground = new Image(skinFutUi, "title");
		float w = infoBackground.getWidth();
		float h = infoBackground.getHeight();
		group.setSize(w, h);
		group.addActor(infoBackground);
		
		group.setSize(infoBackground.getImageWidth(), infoBackground.getImageHeight());
		
		Image imgLogo = new Image(skinFutUi, "title_logo");
		imgLogo.setPosition(30, 3);
		group.addActor(imgLogo);
		
		Image imgCoins = new Image(skinFutUi, "coins_logo");
		imgCoins.setPosition(180, 12);
		Label lblCoins = new Label(Translations.get("unlimited"), skinFutUi, "knul-medium", Color.BLACK);
		// Each label sits 42 units right of its icon and 2 lower: the coins label at (222, 10) and
		// the points label at (392, 10), both scaled to 0.6.
		lblCoins.setPosition(imgCoins.getX() + 42, imgCoins.getY()-2);
		lblCoins.setFontScale(0.6f);
		
		Image imgPoints = new Image(skinFutUi, "points_logo");
		imgPoints.setPosition(350, 12);
		Label lblPoints = new Label(Translations.get("unlimited"), skinFutUi, "knul-medium", Color.BLACK);
		lblPoints.setPosition(imgPoints.getX() + 42, imgPoints.getY() - 2);
		lblPoints.setFontScale(0.6f);
		
		group.addActor(imgCoins);
		group.addActor(lblCoins);
		group.addActor(imgPoints);
		group.addActor(lblPoints);
		
		if(debugEnabled){
			layer.debug();
		}
		
		layer.add(group).padLeft(80).padTop(100);
		return layer;
	}
	
	private Group buildControlsLayer(){
		Group gp = new Group();
		
		TextButton.TextButtonStyle storeBtnStyle = new TextButton.TextButtonStyle(); 
		// Each button style makes new up and down textures at the button's size: 550 by 442 for
		// the store, 550 by 211 for the players and best-pack tiles, 550 by 100 below the tiles.
		storeBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 442, Constants.MENUDEFAULT)));
		storeBtnStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 442, Constants.MENUDOWN)));
		storeBtnStyle.fontColor = Constants.MENUTEXT;
		storeBtnStyle.font = Assets.instance.fonts.defaultMedium;
		btnStore = new TextButton(Translations.get("browsepacks"), storeBtnStyle);
		// In GUI units the store tile spans x 80 to 630 and y 139 to 581. The right column starts
		// at x 650, a 20-unit gap, with best-pack at y 139 to 350 and players at 370 to 581. Squad
		// and draft run y 20 to 120, below the store and best-pack tiles.
		btnStore.setPosition(80, 139);
		btnStore.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				onStoreClicked();
			}
		});
		
		TextButton.TextButtonStyle myplayersBtnStyle = new TextButton.TextButtonStyle(); 
		myplayersBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 211, Constants.MENUDEFAULT)));
		myplayersBtnStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 211, Constants.MENUDOWN)));
		myplayersBtnStyle.fontColor = Constants.MENUTEXT;
		myplayersBtnStyle.font = Assets.instance.fonts.defaultMedium;
		btnPlayers = new TextButton(Translations.get("myplayers"), myplayersBtnStyle);
		btnPlayers.setPosition(650, 370);
		btnPlayers.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				onPlayersClicked();
			}
		});
		
		TextButton.TextButtonStyle bestpackBtnStyle = new TextButton.TextButtonStyle(); 
		bestpackBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 211, Constants.MENUDEFAULT)));
		bestpackBtnStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 211, Constants.MENUDOWN)));
		bestpackBtnStyle.font = Assets.instance.fonts.defaultMedium;
		bestpackBtnStyle.fontColor = Constants.MENUTEXT;
		btnMyPacks = new TextButton(Translations.get("bestpack"), bestpackBtnStyle);
		btnMyPacks.setPosition(650, 139);
		btnMyPacks.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				onMyPacksClicked();
			}
		});
		
		TextButton.TextButtonStyle mysquadBtnStyle = new TextButton.TextButtonStyle(); 
		mysquadBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 100, Constants.MENUDEFAULT)));
		mysquadBtnStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 100, Constants.MENUDOWN)));
		mysquadBtnStyle.fontColor = Constants.MENUTEXT;
		mysquadBtnStyle.font = Assets.instance.fonts.defaultMedium;
		btnMySquad = new TextButton(Translations.get("mysquad"), mysquadBtnStyle);
		btnMySquad.setPosition(80, 20);
		btnMySquad.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				onMySquadClicked();
			}
		});
		
		TextButton.TextButtonStyle futdraftBtnStyle = new TextButton.TextButtonStyle(); 
		futdraftBtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 100, Constants.MENUDEFAULT)));
		futdraftBtnStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(550, 100, Constants.MENUDOWN)));
		futdraftBtnStyle.fontColor = Constants.MENUTEXT;
		futdraftBtnStyle.font = Assets.instance.fonts.defaultMedium;
		btnFutDraft = new TextButton(Translations.get("futdraft"), futdraftBtnStyle);
		btnFutDraft.setPosition(650, 20);
		btnFutDraft.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				onFutDraftClicked();
			}
		});
		
		gp.addActor(btnStore);
		gp.addActor(btnPlayers);
		gp.addActor(btnMyPacks);
		gp.addActor(btnMySquad);
		gp.addActor(btnFutDraft);
		
		// childrenOnly keeps the group itself from taking touches, so only hits on a button count
		// and the space between tiles passes through.
		gp.setTouchable(Touchable.childrenOnly);
		
		return gp;
	}
	
	private Group buildControlLabels(){
		Group gp = new Group();
		gp.setTouchable(Touchable.disabled);
		// The count is read when the stage is built and shown over a fixed 30, such as 12/30, so
		// it changes only on the next rebuild.
		Label lblPlayersCount = new Label(GamePreferences.instance.countPlayers() + "/30", skinFutUi, "knul-medium", Constants.MENUTEXT);
		lblPlayersCount.setTouchable(Touchable.disabled);
		// (1100, 380) lies inside the players tile, which spans x 650 to 1200 and y 370 to 581.
		lblPlayersCount.setPosition(1100, 380);
		
		Label lblBeta = new Label("BETA", skinFutUi, "knul-medium", Color.RED);
		lblBeta.setTouchable(Touchable.disabled);
		lblBeta.setPosition(832, 140);
		
		gp.addActor(lblPlayersCount);
		return gp;
	}
	
	private void onMySquadClicked ()
	{
		// No dispose() call follows here, unlike in BestPackScreen; this menu is released through
		// hide().
		game.setScreen(new MySquadScreen(game));
	}
	
	private void onStoreClicked(){
		game.setScreen(new StoreScreen(game));
	}
	
	private void onFutDraftClicked(){
		// The draft screen gets a new Form41212 formation each time it is opened.
		game.setScreen(new FutDraftScreen(game, new Form41212()));
	}
	
	private void onMyPacksClicked(){
		game.setScreen(new BestPackScreen(game));
	}
	
	private void onPlayersClicked(){
		game.setScreen(new PlayersScreen(game));
	}

	//InputProcessor interface
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
