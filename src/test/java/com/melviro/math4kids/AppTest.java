package com.melviro.math4kids;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Helpers that drive the app's screens as a person and the host would. */
abstract class AppTest {
    static final int[] NAME_FIELDS = {R.id.dialog_edittext_player1, R.id.dialog_edittext_player2,
            R.id.dialog_edittext_player3, R.id.dialog_edittext_player4};

    /** The app keeps its players in statics; each test starts as a new process would. */
    @Before
    public void newProcess() throws Exception {
        setStatic(MainActivity.class, "m_player_manager", null);
        setStatic(MainActivity.class, "m_cur_playername", "");
        setStatic(MainActivity.class, "m_receiver_registered", false);
        setStatic(GameActivity.class, "m_cur_player", new Player());
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static EditText field(Activity a, int index) {
        return a.findViewById(NAME_FIELDS[index]);
    }

    /** Focuses a name field, types into it and presses Done. */
    static void type(EditText field, String name) {
        field.requestFocus();
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Clicks the button that shows this label, through the layout's onClick. */
    static void clickLabel(Activity a, int label) {
        findLabel(a.getWindow().getDecorView(), a.getString(label)).performClick();
    }

    private static View findLabel(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findLabel(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Starts the activity that the given one started last. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        return launch(type, shadowOf(from).getNextStartedActivity()).get();
    }

    /** Creates, starts and resumes as one launch, with no message handled in between. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).create().start().resume();
    }

    static Player player(String name, GameLevel level, AnswerStyle style, boolean timer) {
        Player p = new Player();
        p.setPlayerName(name);
        p.getPreferences().setLevel(level);
        p.getPreferences().setAnswerStyle(style);
        p.getPreferences().setTimer(timer);
        return p;
    }

    static ActivityController<GameActivity> game(Player p) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra(MainActivity.CURRENT_PLAYER_MSG, p);
        return launch(GameActivity.class, intent);
    }

    /** Opens the settings screen from the caller as startActivityForResult does. */
    static PreferenceActivity openSettings(Activity caller) {
        clickLabel(caller, R.string.text_button_settings);
        ActivityController<PreferenceActivity> c = Robolectric.buildActivity(PreferenceActivity.class,
                shadowOf(caller).peekNextStartedActivityForResult().intent);
        shadowOf(c.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
        return c.setup().get();
    }

    /** Hands the settings screen's result back to its caller. */
    static void returnResult(Activity caller, PreferenceActivity settings) {
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    /** The result of the question on screen, "a op b". */
    static int solve(Activity game) {
        String[] q = text(game, R.id.text_question).trim().split(" ");
        int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
        switch (q[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "x": return a * b;
            default: return a / b;
        }
    }
}
