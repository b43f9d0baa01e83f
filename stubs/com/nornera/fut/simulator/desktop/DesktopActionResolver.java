/*
 * STAND-IN: ads, screen tracking and sharing are outside services that the desktop has none of.
 * This plain stand-in logs each call, shows no ad (it runs the ad's "then" at once) and shares
 * nothing.
 */
package com.nornera.fut.simulator.desktop;

import com.badlogic.gdx.Gdx;
import com.nornera.fut.simulator.game.services.ActionResolver;

import java.io.File;

public class DesktopActionResolver implements ActionResolver {

    private static final String TAG = DesktopActionResolver.class.getName();

    @Override
    public void showInterstitialAd(Runnable then) {
        Gdx.app.log(TAG, "showInterstitialAd");
        then.run();
    }

    @Override
    public void setTrackerScreenName(String screenName) {
        Gdx.app.log(TAG, "setTrackerScreenName " + screenName);
    }

    @Override
    public void shareScreenshot(File imageFile) {
        Gdx.app.log(TAG, "shareScreenshot " + imageFile);
    }

    @Override
    public boolean isNetworkConnected() {
        Gdx.app.log(TAG, "isNetworkConnected");
        return false;
    }
}
