/*
 * Robolectric tests of the settings screen, opened from a running game for a given player. One
 * test checks that the controls show that player's settings. The other checks the rules the
 * controls keep, and that Save returns what the controls show as a Preferences Parcelable in the
 * result intent.
 */
package com.melviro.math4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest extends AppTest {
    /**
     * Starts a game for the player and opens settings from it, so the screen gets that player's
     * settings.
     */
    static PreferenceActivity settingsFor(Player p) {
        return openSettings(game(p).get());
    }

    static Preferences saved(PreferenceActivity settings) {
        clickLabel(settings, R.string.text_button_save);
        // Clicks Save and reads the Preferences from the result the screen set.
        return shadowOf(settings).getResultIntent().getParcelableExtra(PreferenceActivity.SELECTED_PREFERENCE_MSG);
    }

    @Test
    public void theScreenShowsThePlayersSettings() {
        Player ann = player("Ann", GameLevel.DIFFICULT, AnswerStyle.PICKUP, false);
        ann.getPreferences().setTimeLimit(7);
        PreferenceActivity settings = settingsFor(ann);
        // DIFFICULT sits at spinner position 2, picked answers check only the choice box, a timer
        // that is off disables the limit bar, and a limit of 7 shows as 8.
        assertEquals(2, ((Spinner) settings.findViewById(R.id.spinner_difficulty)).getSelectedItemPosition());
        assertFalse(((CheckBox) settings.findViewById(R.id.checkBox_answer_style_keyin)).isChecked());
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox_answer_style_choice)).isChecked());
        assertFalse(settings.findViewById(R.id.seekBar_timelimit).isEnabled());
        assertEquals(7, ((SeekBar) settings.findViewById(R.id.seekBar_timelimit)).getProgress());
        assertEquals("8", text(settings, R.id.textView_progress));
    }

    @Test
    public void theControlsKeepTheirRulesAndSaveWhatTheyShow() {
        PreferenceActivity settings = settingsFor(player("Ann", GameLevel.EASY, AnswerStyle.SELF, true));
        SeekBar limit = settings.findViewById(R.id.seekBar_timelimit);
        CheckBox keyin = settings.findViewById(R.id.checkBox_answer_style_keyin);
        CheckBox choice = settings.findViewById(R.id.checkBox_answer_style_choice);

        // Toggling the timer off disables the limit bar, and toggling it on enables the bar again.
        settings.findViewById(R.id.toggleButton_timer).performClick();
        assertFalse(limit.isEnabled());
        settings.findViewById(R.id.toggleButton_timer).performClick();
        assertTrue(limit.isEnabled());
        limit.setProgress(9);
        assertEquals("10", text(settings, R.id.textView_progress));

        // The two answer-style boxes act as a pair: checking choice unchecks key-in, unchecking
        // choice checks key-in, and unchecking key-in checks choice.
        choice.performClick();
        assertFalse(keyin.isChecked());
        choice.performClick();
        assertTrue(keyin.isChecked());
        keyin.performClick();
        assertTrue(choice.isChecked());

        ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(1);
        // Save returns position 1 as MEDIUM, the choice style, the timer on, and the bar's raw
        // progress of 9.
        Preferences p = saved(settings);
        assertEquals(GameLevel.MEDIUM, p.getLevel());
        assertEquals(AnswerStyle.PICKUP, p.getAnswerStyle());
        assertTrue(p.getTimer());
        assertEquals(9, p.getTimeLimit());
        // Each spinner position saves the level with that ordinal, starting from a new Player
        // every time.
        for (GameLevel level : GameLevel.values()) {
            settings = settingsFor(new Player());
            ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(level.ordinal());
            assertEquals(level, saved(settings).getLevel());
        }
    }
}
