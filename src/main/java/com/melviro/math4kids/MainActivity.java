/*
 * Shows one editable name field per player slot and keeps the names, the default player and each
 * player's preferences in a static PlayerManager that survives activity recreation. Focusing a
 * field makes its saved name the current player, and the Done key commits an add, rename or
 * delete. The play and settings buttons first mark the current player as default, then pass that
 * player to the next screen as an intent extra. Preference changes come back either as an activity
 * result, which changes only memory, or as a broadcast, which also stores the player at once. All
 * players are written out on stop and on destroy.
 */
package com.melviro.math4kids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;

public class MainActivity extends MathKidsBaseActivity implements AdListener {
    public final static String PREF_KEY_PLAYERS = "com.melviro.math4kids.MainActivity.PREF_KEY_PLAYERS";
    public final static String CURRENT_PLAYER_MSG = "com.melviro.math4kids.MainActivity.CUR_PLAYER_MESSAGE";
    public final static String CURRENT_PLAYER_PREF_MSG = "com.melviro.math4kids.MainActivity.CUR_PLAYER_PREF_MESSAGE";
    public final static String PLAYERS_PREF_CHANGED_MSG = "com.melviro.math4kids.MainActivity.PLAYERS_PREF_CHANGED_MESSAGE";

    /**
     * Static, so it is created once, from the application context, and later instances reuse its
     * players; getPlayers still reloads them from storage in every onCreate.
     */
    private static PlayerManager m_player_manager;
    private final int GET_PREFERENCE_REQUEST = 1;
    /**
     * Saved name of the field that last gained focus. An empty string means a blank slot, which
     * makes Done add a player instead of renaming one.
     */
    private static String m_cur_playername = "";
    private static BroadcastReceiver m_receiver;
    /**
     * Shared by all instances. It keeps the receiver from being registered twice, and onDestroy
     * clears it so that onResume or onRestart can register the receiver again.
     */
    private static boolean m_receiver_registered = false;
    private static IntentFilter m_filter;

    /**
     * Field i shows slot i in the order that getPlayerNames returns.
     */
    private EditText m_ed[] = new EditText[PlayerManager.MAX_NUM_PLAYER];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This list file maps each player name to itself, and getPlayers then opens one
        // preferences file per name.
        SharedPreferences settings = getSharedPreferences(PREF_KEY_PLAYERS, MODE_PRIVATE);
        if (m_player_manager == null)
            m_player_manager = new PlayerManager(this.getApplicationContext());

        m_player_manager.getPlayers(settings);
        m_ed[0] = findViewById(R.id.dialog_edittext_player1);
        setFocusChangeListener(m_ed[0]);
        m_ed[1] = findViewById(R.id.dialog_edittext_player2);
        setFocusChangeListener(m_ed[1]);
        m_ed[2] = findViewById(R.id.dialog_edittext_player3);
        setFocusChangeListener(m_ed[2]);
        m_ed[3] = findViewById(R.id.dialog_edittext_player4);
        setFocusChangeListener(m_ed[3]);

        // getPlayerNames always returns MAX_NUM_PLAYER entries, with "" for blank slots, so every
        // field gets text and a tag. The tag keeps the last committed name, which focus restores
        // even after unsaved typing.
        String names[] = m_player_manager.getPlayerNames();
        for (int i = 0; i < names.length; i++) {
            m_ed[i].setText(names[i]);
            m_ed[i].setTag(names[i]);
        }

        // register preference changed listener
        if ((m_receiver == null) || !m_receiver_registered) {
            m_filter = new IntentFilter(PLAYERS_PREF_CHANGED_MSG);
            m_receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Unlike onActivityResult, this path writes the player to storage right away
                    // instead of waiting for onStop.
                    Preferences pref = intent.getParcelableExtra(PreferenceActivity.SELECTED_PREFERENCE_MSG);
                    m_player_manager.setDefaultPlayer(m_cur_playername);
                    m_player_manager.getPlayer(m_cur_playername).setPreferences(pref);
                    m_player_manager.storePlayer(m_player_manager.getPlayer(m_cur_playername));
                }
            };
            registerReceiver(m_receiver, m_filter);
            m_receiver_registered = true;
        }

        highLightDefaultPlayer();
    }

    private void setFocusChangeListener(EditText et) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean focus) {
                // Gaining focus turns the field green and makes the name it last saved (its tag)
                // the current player name; an edit left without Done changes no player.
                if (focus) {
                    v.setBackgroundColor(Color.GREEN);
                    // get current player name
                    m_cur_playername = (String) v.getTag();
                } else {
                    v.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action commits an edit, and text equal to the current name changes
                // nothing. Empty text deletes the player. Any other text is made unique, then
                // either added to a blank slot or used to rename the current player. A path
                // separator becomes '_', since the name is also the player's file name.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // update player name
                    String temp = v.getText().toString().replace(File.separatorChar, '_');
                    if (!temp.equals(m_cur_playername)) {
                        if (temp.equals("")) {
                            m_player_manager.deletePlayer(m_cur_playername);
                            m_cur_playername = "";
                        } else {
                            // If the name is taken, random digits are added until it is unique,
                            // for example "Ann" becomes "Ann3".
                            String newname = checkForDuplication(temp);
                            if (m_cur_playername.equals("")) {
                                m_player_manager.addPlayer(newname);
                            } else {
                                // A rename keeps the same Player and its preferences. The player
                                // is deleted while it still has its old name, because deletePlayer
                                // finds it by name. addPlayer then stores it under the new name in
                                // the first blank slot, which may not be the slot of this field.
                                Player p = m_player_manager.getPlayer(m_cur_playername);
                                m_player_manager.deletePlayer(m_cur_playername);
                                p.setPlayerName(newname);
                                m_player_manager.addPlayer(p);
                            }
                            v.setText(newname);
                            m_cur_playername = newname;
                        }
                        // The tag becomes the new name, or "" after a delete, so the next focus
                        // makes the right player current.
                        v.setTag(m_cur_playername);
                    }
                }
                return false;
            }
        });
    }

    private String checkForDuplication(String name) {
        return m_player_manager.checkForDuplication(name);
    }

    /**
     * Highlights and focuses the first field whose saved name equals the default player's, and
     * makes that name current. A blank default matches the first empty field.
     */
    public void highLightDefaultPlayer() {
        String name = m_player_manager.getDefaultPlayer().getPlayerName();
        for (int i = 0; i < PlayerManager.MAX_NUM_PLAYER; i++) {
            if (name.equals(m_ed[i].getTag())) {
                m_ed[i].setBackgroundColor(Color.GREEN);
                m_cur_playername = name;
                m_ed[i].requestFocus();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clean up
        m_player_manager.storeAllPlayers();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is ignored here, and the flag is still cleared.
        if (m_receiver_registered) {
            try {
                unregisterReceiver(m_receiver);
            } catch (IllegalArgumentException e) {
            }
            m_receiver_registered = false;
        }
    }

    public void startGame(View v) {
        // Only the named player keeps the default flag, so the next launch highlights this field.
        // If no slot has the name, every flag is cleared.
        m_player_manager.setDefaultPlayer(m_cur_playername);
        Intent intent = new Intent(this, GameActivity.class);
        intent.putExtra(CURRENT_PLAYER_MSG, m_player_manager.getPlayer(m_cur_playername));
        startActivity(intent);
    }

    public void goToSettings(View v) {
        m_player_manager.setDefaultPlayer(m_cur_playername);
        // The result comes back to onActivityResult under GET_PREFERENCE_REQUEST.
        Intent intent = new Intent(this, PreferenceActivity.class);
        intent.putExtra(CURRENT_PLAYER_PREF_MSG, m_player_manager.getPlayer(m_cur_playername));
        startActivityForResult(intent, GET_PREFERENCE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        switch (requestCode) {
            case GET_PREFERENCE_REQUEST:
                if (resultCode == RESULT_OK) {
                    Preferences pref = data.getParcelableExtra(PreferenceActivity.SELECTED_PREFERENCE_MSG);
                    // update player preference
                    m_player_manager.setDefaultPlayer(m_cur_playername);
                    m_player_manager.getPlayer(m_cur_playername).setPreferences(pref);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        highLightDefaultPlayer();
        if (!m_receiver_registered) {
            try {
                registerReceiver(m_receiver, m_filter);
            } catch (IllegalArgumentException e) {
            }
            m_receiver_registered = true;
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        m_player_manager.storeAllPlayers();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        highLightDefaultPlayer();
        if (!m_receiver_registered) {
            try {
                registerReceiver(m_receiver, m_filter);
            } catch (IllegalArgumentException e) {
            }
            m_receiver_registered = true;

        }
    }

    @Override
    public void onDismissScreen(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
        // The ad callbacks only log or do nothing; none of them changes player state.
        System.err.println("Ad failed: " + ad.toString() + error.toString());
    }

    @Override
    public void onLeaveApplication(Ad ad) {
        System.out.println("Ad received: " + ad.toString());
    }

    @Override
    public void onPresentScreen(Ad ad) {
    }

    @Override
    public void onReceiveAd(Ad ad) {
        System.out.println("Ad received: " + ad.toString());
    }

}
