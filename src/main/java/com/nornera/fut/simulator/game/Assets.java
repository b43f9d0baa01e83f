/*
 * Loads the game's shared assets once and hands them out through one static instance. init queues
 * the objects atlas, the UI skin and the string bundle on an AssetManager, blocks until they are
 * loaded, then wraps them in small holder classes that look regions up by name. The player lists
 * are read separately with libGDX Json straight from an internal file. init must run before any
 * holder field is read, since all are null until then; dispose frees everything the manager
 * loaded. The error image is the one asset loaded and unloaded on demand.
 */
package com.nornera.fut.simulator.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.nornera.fut.simulator.game.model.PlayersArray;
import com.nornera.fut.simulator.util.Constants;

/**
 * Single shared holder of the game's atlases, skin, strings and player lists, loaded once by init.
 */
public class Assets implements Disposable {

    public static final String TAG = Assets.class.getName();

    /**
     * Eager singleton: its fields stay null until init runs, which FutGame.create does before the
     * first screen is set.
     */
    public static final Assets instance = new Assets();

    /**
     * Asset path of the I18NBundle; the loader resolves it to the base properties file and any
     * locale-specific variant next to it.
     */
    private static final String BUNDLE = "data/i18n/strings";
    private static final String ERROR_IMAGE = "data/images/error.png";

    /**
     * Set by init and kept for loadError, unloadError and dispose.
     */
    private AssetManager assetManager;

    /**
     * Each holder below is built by init from the loaded atlas or skin; reading one before init
     * gives null.
     */
    public I18NBundle myBundle;
    public AssetSkins skins;
    public AssetFonts fonts;
    public AssetBackground background;
    public AssetPackAnimation packanim;
    public AssetPlayerCards cards;
    public AssetNationImages nationimages;
    public AssetPlayerImages playersimages;
    public AssetSquadImages squadImages;
    public AssetWidgetImages widgetimages;
    public AssetPlayersJson playersjson;

    // singleton: prevent instantiation from other classes
    private Assets() {
    }

    /**
     * Loading is synchronous, so the game's first frame waits until every queued asset is in
     * memory.
     */
    public void init(AssetManager assetManager) {
        this.assetManager = assetManager;
        assetManager.load(Constants.TEXTURE_ATLAS_OBJECTS, TextureAtlas.class);
        // SkinParameter names the UI atlas, so the skin takes its drawables from it rather than
        // from an atlas named after the skin file.
        assetManager.load(Constants.SKIN_FUTSIM_UI, Skin.class, new SkinLoader.SkinParameter(Constants.TEXTURE_ATLAS_UI));
        assetManager.load(BUNDLE, I18NBundle.class);
        // Blocks until every queued asset is loaded; the get calls below would throw for an asset
        // still loading.
        assetManager.finishLoading();

        TextureAtlas atlas = assetManager.get(Constants.TEXTURE_ATLAS_OBJECTS);
        myBundle = assetManager.get(BUNDLE);
        skins = new AssetSkins(assetManager.get(Constants.SKIN_FUTSIM_UI, Skin.class));
        // Fonts are taken from the skin, so the skin holder has to be built first.
        fonts = new AssetFonts(skins.skinFutUi);
        background = new AssetBackground(atlas);
        packanim = new AssetPackAnimation(atlas);
        cards = new AssetPlayerCards(atlas);
        nationimages = new AssetNationImages(atlas);
        playersimages = new AssetPlayerImages(atlas);
        squadImages = new AssetSquadImages(atlas);
        widgetimages = new AssetWidgetImages(atlas);

        Json json = new Json();
        // Keys in the players file that no model field matches are skipped instead of failing the
        // read, so the model classes declare only what the game uses.
        json.setIgnoreUnknownFields(true);
        // Read directly rather than through the AssetManager, so dispose does not touch it; it is
        // plain Java data held by this field.
        playersjson = json.fromJson(AssetPlayersJson.class, Gdx.files.internal(Constants.PLAYERS_FUT_ALL));
    }

    /**
     * A texture of one colour; the caller owns it.
     */
    public Texture createTexture(int width, int height, Color color) {
        // RGBA8888 keeps the colour's alpha, so a half-transparent colour gives a half-transparent
        // texture.
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // The texture has already uploaded the pixels, so the pixmap can be freed at once; only
        // the texture is left for the caller to dispose.
        pixmap.dispose();
        return texture;
    }

    /**
     * The image shown while no best pack is saved; loaded on demand and released by unloadError.
     */
    public Texture loadError() {
        // The manager counts references: each call adds one, and the texture is freed only once
        // unloadError has run as many times.
        assetManager.load(ERROR_IMAGE, Texture.class);
        // Waits for this image alone, not for anything else queued.
        assetManager.finishLoadingAsset(ERROR_IMAGE);
        return assetManager.get(ERROR_IMAGE, Texture.class);
    }

    public void unloadError() {
        // The guard makes unloadError a no-op when nothing was loaded, since AssetManager.unload
        // throws for an asset it does not hold.
        if (assetManager.isLoaded(ERROR_IMAGE)) {
            assetManager.unload(ERROR_IMAGE);
        }
    }

    @Override
    public void dispose() {
        // Disposing the manager frees every asset it loaded, including the atlases, the skin with
        // its fonts and any error image still held, so every region in the holders is invalid
        // afterwards.
        assetManager.dispose();
    }

    public class AssetSkins {
        public final Skin skinFutUi;

        public AssetSkins(Skin skin) {
            skinFutUi = skin;
        }
    }

    public class AssetFonts {
        public final BitmapFont defaultMedium;

        public AssetFonts(Skin skin) {
            // The font is looked up by name in the skin; Skin.getFont throws if the skin has no
            // font of that name.
            defaultMedium = skin.getFont("knul-medium");
        }
    }

    public class AssetBackground {
        public final AtlasRegion background;

        public AssetBackground(TextureAtlas atlas) {
            // findRegion returns null rather than throwing when the atlas has no such name, so
            // here and in the holders below a missing region leaves its field null.
            background = atlas.findRegion("background");
        }
    }

    public class AssetPackAnimation {
        public final Animation<TextureRegion> animOpen;

        public AssetPackAnimation(TextureAtlas atlas) {
            // Four frames of half a second: the opening lasts the 2 seconds OpenPackScreen allows.
            animOpen = new Animation<TextureRegion>(0.5f, atlas.findRegions("pack_open"), Animation.PlayMode.NORMAL);
        }
    }

    public class AssetPlayerCards {
        public final AtlasRegion regularGold;
        public final AtlasRegion rareGold;
        public final AtlasRegion informGold;
        public final AtlasRegion totySpecial;
        public final AtlasRegion heroSpecial;
        public final AtlasRegion recordBreaker;
        public final AtlasRegion motmSpecial;
        public final AtlasRegion legendSpecial;
        public final AtlasRegion greenSpecial;
        public final AtlasRegion pinkSpecial;
        public final AtlasRegion totsGold;
        public final AtlasRegion imotmSpecial;

        public final AtlasRegion goldSml;
        public final AtlasRegion raregoldSml;
        public final AtlasRegion goldIfSml;
        public final AtlasRegion totySml;
        public final AtlasRegion purpleSml;
        public final AtlasRegion recordbreakerSml;
        public final AtlasRegion orangeSml;
        public final AtlasRegion legendsSml;
        public final AtlasRegion greenSml;
        public final AtlasRegion rbimotmSml;
        public final AtlasRegion totsgoldSml;

        public AssetPlayerCards(TextureAtlas atlas) {
            regularGold = atlas.findRegion("regularGold");
            rareGold = atlas.findRegion("rareGold");
            informGold = atlas.findRegion("informGold");
            totySpecial = atlas.findRegion("totySpecial");
            heroSpecial = atlas.findRegion("heroSpecial");
            recordBreaker = atlas.findRegion("recordBreaker");
            motmSpecial = atlas.findRegion("motmSpecial");
            legendSpecial = atlas.findRegion("legendSpecial");
            greenSpecial = atlas.findRegion("greenSpecial");
            pinkSpecial = atlas.findRegion("pinkSpecial");
            totsGold = atlas.findRegion("totsGold");
            imotmSpecial = atlas.findRegion("imotmSpecial");

            goldSml = atlas.findRegion("goldSml");
            raregoldSml = atlas.findRegion("raregoldSml");
            goldIfSml = atlas.findRegion("goldIfSml");
            totySml = atlas.findRegion("totySml");
            purpleSml = atlas.findRegion("purpleSml");
            recordbreakerSml = atlas.findRegion("recordbreakerSml");
            orangeSml = atlas.findRegion("orangeSml");
            legendsSml = atlas.findRegion("legendsSml");
            greenSml = atlas.findRegion("greenSml");
            rbimotmSml = atlas.findRegion("rbimotmSml");
            totsgoldSml = atlas.findRegion("totsgoldSml");
        }
    }

    /**
     * Flags are the regions named "nation" with the nation id as index; the one without an index
     * stands in for a nation that has none.
     */
    public class AssetNationImages {
        /**
         * Kept so that each lookup can search the atlas by nation id when it is called.
         */
        private final TextureAtlas atlas;
        private final AtlasRegion placeholder;

        public AssetNationImages(TextureAtlas atlas) {
            this.atlas = atlas;
            // A region packed without an index carries index -1, so this picks the unindexed
            // "nation" region; it is null if the atlas has none.
            placeholder = atlas.findRegion("nation", -1);
        }

        /**
         * For id 14 this returns the "nation" region with index 14 if one was packed, otherwise
         * the placeholder.
         */
        public TextureRegion findNationImage(int nationId) {
            AtlasRegion region = atlas.findRegion("nation", nationId);
            return region != null ? region : placeholder;
        }
    }

    /**
     * Player pictures are the regions named "player" with the player id as index. A special card
     * without a picture of its own shows its base player's.
     */
    public class AssetPlayerImages {
        private final TextureAtlas atlas;
        private final AtlasRegion placeholder;

        public AssetPlayerImages(TextureAtlas atlas) {
            this.atlas = atlas;
            placeholder = atlas.findRegion("player", -1);
        }

        /**
         * Tries the card's own id, then its base id, then the placeholder; a card 501 with base 20
         * and no picture 501 shows picture 20. Each findRegion call walks the atlas's region list,
         * so a miss on both ids costs two full scans.
         */
        public TextureRegion findImage(int id, int baseId) {
            AtlasRegion region = atlas.findRegion("player", id);
            if (region == null) {
                region = atlas.findRegion("player", baseId);
            }
            return region != null ? region : placeholder;
        }
    }

    public class AssetSquadImages {
        public final AtlasRegion contrastBg;
        public final AtlasRegion storeBg;
        public final AtlasRegion darkenBg;
        public final AtlasRegion star;
        public final AtlasRegion base;
        public final AtlasRegion emptyImg;

        public AssetSquadImages(TextureAtlas atlas) {
            contrastBg = atlas.findRegion("contrastBg");
            storeBg = atlas.findRegion("storeBg");
            darkenBg = atlas.findRegion("darkenBg");
            star = atlas.findRegion("star");
            base = atlas.findRegion("base");
            emptyImg = atlas.findRegion("emptyImg");
        }
    }

    public class AssetWidgetImages {
        public final AtlasRegion discardimg;
        public final AtlasRegion saveimg;
        public final AtlasRegion btnUp;
        public final AtlasRegion btnDown;
        public final AtlasRegion btnDisabled;

        public AssetWidgetImages(TextureAtlas atlas) {
            discardimg = atlas.findRegion("discardimg");
            saveimg = atlas.findRegion("saveimg");
            btnUp = atlas.findRegion("btnUp");
            btnDown = atlas.findRegion("btnDown");
            btnDisabled = atlas.findRegion("btnDisabled");
        }
    }

    /**
     * The player lists of Constants.PLAYERS_FUT_ALL, one per kind of card.
     */
    public static class AssetPlayersJson {
        /**
         * Field names must match the keys in the players file, because Json maps fields by name
         * and ignores every other key.
         */
        public PlayersArray regularplayersarray;
        public PlayersArray ifplayersarray;
        public PlayersArray totyplayersarray;
        public PlayersArray totsplayersarray;
        public PlayersArray legendsarray;
        public PlayersArray futtiesarray;
        public PlayersArray imotmarray;
    }
}
