/*
 * Robolectric tests of the main screen and PlayerManager. Names typed into the four fields and
 * confirmed with Done become stored players, one of them the default, and Start passes the current
 * player as a Parcelable in the start intent. State lives in SharedPreferences: the PLAYERS file
 * maps each name to itself, and each player has its own file, named after the player, holding the
 * name, the default flag and the settings. The restart test calls newProcess to clear the statics,
 * so only those files carry state across.
 */
package com.melviro.math4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {
    /**
     * Name of the preferences file that lists all players.
     */
    static final String PLAYERS = MainActivity.PREF_KEY_PLAYERS;

    /**
     * Returns the first field whose text equals the name and fails the test if there is none, so
     * field order is not assumed.
     */
    static EditText fieldNamed(Activity a, String name) {
        for (int i = 0; i < NAME_FIELDS.length; i++) {
            if (field(a, i).getText().toString().equals(name)) return field(a, i);
        }
        throw new AssertionError("no field shows " + name);
    }

    /**
     * Clicks Start and reads back the Player that the main screen put in the start intent, popping
     * that intent.
     */
    static Player startedPlayer(Activity main) {
        clickLabel(main, R.string.text_button_start);
        return shadowOf(main).getNextStartedActivity().getParcelableExtra(MainActivity.CURRENT_PLAYER_MSG);
    }

    @Test
    public void freshInstallShowsFourEmptyNameFields() {
        MainActivity main = main().get();
        for (int i = 0; i < NAME_FIELDS.length; i++) {
            assertEquals("", field(main, i).getText().toString());
        }
    }

    @Test
    public void storedPlayersFillTheFieldsAndTheDefaultIsHighlightedAndCurrent() {
        // Writes Ann and Bob, with Ann as default, straight through PlayerManager before the
        // screen exists.
        PlayerManager stored = new PlayerManager(RuntimeEnvironment.getApplication());
        stored.getPlayers(prefs(PLAYERS));
        stored.addPlayer("Ann");
        stored.addPlayer("Bob");
        stored.setDefaultPlayer("Ann");
        stored.storeAllPlayers();

        MainActivity main = main().get();
        EditText ann = fieldNamed(main, "Ann");
        fieldNamed(main, "Bob");
        // The default player's field has a plain green background and holds focus, and that player
        // is the one Start sends.
        assertEquals(Color.GREEN, ((ColorDrawable) ann.getBackground()).getColor());
        assertTrue(ann.hasFocus());
        assertEquals("Ann", startedPlayer(main).getPlayerName());
    }

    @Test
    public void typedNameIsStoredAsDefaultAndATakenNameGetsDigits() {
        MainActivity main = main().get();
        type(field(main, 0), "Ann");
        // Done stores the name in the list under itself and creates the player's own file, marked
        // as default.
        assertEquals("Ann", prefs(PLAYERS).getString("Ann", null));
        assertEquals("Ann", prefs("Ann").getString(PlayerManager.PREF_KEY_PLAYER_NAME, null));
        assertTrue(prefs("Ann").getBoolean(PlayerManager.PREF_KEY_DEFAULT_PLAYER, false));

        // Typing a taken name replaces it in the field with Ann followed by digits 0 to 3, stores
        // that name and makes it the current player.
        type(field(main, 1), "Ann");
        String second = field(main, 1).getText().toString();
        assertTrue(second, second.matches("Ann[0-3]+"));
        assertEquals(second, prefs(PLAYERS).getString(second, null));
        assertEquals(second, startedPlayer(main).getPlayerName());

        // A slash in a name is stored as an underscore.
        type(field(main, 2), "Ann/Lee");
        assertEquals("Ann_Lee", prefs(PLAYERS).getString("Ann_Lee", null));
    }

    @Test
    public void renamingKeepsThePreferencesUnderTheNewName() {
        MainActivity main = main().get();
        type(field(main, 0), "Ann");
        // An edit left without Done, then the field left and focused again, still means Ann.
        field(main, 0).setText("Annx");
        field(main, 1).requestFocus();
        field(main, 0).requestFocus();
        // Saves MASTER, at position 3, for Ann, then renames her to Zoe.
        saveSettings(main, 3);
        type(field(main, 0), "Zoe");
        // The old name leaves the list and its file loses the name key, while Zoe's file keeps the
        // MASTER level.
        assertFalse(prefs(PLAYERS).contains("Ann"));
        assertFalse(prefs("Ann").contains(PlayerManager.PREF_KEY_PLAYER_NAME));
        assertEquals("Zoe", prefs(PLAYERS).getString("Zoe", null));
        assertEquals(GameLevel.MASTER.ordinal(), prefs("Zoe").getInt(PlayerManager.PREF_KEY_LEVEL, -1));
    }

    @Test
    public void emptyingANameDeletesThePlayer() {
        MainActivity main = main().get();
        type(field(main, 0), "Ann");
        // Done on an emptied field removes the player from the list and clears the name from the
        // player's file.
        type(field(main, 0), "");
        assertFalse(prefs(PLAYERS).contains("Ann"));
        assertFalse(prefs("Ann").contains(PlayerManager.PREF_KEY_PLAYER_NAME));
    }

    @Test
    public void playersTheDefaultAndSettingsSurviveARestart() throws Exception {
        ActivityController<MainActivity> first = main();
        type(field(first.get(), 0), "Ann");
        type(field(first.get(), 1), "Bob");
        saveSettings(first.get(), 2);
        // Destroys the screen and clears the statics, so the second screen can only rebuild its
        // players from stored preferences.
        first.pause().stop().destroy();
        newProcess();

        MainActivity main = main().get();
        fieldNamed(main, "Ann");
        // Bob, typed last, is the default after the restart and keeps the DIFFICULT level saved
        // for him.
        assertTrue(fieldNamed(main, "Bob").hasFocus());
        Player bob = startedPlayer(main);
        assertEquals("Bob", bob.getPlayerName());
        assertEquals(GameLevel.DIFFICULT, bob.getPreferences().getLevel());
    }

    /** Picks a difficulty in the settings screen and saves it for the current player. */
    static void saveSettings(Activity main, int level) {
        // Opens settings from main, picks a level by spinner position, saves, and delivers the
        // result back to main.
        PreferenceActivity settings = openSettings(main);
        ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(level);
        clickLabel(settings, R.string.text_button_save);
        returnResult(main, settings);
    }

    @Test
    public void settingsFromTheMainScreenShowSaveAndCancelForTheCurrentPlayer() {
        ActivityController<MainActivity> controller = main();
        MainActivity main = controller.get();
        type(field(main, 0), "Ann");
        PreferenceActivity settings = openSettings(main);
        // A newly typed player opens settings with typed answers and a limit shown as 5.
        assertEquals("5", text(settings, R.id.textView_progress));
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox_answer_style_keyin)).isChecked());
        ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(1);
        settings.findViewById(R.id.checkBox_answer_style_choice).performClick();
        clickLabel(settings, R.string.text_button_save);
        returnResult(main, settings);
        // By the time the screen stops, MEDIUM and picked answers must be written to Ann's file.
        controller.pause().stop();
        assertEquals(GameLevel.MEDIUM.ordinal(), prefs("Ann").getInt(PlayerManager.PREF_KEY_LEVEL, -1));
        assertEquals(AnswerStyle.PICKUP.ordinal(), prefs("Ann").getInt(PlayerManager.PREF_KEY_ANSWER_STYLE, -1));

        controller.restart().resume();
        // Reopening shows the saved MEDIUM; choosing MASTER and then Cancel returns
        // RESULT_CANCELED and leaves the level at MEDIUM.
        settings = openSettings(main);
        assertEquals(1, ((Spinner) settings.findViewById(R.id.spinner_difficulty)).getSelectedItemPosition());
        ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(3);
        clickLabel(settings, R.string.text_button_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(settings).getResultCode());
        returnResult(main, settings);
        assertEquals(GameLevel.MEDIUM, startedPlayer(main).getPreferences().getLevel());
    }

    @Test
    public void deduplicationAppendsDigitsUntilTheNameIsFree() {
        PlayerManager players = new PlayerManager(RuntimeEnvironment.getApplication());
        players.getPlayers(prefs(PLAYERS));
        // Ann and Ann0 to Ann2 are taken, so the result must be a free variant such as Ann3 or a
        // longer digit string.
        for (String name : new String[]{"Ann", "Ann0", "Ann1", "Ann2"}) players.addPlayer(name);
        List<String> taken = Arrays.asList(players.getPlayerNames());
        // A name not in use comes back unchanged.
        assertEquals("Bob", players.checkForDuplication("Bob"));
        // Twenty calls, each checked against the names taken before the loop.
        for (int i = 0; i < 20; i++) {
            String name = players.checkForDuplication("Ann");
            assertTrue(name, name.matches("Ann[0-3]+") && !taken.contains(name));
        }
    }

    @Test
    public void aPlayerAndItsPreferencesCrossAParcel() {
        Player sent = player("Ann", GameLevel.DIFFICULT, AnswerStyle.PICKUP, false);
        sent.getPreferences().setTimeLimit(7);
        sent.setDefaultPlayer(true);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(sent, 0);
        // Rewinds the parcel to its start, since reading from the write position would find
        // nothing.
        parcel.setDataPosition(0);
        Player got = parcel.readParcelable(Player.class.getClassLoader());
        Preferences p = got.getPreferences();
        assertEquals("Ann", got.getPlayerName());
        assertTrue(got.getDefaultPlayer());
        // Level, answer style, timer and time limit must all cross the parcel, as must the name
        // and the default flag.
        assertEquals(Arrays.asList(GameLevel.DIFFICULT, AnswerStyle.PICKUP, false, 7),
                Arrays.asList(p.getLevel(), p.getAnswerStyle(), p.getTimer(), p.getTimeLimit()));
    }
}
