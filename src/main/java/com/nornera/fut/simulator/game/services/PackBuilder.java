/*
 * Generates card packs of distinct players by rolling a number for each slot. A roll inside a
 * method-specific window, while the special quota allows, draws from a special pool; any other
 * roll draws from the regular pool. After drawing, each generate method compares the pack's rating
 * total with the best pack stored in GamePreferences for that kind, saves it if it is higher, and
 * then reloads preferences. specialCount lives on the instance and is set only in the constructor,
 * so specials from earlier packs count against later ones.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;

import java.util.Random;

public final class PackBuilder {

    private static final String TAG = PackBuilder.class.getName();

    private Array<Player> regularplayersList;
    private Array<Player> totyplayersList;
    private Array<Player> totsplayersList;
    private Array<Player> legendsList;
    private Array<Player> futtiesList;
    private Array<Player> imotmList;
    private Array<Player> ifplayersList;

    /**
     * Counts the special cards this builder has handed out across all generate calls; every
     * special roll checks it first, so reusing a builder leaves fewer specials for later packs.
     */
    private int specialCount;
    private boolean noToty;
    private boolean noLegend;

    public PackBuilder() {
        specialCount = 0;
        noToty = true;
        noLegend = true;

        regularplayersList = Assets.instance.playersjson.regularplayersarray.Players;
        ifplayersList = Assets.instance.playersjson.ifplayersarray.Players;
        totyplayersList = Assets.instance.playersjson.totyplayersarray.Players;
        totsplayersList = Assets.instance.playersjson.totsplayersarray.Players;
        legendsList = Assets.instance.playersjson.legendsarray.Players;
        futtiesList = Assets.instance.playersjson.futtiesarray.Players;
        imotmList = Assets.instance.playersjson.imotmarray.Players;

    }

    /**
     * Draws playerno distinct players; each draw has 301 in 5000 (about 6%) odds of an If card
     * while specialCount is at most 1.
     */
    public Array<Player> generatePlayers(int playerno) {

        // packPlayers starts empty on each call, so the duplicate checks cover only the pack being
        // built, and a player can recur across packs.
        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        // A duplicate draw, judged by Player.equals because contains is called with identity
        // false, decrements i so the slot is rolled again. The pools must therefore hold at least
        // playerno distinct players, or the loop never finishes.
        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            // With the cap test specialCount <= 1, one builder gives out at most two If cards:
            // after the second, specialCount is 2 and every later roll falls through to the
            // regular pool.
            if (value >= 3500 && value <= 3800 && specialCount <= 1) {
                //generate If
                Player player = ifplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        // The stored best pack is replaced only on a strictly higher rating total, and load() runs
        // afterwards whether or not a save happened.
        if (checkPackValue(packPlayers)) {
            GamePreferences.instance.saveBestpack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * Uses the same rolls and If window as generatePlayers (3500..3800, 301 outcomes, at most two
     * per builder), but compares against and saves the best mega pack.
     */
    public Array<Player> generateMegaPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            if (value >= 3500 && value <= 3800 && specialCount <= 1) {
                //generate If
                Player player = ifplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkMegaPackValue(packPlayers)) {
            GamePreferences.instance.saveBestMegaPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * Jumbo variant: the If window widens to 2750..3150, which is 401 outcomes of Constants.RANGE,
     * with the same two-card cap; results compete with the stored best jumbo pack.
     */
    public Array<Player> generateJumboPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            if (value >= 2750 && value <= 3150 && specialCount <= 1) {
                //generate If
                Player player = ifplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkJumboPackValue(packPlayers)) {
            GamePreferences.instance.saveBestJumboPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * Special draws come from totsplayersList in the window 1750..1850 (101 in 5000), allowed
     * while specialCount is at most 2; the result is saved as the best jumbo pack.
     */
    public Array<Player> generateTOTSPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            // The <= 2 cap lets up to three specials through per builder, one more than the If
            // packs allow.
            if (value >= 1750 && value <= 1850 && specialCount <= 2) {
                //generate tots player
                Player player = totsplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkJumboPackValue(packPlayers)) {
            GamePreferences.instance.saveBestJumboPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * Legend variant: window 2750..2850 (101 outcomes) and up to three specials per builder. It
     * shares the best jumbo pack record with the other special packs.
     */
    public Array<Player> generateLegendPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            if (value >= 2750 && value <= 2850 && specialCount <= 2) {
                //generate legend player
                Player player = legendsList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkJumboPackValue(packPlayers)) {
            GamePreferences.instance.saveBestJumboPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * Futties variant: window 4440..4540 (101 outcomes) and up to three specials per builder,
     * compared against the best jumbo pack.
     */
    public Array<Player> generateFuttiesPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            if (value >= 4440 && value <= 4540 && specialCount <= 2) {
                //generate futti player
                Player player = futtiesList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkJumboPackValue(packPlayers)) {
            GamePreferences.instance.saveBestJumboPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;
    }

    /**
     * iMOTM variant: the window 100..110 covers only 11 outcomes, far rarer than the 101-wide
     * windows. It allows up to three specials per builder and uses the jumbo best-pack record.
     */
    public Array<Player> generateiMotmPlayers(int playerno) {

        Array<Player> packPlayers = new Array<Player>();
        Random rand = new Random();

        for (int i = 0; i < playerno; i++) {
            int value = rand.nextInt(Constants.RANGE);

            if (value >= 100 && value <= 110 && specialCount <= 2) {
                //generate imotm player
                Player player = imotmList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                    specialCount++;
                }
            } else {
                //generate regular player
                Player player = regularplayersList.random();
                if (packPlayers.contains(player, false)) {
                    i--;
                } else {
                    packPlayers.add(player);
                }
            }
        }
        if (checkJumboPackValue(packPlayers)) {
            GamePreferences.instance.saveBestJumboPack(packPlayers);
        }
        GamePreferences.instance.load();

        return packPlayers;

    }

    /**
     * Sums getRating over the new pack and over the stored best pack. An empty stored pack returns
     * true; otherwise only a strictly larger sum does. Example: 80+82+85=247 against a stored 250
     * returns false, and a tie also returns false.
     */
    public static boolean checkPackValue(Array<Player> playersArray) {
        boolean ishigher = false;
        long value = 0;
        for (int j = 0; j < playersArray.size; j++) {
            Player player = playersArray.get(j);
            value += player.getRating();

        }
        long bestv = 0;
        final Array<Player> bestPlayers = GamePreferences.instance.bestPack.Players;
        if (bestPlayers.size == 0) {
            return true;
        } else {
            for (int nj = 0; nj < bestPlayers.size; nj++) {
                Player player = bestPlayers.get(nj);
                bestv += player.getRating();
            }
            if (value > bestv) {
                ishigher = true;
                return ishigher;
            }
        }
        return ishigher;
    }

    /**
     * Same rule as checkPackValue, measured against GamePreferences.instance.bestMegaPack.
     */
    public static boolean checkMegaPackValue(Array<Player> playersArray) {
        boolean ishigher = false;
        long value = 0;
        for (int j = 0; j < playersArray.size; j++) {
            Player player = playersArray.get(j);
            value += player.getRating();

        }
        long bestv = 0;
        final Array<Player> bestPlayers = GamePreferences.instance.bestMegaPack.Players;
        if (bestPlayers.size == 0) {
            return true;
        } else {
            for (int nj = 0; nj < bestPlayers.size; nj++) {
                Player player = bestPlayers.get(nj);
                bestv += player.getRating();
            }
            if (value > bestv) {
                ishigher = true;
                return ishigher;
            }
        }
        return ishigher;
    }

    /**
     * Same rule as checkPackValue, measured against bestJumboPack, which the jumbo, TOTS, legend,
     * futties and iMOTM packs all share.
     */
    public static boolean checkJumboPackValue(Array<Player> playersArray) {
        boolean ishigher = false;
        long value = 0;
        for (int j = 0; j < playersArray.size; j++) {
            Player player = playersArray.get(j);
            value += player.getRating();

        }
        long bestv = 0;
        final Array<Player> bestPlayers = GamePreferences.instance.bestJumboPack.Players;
        if (bestPlayers.size == 0) {
            return true;
        } else {
            for (int nj = 0; nj < bestPlayers.size; nj++) {
                Player player = bestPlayers.get(nj);
                bestv += player.getRating();
            }
            if (value > bestv) {
                ishigher = true;
                return ishigher;
            }
        }
        return ishigher;
    }

    /**
     * Prefers cards whose colour is totw_gold, toty or easports and returns the first of them
     * after sorting by Player's natural order. With none present, it sorts the caller's array in
     * place, takes element 0 and then shuffles that same array, so the caller sees its pack
     * reordered. An empty array makes get(0) throw.
     */
    public static Player getBestCard(Array<Player> packplayers) {
        Player best;
        Array<Player> spArr = new Array<Player>();
        for (Player p : packplayers
                ) {
            // String equals is case-sensitive, so the colour codes must match exactly.
            if (p.getColor().equals("totw_gold") || p.getColor().equals("toty") || p.getColor().equals("easports")) {
                spArr.add(p);
            }
        }
        if (spArr.size != 0) {
            spArr.sort();
            best = spArr.get(0);
        } else {
            packplayers.sort();
            best = packplayers.get(0);
            packplayers.shuffle();
        }
        return best;
    }

    /**
     * Narrows a long to int and throws when the cast changes the value. For example, 3000000000L
     * casts to -1294967296, which differs, so it throws, while 42L passes through unchanged.
     */
    public static int safeLongToInt(long l) {
        int i = (int) l;
        if (i != l) {
            throw new IllegalArgumentException(l + " cannot be cast to int without changing its value.");
        }
        return i;
    }



}
