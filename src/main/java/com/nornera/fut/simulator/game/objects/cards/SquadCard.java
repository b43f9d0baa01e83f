/*
 * Builds the compact card used in squad views as a scene2d group: a background chosen by the
 * player's color string, rating and position labels, a nation flag, a fixed 80 by 80 portrait and
 * a centred name, with no attributes. Unlike the large card, all textures come from the Assets
 * singleton, and the background keeps its texture size, which init then gives to the group.
 * Children are added background first, so everything else draws over it.
 */
package com.nornera.fut.simulator.game.objects.cards;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Nation;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.util.Constants;

import net.gcardone.junidecode.Junidecode;

import java.text.Normalizer;

public class SquadCard extends Group implements Disposable {
    private final static String TAG = SquadCard.class.getName();
    private Image imgCard;
    private Label lblRating;
    private Label lblPosition;
    private Image imgNation;
    private Image imgPlayer;
    private Label lblName;
    /**
     * Source of every displayed value; assigned in the constructor before init, whose builders all
     * read it.
     */
    private Player _player;

    public SquadCard(final Player player) {
        _player = player;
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

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose() {

    }

    /**
     * Builders must run before the addActor calls, since each one creates the actor that is then
     * added.
     */
    private void init() {
        playerCardImage();
        playerPosition();
        playerRating();
        playerNation();
        playerImage();
        playerName();
        // The group takes the size of the card image
        setSize(imgCard.getWidth(), imgCard.getHeight());
        addActor(imgCard);
        addActor(lblRating);
        addActor(lblPosition);
        addActor(imgNation);
        addActor(imgPlayer);
        addActor(lblName);
    }

    /**
     * Any color string not listed, including 'pink', which the large card handles, falls back to
     * the small gold texture; getColor must not be null because each test calls equals on it.
     */
    private void playerCardImage() {
        if (_player.getColor().equals("gold")) {
            imgCard = new Image(Assets.instance.cards.goldSml);
        } else if (_player.getColor().equals("rare_gold")) {
            imgCard = new Image(Assets.instance.cards.raregoldSml);
        } else if (_player.getColor().equals("totw_gold")) {
            imgCard = new Image(Assets.instance.cards.goldIfSml);
        } else if (_player.getColor().equals("toty")) {
            imgCard = new Image(Assets.instance.cards.totySml);
        } else if (_player.getColor().equals("purple")) {
            imgCard = new Image(Assets.instance.cards.purpleSml);
        } else if (_player.getColor().equals("easports")) {
            imgCard = new Image(Assets.instance.cards.recordbreakerSml);
        } else if (_player.getColor().equals("motm")) {
            imgCard = new Image(Assets.instance.cards.orangeSml);
        } else if (_player.getColor().equals("legend")) {
            imgCard = new Image(Assets.instance.cards.legendsSml);
        } else if (_player.getColor().equals("green")) {
            imgCard = new Image(Assets.instance.cards.greenSml);
        } else if (_player.getColor().equals("red_blue")) {
            imgCard = new Image(Assets.instance.cards.rbimotmSml);
        } else if (_player.getColor().equals("tots_gold")) {
            imgCard = new Image(Assets.instance.cards.totsgoldSml);
        } else {
            imgCard = new Image(Assets.instance.cards.goldSml);
        }

    }

    /**
     * Unlike the large card, legend is not listed here, so legend ratings are black; the other
     * special colors match.
     */
    private void playerRating() {
        final String rating = String.valueOf(_player.getRating());
        Color cardColor;
        if (_player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (_player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (_player.getColor().equals("tots_gold")) {
            cardColor = Color.GOLD;
        }
        else if (_player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }

        lblRating = new Label(rating, Assets.instance.skins.skinFutUi, "knul-medium", cardColor);
        lblRating.setPosition(5, 83);
    }

    /**
     * Shares the rating's color mapping; the 0.4 scale keeps the position text smaller than the
     * rating.
     */
    private void playerPosition() {
        final String position = _player.getPosition();
        Color cardColor;
        if (_player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (_player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (_player.getColor().equals("tots_gold")) {
            cardColor = Color.GOLD;
        }
        else if (_player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }

        lblPosition = new Label(position, Assets.instance.skins.skinFutUi,
                "knul-medium", cardColor);
        lblPosition.setPosition(12, 63);
        lblPosition.setFontScale(0.4f);
    }

    /**
     * Name colors: totw_gold becomes gold here though rating and position stay black for it, while
     * tots_gold names fall through to black.
     */
    private void playerName() {
        final String name = nameUnicode(_player);
        Color cardColor;
        if (_player.getColor().equals("toty")) {
            cardColor = Constants.totyGold;
        }
        else if (_player.getColor().equals("totw_gold")) {
            cardColor = Color.GOLD;
        }
        else if (_player.getColor().equals("easports")) {
            cardColor = Color.WHITE;
        }
        else if (_player.getColor().equals("red_blue")) {
            cardColor = Color.WHITE;
        }
        else {
            cardColor = Color.BLACK;
        }
        lblName = new Label(name, Assets.instance.skins.skinFutUi,
                "knul-medium", cardColor);
        // tots_gold and red_blue names sit 7 units lower, at y 13 instead of 20; x centres the
        // label on 57 from its width at construction, so a 60-wide label starts at 27.
        if (_player.getColor().equals("tots_gold") || _player.getColor().equals("red_blue")) {
            lblName.setPosition(57 - lblName.getWidth() / 2f, 13);
        } else {
            lblName.setPosition(57 - lblName.getWidth() / 2f, 20);
        }
        lblName.setFontScale(0.6f);
        lblName.setAlignment(Align.center);
    }

    private void playerNation() {
        final Nation nation = _player.getNation();
        final int nationId = (int) nation.getId();
        imgNation = new Image(new TextureRegionDrawable(
                new TextureRegion(Assets.instance.nationimages.findNationImage(nationId))));
        // The flag is forced to 35.5 by 22.5 whatever its region size.
        imgNation.setSize(35.5f, 22.5f);
        imgNation.setPosition(6, 54);
    }

    private void playerImage() {
        final int id = (int) _player.getId();
        final int baseid = (int) _player.getBaseId();
        imgPlayer = new Image(new TextureRegionDrawable(
                new TextureRegion(Assets.instance.playersimages.findImage(id, baseid))));
        // Fixed 80 by 80 portrait, so x = 113 - 80 = 33 puts its right edge at 113.
        imgPlayer.setSize(80f, 80f);
        imgPlayer.setPosition((113 - imgPlayer.getWidth()), 47);
    }

    /**
     * Same rule as the large card: NFD on every platform except iOS.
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
            // Other application types are normalized like Android, Desktop and WebGL.
            default:
                uName = Normalizer.normalize(player.getName(), Normalizer.Form.NFD);
                break;
        }
        return uName;
    }
}
