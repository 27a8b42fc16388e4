/*
 * Holds one player's name, game preferences and default flag, and implements Parcelable so it can
 * be sent to another activity in an intent. readFromParcel must read the fields in the order
 * writeToParcel writes them: name, Preferences, then the flag as a byte. Two players are equal
 * when their names are equal.
 */
package com.melviro.math4kids;

import android.os.Parcel;
import android.os.Parcelable;

public class Player implements Parcelable {
    /**
     * PlayerManager treats "" as a blank slot.
     */
    private String m_name = "";
    private Preferences m_preference = new Preferences();           // settable preferences for the game.
    private boolean m_default_player = false;

    public Player() {
        m_name = "";
    }

    public Player(Parcel in) {
        readFromParcel(in);
    }

    public void setPreferences(Preferences pref) {
        m_preference = pref;
    }

    public Preferences getPreferences() {
        return m_preference;
    }

    public String getPlayerName() {
        return m_name;
    }

    public void setPlayerName(String name) {
        // A null name is ignored and the old name is kept.
        if (name != null)
            m_name = name;
    }

    public boolean getDefaultPlayer() {
        return m_default_player;
    }

    public void setDefaultPlayer(boolean def) {
        m_default_player = def;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(m_name);
        dest.writeParcelable(m_preference, flags);
        // The boolean is written as the byte 1 or 0, and reading compares the byte with 1.
        dest.writeByte((byte) (m_default_player ? 1 : 0));
    }


    private void readFromParcel(Parcel in) {
        m_name = in.readString();
        // The class loader of Preferences is passed so the nested Parcelable can be rebuilt.
        m_preference = in.readParcelable(Preferences.class.getClassLoader());
        m_default_player = (in.readByte() == 1);
    }

    /**
     * Android looks up this CREATOR to rebuild a Player from a Parcel, for example when
     * getParcelableExtra reads one.
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
                public Player createFromParcel(Parcel in) {
                    return new Player(in);
                }

                public Player[] newArray(int size) {
                    return new Player[size];
                }
            };

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object player) {
        return ((Player) player).getPlayerName().equals(this.m_name);
    }
}
