/*
 * Keeps MAX_NUM_PLAYER player slots in memory and saves them with SharedPreferences: one list file
 * whose keys and values are player names, and one preferences file per player, named after that
 * player. getPlayers must run first, because it fills every slot and the other methods read the
 * slots without null checks. Blank slots hold a Player named "". Lookups by name stop at the first
 * match. setDefaultPlayer leaves the flag only on the named player, and getDefaultPlayer falls
 * back to slot 0.
 */
package com.melviro.math4kids;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.Random;

public class PlayerManager {
    /**
     * MainActivity also shows this many name fields.
     */
    public final static int MAX_NUM_PLAYER = 4;                   // how many player to initialize
    public final static String PREF_KEY_PLAYER_NAME = "com.melviro.math4kids.PREF_KEY_PLAYER_NAME";
    public final static String PREF_KEY_TIMER = "com.melviro.math4kids.PREF_KEY_TIMER";
    public final static String PREF_KEY_TIME_LIMIT = "com.melviro.math4kids.PREF_KEY_TIME_LIMIT";
    public final static String PREF_KEY_LEVEL = "com.melviro.math4kids.PREF_KEY_LEVEL";
    public final static String PREF_KEY_ANSWER_STYLE = "com.melviro.math4kids.PREF_KEY_ANSWER_STYLE";
    public final static String PREF_KEY_DEFAULT_PLAYER = "com.melviro.math4kids.PREF_KEY_DEFAULT_PLAYER";

    private Player[] m_players = new Player[MAX_NUM_PLAYER];        // all player information
    private Context m_app_context;                                                          // appcontext

    public PlayerManager(Context context) {
        m_app_context = context;
    }

    /**
     * Returns the first flagged slot, or slot 0 if none is flagged, for example after
     * setDefaultPlayer was given a name that no slot has.
     */
    public Player getDefaultPlayer() {
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getDefaultPlayer())
                return m_players[i];
        }
        return m_players[0];
    }

    /**
     * The first loop flags only the first slot with this name. The second loop clears the flag on
     * every slot with a different name.
     */
    public void setDefaultPlayer(String name) {
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals(name)) {
                m_players[i].setDefaultPlayer(true);
                break;
            }
        }
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (!m_players[i].getPlayerName().equals(name) && m_players[i].getDefaultPlayer()) {
                m_players[i].setDefaultPlayer(false);
            }
        }
        printDebugInfo();
    }

    /**
     * Fills slots in the order that getAll's map iterates, so the slot order after a reload can
     * differ from the order in which names were typed.
     */
    public void getPlayers(SharedPreferences settings) {
        Map<String, ?> names = settings.getAll();
        boolean found_def = false;
        int i = 0;
        for (Map.Entry<String, ?> entry : names.entrySet()) {
            Log.d("PlayerManager", "map values" + entry.getKey() + ": " + entry.getValue().toString());
            // Empty values, which storeAllPlayers writes for blank slots, are skipped.
            if (!entry.getValue().toString().isEmpty()) {
                File file = m_app_context.getDatabasePath(entry.getValue().toString() + Constants.SHAREPREFEXT);
                if (file == null)
                    Log.d("PlayerManager", "file" + entry.getValue().toString() + ".xmlcan't be found");
                else {
                    SharedPreferences sp = m_app_context.getSharedPreferences(entry.getValue().toString(), Context.MODE_PRIVATE);
                    boolean default_player;
                    Player player = new Player();
                    // If the file has no name key, the Player keeps the name "" and its default
                    // preferences, so it fills a slot but looks blank.
                    if (sp.contains(PREF_KEY_PLAYER_NAME)) {
                        player.setPlayerName(sp.getString(PREF_KEY_PLAYER_NAME, entry.getValue().toString()));
                        player.getPreferences().setTimer(sp.getBoolean(PREF_KEY_TIMER, true));
                        player.getPreferences().setTimeLimit(sp.getInt(PREF_KEY_TIME_LIMIT, 5));
                        // Level and answer style are saved as enum ordinals, so reordering either
                        // enum changes what loads back.
                        player.getPreferences().setLevel(GameLevel.values()[sp.getInt(PREF_KEY_LEVEL, GameLevel.EASY.ordinal())]);
                        player.getPreferences().setAnswerStyle(AnswerStyle.values()[sp.getInt(PREF_KEY_ANSWER_STYLE, AnswerStyle.SELF.ordinal())]);
                        default_player = sp.getBoolean(PREF_KEY_DEFAULT_PLAYER, false);
                        player.setDefaultPlayer(default_player);
                        if (default_player) found_def = true;
                    }
                    m_players[i] = player;
                    i++;
                }
            }
        }
        // Slots from i up to the end get blank players, so no slot is null; when i is 0 that means
        // all of them.
        if (i == 0) {
            Log.d("PlayerManager", "no stored player find");
            for (int j = 0; j < MAX_NUM_PLAYER; j++) {
                m_players[j] = new Player();
            }
        } else if (i < MAX_NUM_PLAYER) {
            for (int j = i; j < MAX_NUM_PLAYER; j++) {
                m_players[j] = new Player();
            }
        }
        // If no stored player has the default flag, slot 0 becomes the default.
        if (!found_def) {
            m_players[0].setDefaultPlayer(true);
        }
    }

    /**
     * commit writes synchronously and returns false on failure, which is only logged.
     */
    private void storePlayerData(Player player) {
        SharedPreferences sp = m_app_context.getSharedPreferences(player.getPlayerName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PREF_KEY_PLAYER_NAME, player.getPlayerName());
        editor.putBoolean(PREF_KEY_TIMER, player.getPreferences().getTimer());
        editor.putInt(PREF_KEY_TIME_LIMIT, player.getPreferences().getTimeLimit());
        editor.putInt(PREF_KEY_LEVEL, player.getPreferences().getLevel().ordinal());
        editor.putInt(PREF_KEY_ANSWER_STYLE, player.getPreferences().getAnswerStyle().ordinal());
        editor.putBoolean(PREF_KEY_DEFAULT_PLAYER, player.getDefaultPlayer());
        if (!editor.commit()) {
            Log.d("PlayerManager", "commit player data has failed");
        }
    }

    /**
     * Clears the entries, then deletes the XML file from the app data directory's shared_prefs
     * folder.
     */
    private void deletePlayerData(String name) {
        SharedPreferences sp = m_app_context.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        if (!editor.commit()) {
            Log.d("PlayerManager", "delete player data has failed");
        }
        String name_path = m_app_context.getApplicationInfo().dataDir + "/shared_prefs/" + name + Constants.SHAREPREFEXT;
        File file = new File(name_path);
        if (file != null) {
            file.delete();
        }

    }

    /**
     * The name is both the key and the value. getPlayers reads the values, and deletePlayerName
     * removes by key.
     */
    private void storePlayerName(String name) {
        SharedPreferences players = m_app_context.getSharedPreferences(MainActivity.PREF_KEY_PLAYERS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = players.edit();
        editor.putString(name, name);
        if (!editor.commit()) {
            Log.d("PlayerManager", "commit player name has failed");
        }

    }

    private void deletePlayerName(String name) {
        SharedPreferences players = m_app_context.getSharedPreferences(MainActivity.PREF_KEY_PLAYERS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = players.edit();
        editor.remove(name);
        if (!editor.commit()) {
            Log.d("PlayerManager", "delete player name has failed");
        }
    }

    public void storePlayer(Player player) {
        storePlayerData(player);
        storePlayerName(player.getPlayerName());
    }

    /**
     * Blank slots are saved too, under the name "", and getPlayers skips them on reload.
     */
    public void storeAllPlayers() {
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            storePlayer(m_players[i]);
        }
    }

    /**
     * Removes both files and puts a blank Player in the first slot with that name; the other slots
     * are unchanged.
     */
    public void deletePlayer(Player player) {
        deletePlayerData(player.getPlayerName());
        deletePlayerName(player.getPlayerName());
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals(player.getPlayerName())) {
                m_players[i] = null;
                m_players[i] = new Player();
                break;
            }
        }
    }

    public void deletePlayer(String name) {
        deletePlayerData(name);
        deletePlayerName(name);
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals(name)) {
                m_players[i] = null;
                m_players[i] = new Player();
                break;
            }
        }
    }

    /**
     * Always MAX_NUM_PLAYER entries, with "" for blank slots.
     */
    public String[] getPlayerNames() {
        String names[] = new String[MAX_NUM_PLAYER];
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            names[i] = m_players[i].getPlayerName();
        }
        return names;
    }

    /**
     * Returns null when no slot has this name.
     */
    public Player getPlayer(String name) {
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals(name)) {
                return (m_players[i]);
            }
        }
        return null;
    }


    public Player getPlayer(int pos) {
        if (pos >= 0 && pos < MAX_NUM_PLAYER) {
            return m_players[pos];
        }
        return null;
    }

    /**
     * Any old files under this name are removed first. The player then goes into the first blank
     * slot, becomes the default and is stored. If no slot is blank, the old files are still
     * removed but no player is added.
     */
    public void addPlayer(String name) {
        deletePlayerName(name);
        deletePlayerData(name);
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals("")) {
                m_players[i] = new Player();
                m_players[i].setPlayerName(name);
                setDefaultPlayer(name);
                storePlayer(m_players[i]);
                break;
            }
        }
    }

    /**
     * Same steps as addPlayer(String), but the given object, with its preferences, goes into the
     * slot.
     */
    public void addPlayer(Player player) {
        if (player != null) {
            deletePlayerName(player.getPlayerName());
            deletePlayerData(player.getPlayerName());
        } else
            return;
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals("")) {
                m_players[i] = player;
                setDefaultPlayer(player.getPlayerName());
                storePlayer(m_players[i]);
                break;
            }
        }
    }

    /**
     * Appends a random digit from 0 to 3 and checks again, recursing until no slot has the name.
     * For example, if "Ann" is taken the result may be "Ann2", and if that is taken too, "Ann21".
     */
    public String checkForDuplication(String name) {
        boolean found = false;
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
            if (m_players[i].getPlayerName().equals(name)) {
                found = true;
                break;
            }
        }
        if (!found) {
            return name;
        } else {
            Random rnd = new Random();
            return checkForDuplication(name + String.valueOf(rnd.nextInt(MAX_NUM_PLAYER)));
        }
    }

    private void printDebugInfo() {
        for (int i = 0; i < MAX_NUM_PLAYER; i++) {
        }
    }

}
