/*
 * Fields are filled by libGDX Json through reflection from keys of the same name, so they need no
 * setters; position is the only one with a setter. Any field that the data leaves out keeps its
 * default: 0, false or null. Sorting an Array of players puts the highest rating at index 0.
 */
package com.nornera.fut.simulator.game.model;

import com.badlogic.gdx.utils.Array;

/**
 * One card's player, as read from the players data and written to the preferences with libGDX
 * Json. The natural order puts the highest rating first.
 */
public class Player implements Comparable<Player> {

    private long id;
    private long baseId;
    private String name;
    private String firstName;
    private String lastName;
    private int rating;
    private String position;
    private String positionFull;
    private String color;
    private boolean isGK;
    /**
     * The card's attributes in the order the data lists them; null when the data has no attributes
     * key, as in the test helpers' players.
     */
    private Array<Attribute> attributes;
    private Nation nation;
    private Club club;
    private League league;

    public long getId() {
        return id;
    }

    public long getBaseId() {
        return baseId;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getRating() {
        return rating;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPositionFull() {
        return positionFull;
    }

    public String getColor() {
        return color;
    }

    public boolean isGK() {
        return isGK;
    }

    public Array<Attribute> getAttributes() {
        return attributes;
    }

    public Nation getNation() {
        return nation;
    }

    public Club getClub() {
        return club;
    }

    public League getLeague() {
        return league;
    }

    @Override
    public int compareTo(Player other) {
        // The arguments are swapped to sort in descending order: for ratings 90 and 85, the 90
        // player's compareTo gives compare(85, 90) = -1, so that player sorts first; equal ratings
        // give 0.
        return Integer.compare(other.rating, rating);
    }
}
