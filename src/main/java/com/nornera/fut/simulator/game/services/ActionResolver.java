/*
 * Platform hooks the game calls for ads with a follow-up callback, screen tracking, screenshot
 * sharing and network checks.
 */
package com.nornera.fut.simulator.game.services;

import java.io.File;

public interface ActionResolver {
    void showInterstitialAd(Runnable then);
    void setTrackerScreenName(String screenName);
    void shareScreenshot(File imageFile);
    boolean isNetworkConnected();
}
