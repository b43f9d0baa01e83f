/*
 * Follows the best pack screen from an empty state to a filled one. With no jumbo pack stored it
 * shows only an error image and a no_pack_open button, and that button leads to the store. Opening
 * a jumbo pack there and coming back shows its eight cards with the error image gone. The managed
 * shader count taken at the start is compared on the way back to the menu, so screens that leave a
 * stage behind are caught.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.buttons;
import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.play;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class BestPackScreenTest {

    @Test
    public void withoutAJumboPackTheErrorLeadsToTheStoreAndAfterOneItsCardsShow() {
        GameHarness.startGame();
        // Each stage's batch compiles its own shader, so this count stands for the stages alive on
        // the menu.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        click(textButton(Translations.get("bestpack")));
        assertTrue(GameHarness.game.getScreen() instanceof BestPackScreen);
        // The error image is read as the first child of the no_pack_open button's parent, and its
        // texture is kept for the counts below.
        Image errorImage = (Image) buttons("no_pack_open").first().getParent().getChildren().first();
        Texture error = ((TextureRegionDrawable) errorImage.getDrawable()).getRegion().getTexture();
        assertEquals(0, find(FutCard.class).size);
        assertEquals(1, imagesOf(error));

        click(buttons("no_pack_open").first());
        assertTrue(GameHarness.game.getScreen() instanceof StoreScreen);
        // A fresh loadError returning another texture shows that leaving the screen disposed of
        // the one that was shown.
        assertNotSame("the error image was released", error, Assets.instance.loadError());
        // Unloads the texture that the check itself just loaded, so it does not stay behind.
        Assets.instance.unloadError();
        // Index 2 is the jumbo pack, whose eight cards the best pack screen then shows.
        click(buttons("open_gold").get(2));
        play(3);
        // Back from the pack screen to the store, and back again to the menu.
        click(buttons("button_back").first());
        click(buttons("button_back").first());
        click(textButton(Translations.get("bestpack")));
        assertEquals(8, find(FutCard.class).size);
        assertEquals(0, imagesOf(error));

        click(buttons("button_back").first());
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        assertEquals("the screens left behind are released", shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    /**
     * Counts the images drawing a region of the given texture, compared by reference.
     */
    private static int imagesOf(Texture texture) {
        int n = 0;
        for (Image image : find(Image.class)) {
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture() == texture) {
                n++;
            }
        }
        return n;
    }
}
