/*
 * Builds the large view of one player's card as a scene2d group whose children share the group's
 * origin. The constructor stores the player and the background textures, then init runs builders
 * that create each child: a background picked by the player's color string, rating and position
 * labels, a nation flag, a portrait, a name label and up to six attribute label pairs. init then
 * sizes the group to the 210 by 331 background and adds the children background first, so text and
 * images draw over it. The color string also picks each text color, with small differences between
 * builders.
 */
package com.nornera.fut.simulator.game.objects.cards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Attribute;
import com.nornera.fut.simulator.game.model.Nation;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.util.Constants;

import net.gcardone.junidecode.Junidecode;

import java.text.Normalizer;

/**
 * Model for a FUT card. Inherits from Group for aggregating
 * the card's actors (image, labels) under a single position (x, y).
 */
public class FutCard extends AbstractFutCard implements Disposable{
    private final static String TAG = FutCard.class.getName();
    /**
     * Background card image; init reads its size, so playerCardImage must run before the group is
     * sized.
     */
    private Image imgCard;
    private Label lblRating;
    private Label lblPosition;
    private Image imgNation;
    private Image imgPlayer;
    private Label lblName;
    /**
     * Attribute labels come in pairs: the plain field holds the attribute name and the field
     * ending in 'a' holds its value, both filled by playerAttributes for indices 0 to 5.
     */
    private Label lblAttribute1;
    private Label lblAttribute1a;
    private Label lblAttribute2;
    private Label lblAttribute2a;
    private Label lblAttribute3;
    private Label lblAttribute3a;
    private Label lblAttribute4;
    private Label lblAttribute4a;
    private Label lblAttribute5;
    private Label lblAttribute5a;
    private Label lblAttribute6;
    private Label lblAttribute6a;
    /**
     * Source of every value shown on the card, read by the builders that init calls.
     */
    private Player player;
    /**
     * Background textures, chosen per color string in playerCardImage; the skin, flags and
     * portraits come from the Assets singleton instead.
     */
    private Assets.AssetPlayerCards assetCards;

    /**
     * Both fields are assigned before init because every builder reads them; Assets.instance must
     * already hold the skin, nation images and player images, since the builders look them up
     * there.
     */
    public FutCard(final Assets.AssetPlayerCards assetPlayerCards, final Player player) {
        this.player = player;
        assetCards = assetPlayerCards;
        init();
    }

    /**
     * Delegates to Group, which draws children in the order init added them.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Delegates unchanged; init calls it with the background's 210 by 331 size.
     */
    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose() {

    }

    /**
     * Builders run first so every actor exists before it is added; addActor order is draw order,
     * so imgCard goes first as the backdrop and the labels and images land on top.
     */
    private void init() {
        playerCardImage();
        playerPosition();
        playerRating();
        playerNation();
        playerImage();
        playerName();
        playerAttributes();
        // The group's bounds become the card face set in playerCardImage, 210 by 331.
        setSize(imgCard.getWidth(), imgCard.getHeight());
        addActor(imgCard);
        addActor(lblRating);
        addActor(lblPosition);
        addActor(imgNation);
        addActor(imgPlayer);
        addActor(lblName);
        addActor(lblAttribute1);
        addActor(lblAttribute1a);
        addActor(lblAttribute2);
        addActor(lblAttribute2a);
        addActor(lblAttribute3);
        addActor(lblAttribute3a);
        addActor(lblAttribute4);
        addActor(lblAttribute4a);
        addActor(lblAttribute5);
        addActor(lblAttribute5a);
        addActor(lblAttribute6);
        addActor(lblAttribute6a);
    }

    /**
     * Maps the color string to a background texture; each test calls equals on getColor, so it
     * must not be null, and any string not listed falls back to the rare gold texture.
     */
    private void playerCardImage() {
        if (player.getColor().equals("gold")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.regularGold)));
        } else if (player.getColor().equals("rare_gold")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.rareGold)));
        } else if (player.getColor().equals("totw_gold")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.informGold)));
        } else if (player.getColor().equals("toty")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.totySpecial)));
        } else if (player.getColor().equals("purple")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.heroSpecial)));
        } else if (player.getColor().equals("easports")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.recordBreaker)));
        } else if (player.getColor().equals("motm")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.motmSpecial)));
        } else if (player.getColor().equals("legend")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.legendSpecial)));
        } else if (player.getColor().equals("green")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.greenSpecial)));
        } else if (player.getColor().equals("pink")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.pinkSpecial)));
        } else if (player.getColor().equals("tots_gold")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.totsGold)));
        } else if (player.getColor().equals("red_blue")) {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.imotmSpecial)));
        } else {
            imgCard = new Image(new TextureRegionDrawable(new TextureRegion(assetCards.rareGold)));
        }
        // Fixed size regardless of the texture's pixel size; the 210 width is what the name and
        // portrait placement assume, e.g. centre x 105.
        imgCard.setSize(210f, 331f);
    }

    /**
     * Text colors shared with playerPosition: toty, easports, tots_gold, legend and red_blue get
     * their own colors, and every other string gets black.
     */
    private void playerRating() {
        final String rating = String.valueOf(player.getRating());
        Color cardColor;
        if (player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (player.getColor().equals("tots_gold")) {
            cardColor = Color.GOLD;
        }
        else if (player.getColor().equals("legend")) {
            cardColor = Constants.legendsColor;
        }
        else if (player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }
        lblRating = new Label(rating, Assets.instance.skins.skinFutUi, "knul-medium", cardColor);
        // Legend cards place the rating 10 units lower, at y 260 instead of 270.
        if (player.getColor().equals("legend")){
            lblRating.setPosition(26, 260);
        } else {
            lblRating.setPosition(26, 270);
        }
    }

    /**
     * Uses the same color mapping as playerRating and the same 10-unit drop for legend cards.
     */
    private void playerPosition() {
        final String position = player.getPosition();
        Color cardColor;
        if (player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (player.getColor().equals("tots_gold")) {
            cardColor = Color.GOLD;
        }
        else if (player.getColor().equals("legend")) {
            cardColor = Constants.legendsColor;
        }
        else if (player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }
        lblPosition = new Label(position, Assets.instance.skins.skinFutUi,
                "knul-medium", cardColor);
        if (player.getColor().equals("legend")){
            lblPosition.setPosition(30, 235);
        } else {
            lblPosition.setPosition(30, 245);
        }
        // Half-size font keeps the position text smaller than the rating, which uses the same
        // style.
        lblPosition.setFontScale(0.5f);
    }

    /**
     * Name colors differ from the rating mapping: totw_gold is gold here, while tots_gold falls
     * through to black.
     */
    private void playerName() {
        final String name = nameUnicode(player);
        Color cardColor;
        if (player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (player.getColor().equals("totw_gold")) {
            cardColor = Color.GOLD;
        }
        else if (player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (player.getColor().equals("legend")) {
            cardColor = Constants.legendsColor;
        }
        else if (player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }
        lblName = new Label(name, Assets.instance.skins.skinFutUi,
                "knul-medium", cardColor);
        // Centres the label on x 105, half the 210-wide card, from its width at construction: a
        // label 80 wide starts at 105 - 40 = 65.
        lblName.setPosition(105 - lblName.getWidth() / 2f, 133);
        lblName.setFontScale(0.9f);
        lblName.setAlignment(Align.center);
    }

    /**
     * An Image built from a drawable starts at the region's size, so the flag ends at 70 percent
     * of it; a 40 by 24 region becomes 28 by 16.8.
     */
    private void playerNation() {
        final Nation nation = player.getNation();
        final int nationId = (int) nation.getId();
        imgNation = new Image(new TextureRegionDrawable(
                new TextureRegion(Assets.instance.nationimages.findNationImage(nationId))));
        imgNation.setSize(imgNation.getWidth() * 0.7f, imgNation.getHeight() * 0.7f);
        imgNation.setPosition(20, 175);
    }

    /**
     * Portrait keeps its region size; x = 209 - width puts its right edge one unit inside the
     * card, and getY() is still 0 during construction, so y is 163.
     */
    private void playerImage() {
        final int id = (int) player.getId();
        final int baseid = (int) player.getBaseId();
        imgPlayer = new Image(new TextureRegionDrawable(
                new TextureRegion(Assets.instance.playersimages.findImage(id, baseid))));
        imgPlayer.setPosition((209 - imgPlayer.getWidth()), getY() + 163);
    }

    /**
     * Attribute colors extend the shared mapping with totw_gold and tots_gold as gold; all six
     * name-value pairs use this one color.
     */
    private void playerAttributes() {
        Color playerColor;
        if (player.getColor().equals("totw_gold")) {
            playerColor = Color.GOLD;
        }
        else if (player.getColor().equals("toty")) {
            playerColor = Constants.totyGold;
        }
        else if (player.getColor().equals("tots_gold")) {
            playerColor = Color.GOLD;
        }
        else if (player.getColor().equals("easports")) {
            playerColor = Color.WHITE;
        }
        else if (player.getColor().equals("legend")) {
            playerColor = Constants.legendsColor;
        }
        else if (player.getColor().equals("red_blue")) {
            playerColor = Color.WHITE;
        }
        else {
            playerColor = Color.BLACK;
        }
        final Array<Attribute> attributes = player.getAttributes();
        // Only indices 0 to 5 match a branch, so attributes past the sixth are read but get no
        // label.
        for (int i = 0; i < attributes.size; i++) {
            final Attribute attribute = attributes.get(i);
            // Even indices fill the left column, value at x 40 and name at x 70; odd indices fill
            // the right column at 130 and 160. Rows step down from y 105 to 80 to 54.
            if (i==0) {
                lblAttribute1 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute1a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute1a.setPosition(40, 105);
                lblAttribute1.setPosition(70, 105);
                lblAttribute1.setFontScale(0.6f);
                lblAttribute1a.setFontScale(0.6f);
            }
            else if (i==1) {
                lblAttribute2 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute2a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute2a.setPosition(130, 105);
                lblAttribute2.setPosition(160, 105);
                lblAttribute2.setFontScale(0.6f);
                lblAttribute2a.setFontScale(0.6f);
            }
            else if (i==2) {
                lblAttribute3 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute3a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute3a.setPosition(40, 80);
                lblAttribute3.setPosition(70, 80);
                lblAttribute3.setFontScale(0.6f);
                lblAttribute3a.setFontScale(0.6f);
            }
            else if (i==3) {
                lblAttribute4 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute4a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute4a.setPosition(130, 80);
                lblAttribute4.setPosition(160, 80);
                lblAttribute4.setFontScale(0.6f);
                lblAttribute4a.setFontScale(0.6f);
            }
            else if (i==4) {
                lblAttribute5 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute5a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute5a.setPosition(40, 54);
                lblAttribute5.setPosition(70, 54);
                lblAttribute5.setFontScale(0.6f);
                lblAttribute5a.setFontScale(0.6f);
            }
            else if (i==5) {
                lblAttribute6 = new Label(attribute.getName(),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute6a = new Label(String.valueOf(attribute.getValue()),
                        Assets.instance.skins.skinFutUi, "knul-medium", playerColor);
                lblAttribute6a.setPosition(130, 54);
                lblAttribute6.setPosition(160, 54);
                lblAttribute6.setFontScale(0.6f);
                lblAttribute6a.setFontScale(0.6f);
            }
        }
    }

    /**
     * Returns the name decomposed to NFD on every platform but iOS; NFD splits an accented letter
     * into base letter plus combining mark, so 'é' becomes 'e' followed by U+0301.
     */
    private String nameUnicode(Player player) {
        final String uName;
        switch (Gdx.app.getType()) {
            case Android:
                uName = Normalizer.normalize(player.getName(), Normalizer.Form.NFD);
                break;
            case Desktop:
                uName = Normalizer.normalize(player.getName(), Normalizer.Form.NFD);
                break;
            case WebGL:
                uName = Normalizer.normalize(player.getName(), Normalizer.Form.NFD);
                break;
            case iOS:
                // iOS transliterates to ASCII instead of normalizing
                uName = Junidecode.unidecode(player.getName());
                break;
            // Any other application type is normalized the same way as Android, Desktop and WebGL.
            default:
                uName = Normalizer.normalize(player.getName(), Normalizer.Form.NFD);
                break;
        }
        return uName;
    }

}
