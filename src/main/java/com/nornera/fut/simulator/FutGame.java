package com.nornera.fut.simulator;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.services.ActionResolver;
import com.nornera.fut.simulator.screens.MainMenuScreen;
import com.nornera.fut.simulator.util.GamePreferences;

/**
 * The game: loads the assets and the saved data, then opens the main menu. The platform's
 * services come in through the ActionResolver that the launcher hands in.
 */
public class FutGame extends Game {

    /**
     * The tracker and log tag is the full class name.
     */
    private static final String TAG = FutGame.class.getName();

    public ActionResolver actionResolver;

    public FutGame(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        // Assets load before the preferences and the menu, because screens read Assets.instance
        // fields as they are built.
        Assets.instance.init(new AssetManager());
        GamePreferences.instance.load();
        setScreen(new MainMenuScreen(this));
    }

    /**
     * Shows an interstitial ad; the game goes on where it was once the ad closes.
     */
    public void runAd() {
        actionResolver.showInterstitialAd(new Runnable() {
            @Override
            public void run() {
                Gdx.app.log(TAG, "Interstitial ad closed");
            }
        });
    }

    @Override
    public void dispose() {
        // Game.dispose hides the current screen first, so it lets go while the asset manager's
        // textures still exist.
        super.dispose();
        Assets.instance.dispose();
    }
}
