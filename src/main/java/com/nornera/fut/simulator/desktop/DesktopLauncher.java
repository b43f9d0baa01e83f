/*
 * Desktop entry point: builds an LWJGL3 window configuration and starts FutGame with the desktop's
 * ActionResolver as its platform services.
 */
package com.nornera.fut.simulator.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.util.Constants;

/**
 * Starts the game in a 1280x720 desktop window.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Card Pack Game");
        // The window size comes from the integer viewport constants.
        config.setWindowedMode(Constants.VIEWPORT_WIDTH_INT, Constants.VIEWPORT_HEIGHT_INT);
        // The game plays no sound.
        config.disableAudio(true);
        // The Lwjgl3Application constructor runs the game loop and returns only when the window
        // closes.
        new Lwjgl3Application(new FutGame(new DesktopActionResolver()), config);
    }
}
