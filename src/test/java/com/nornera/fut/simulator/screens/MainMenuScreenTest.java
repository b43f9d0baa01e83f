package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.labelTexts;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainMenuScreenTest {

    @Test
    public void startShowsTitleBarTilesAndSavedCount() {
        GameHarness.startGame();

        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        Array<String> labels = labelTexts();
        String unlimited = Translations.get("unlimited");
        int unlimitedLabels = 0;
        // Both the coin and the point balances show the unlimited text, so it appears exactly
        // twice.
        for (String text : labels) {
            if (text.equals(unlimited)) {
                unlimitedLabels++;
            }
        }
        assertEquals("coins and points", 2, unlimitedLabels);
        // A fresh start has no saved players out of 30.
        assertTrue(labels.contains("0/30", false));
        // These calls only look the buttons up; their results are not used.
        textButton(Translations.get("browsepacks"));
        textButton(Translations.get("myplayers"));
        textButton(Translations.get("bestpack"));
    }
}
