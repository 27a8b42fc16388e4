/*
 * Robolectric tests of the game screen. Each test builds a GameActivity either from the main
 * screen or straight from a Player in the start intent. It then drives the game by filling the
 * answer field and clicking Next and Back, and checks the screen and the String[][] rows passed to
 * the next started activity. In each row, column 3 holds the given answer and column 4 holds an r
 * or w mark. The countdown test moves Robolectric's paused main looper by hand, and the settings
 * test sends its result back through the helpers in AppTest.
 */
package com.melviro.math4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends AppTest {
    /**
     * Option views in A to D order; the pickup test expects each option's text to start with its
     * letter, a dot and a space.
     */
    static final int[] OPTIONS = {R.id.textView_option1, R.id.textView_option2,
            R.id.textView_option3, R.id.textView_option4};

    /**
     * Sets the text only, with no Done action, so the tests rely on the field being read when Next
     * or Back is clicked.
     */
    static void answer(Activity game, String answer) {
        ((EditText) game.findViewById(R.id.text_edit_answer)).setText(answer);
    }

    static void next(Activity game) {
        game.findViewById(R.id.button_next).performClick();
    }

    static void back(Activity game) {
        game.findViewById(R.id.button_back).performClick();
    }

    /**
     * Pops the intent of the activity the game started last, so call it once per finished game;
     * its extra is the table with one row per question.
     */
    static String[][] results(Activity game) {
        return (String[][]) shadowOf(game).getNextStartedActivity()
                .getSerializableExtra(GameActivity.RESULT_MSG);
    }

    /** Adds the player on the main screen, which stays open behind the game, and presses Start. */
    static GameActivity startFromMain(String name) {
        // The main screen stays open behind the game, and the game gets its player from the intent
        // that Start sends.
        MainActivity main = main().get();
        type(field(main, 0), name);
        clickLabel(main, R.string.text_button_start);
        return follow(main, GameActivity.class);
    }

    @Test
    public void startFromTheMainScreenGreetsThePlayerOnQuestionOne() {
        GameActivity game = startFromMain("Ann");
        assertEquals("Hello Ann", text(game, R.id.text_hello));
        assertEquals("Question 1", text(game, R.id.text_counter));
    }

    @Test
    public void typedAnswersMoveAcrossTenQuestionsAndAreScored() {
        // MEDIUM level with typed answers and no timer: the clock is hidden and Back is not
        // clickable on question one.
        GameActivity game = game(player("Ann", GameLevel.MEDIUM, AnswerStyle.SELF, false)).get();
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_timer).getVisibility());
        assertFalse(game.findViewById(R.id.button_back).isClickable());
        String[] given = new String[10];
        for (int q = 1; q <= 10; q++) {
            assertEquals("Question " + q, text(game, R.id.text_counter));
            int result = solve(game);
            // Answers 1 to 4 are wrong: empty, not a number, one off, and a number too large for
            // an int. Answer 5 is the result with a leading zero, such as 07 for 7, and still
            // counts as right. Answers 6 to 10 are right, so rows 0 to 3 must be w and the rest r.
            given[q - 1] = q == 1 ? "" : q == 2 ? "x" : q == 3 ? String.valueOf(result + 1)
                    : q == 4 ? "99999999999" : q == 5 ? "0" + result : String.valueOf(result);
            answer(game, given[q - 1]);
            // On question 2, Back shows question 1's empty answer and Next brings back the x, so
            // each question keeps its own answer.
            if (q == 2) {
                back(game);
                assertEquals("", text(game, R.id.text_edit_answer));
                next(game);
                assertEquals("x", text(game, R.id.text_edit_answer));
            }
            // The button reads Done only on the tenth question.
            assertEquals(q == 10 ? "Done" : "Next", text(game, R.id.button_next));
            next(game);
        }
        String[][] rows = results(game);
        for (int q = 0; q < 10; q++) {
            assertEquals(given[q], rows[q][3]);
            assertEquals(q < 4 ? "w" : "r", rows[q][4]);
        }
    }

    @Test
    public void anAnswerChangedOnAnEarlierQuestionIsKeptWhenMovingOn() {
        // EASY level with typed answers: a wrong answer is saved, then replaced on a revisit, and
        // the replacement must survive both moving on and the final scoring.
        GameActivity game = game(player("Ann", GameLevel.EASY, AnswerStyle.SELF, false)).get();
        String right = String.valueOf(solve(game));
        answer(game, right + "1");
        next(game);
        back(game);
        answer(game, right);
        next(game);
        back(game);
        assertEquals(right, text(game, R.id.text_edit_answer));
        // Back left the game on question 1, so nine clicks reach question 10 and the tenth click
        // is Done.
        for (int q = 1; q <= 10; q++) next(game);
        ResultActivity result = follow(game, ResultActivity.class);
        assertEquals(right, text(result, R.id.textView_result_ans_1));
        // The first result row shows the corrected answer with the right-answer image.
        assertEquals(R.drawable.ic_right, shadowOf(((ImageView) result
                .findViewById(R.id.imageView_result_1)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickedAnswersOfferFourDistinctOptionsOneOfThemRight() {
        // MASTER level with picked answers: the typed field is disabled and all four options are
        // shown.
        GameActivity game = game(player("Ann", GameLevel.MASTER, AnswerStyle.PICKUP, false)).get();
        assertFalse(game.findViewById(R.id.text_edit_answer).isEnabled());
        for (int q = 1; q <= 10; q++) {
            String right = String.valueOf(solve(game));
            Set<Integer> values = new HashSet<>();
            TextView pick = null;
            for (int i = 0; i < 4; i++) {
                TextView option = game.findViewById(OPTIONS[i]);
                assertEquals(View.VISIBLE, option.getVisibility());
                String shown = option.getText().toString();
                assertEquals("ABCD".charAt(i) + ". ", shown.substring(0, 3));
                int value = Integer.parseInt(shown.substring(3));
                // Set.add returns false on a repeat, so this fails on a duplicate or a negative
                // option.
                assertTrue(shown, value >= 0 && values.add(value));
                // Matching the text after the three-character prefix finds the option holding the
                // result; since the values are distinct, at most one can match.
                if (shown.substring(3).equals(right)) pick = option;
            }
            assertNotNull(pick);
            // Clicking the option copies its value into the answer field, and Next then scores it.
            pick.performClick();
            assertEquals(right, text(game, R.id.text_edit_answer));
            next(game);
        }
        for (String[] row : results(game)) assertEquals("r", row[4]);
    }

    @Test
    public void eachLevelDrawsItsOperandsAndOperatorsWithNoNegativeResult() {
        // Upper bound for both operands at each level, indexed by GameLevel ordinal.
        int[] max = {5, 10, 50, 100};
        for (GameLevel level : GameLevel.values()) {
            // Five games of ten questions per level give fifty questions to check.
            for (int game_no = 0; game_no < 5; game_no++) {
                GameActivity game = game(player("Ann", level, AnswerStyle.SELF, false)).get();
                for (int q = 1; q <= 10; q++) {
                    String[] e = text(game, R.id.text_question).trim().split(" ");
                    int a = Integer.parseInt(e[0]), b = Integer.parseInt(e[2]);
                    assertTrue(a + " " + b, a <= max[level.ordinal()] && b <= max[level.ordinal()]);
                    // Expected operator from the operands. Below MASTER it is minus when a >= b
                    // and a + b is even, otherwise plus. MASTER checks in order: both under 10
                    // gives x; b from 1 to 9 dividing a gives /; then minus or plus by the parity
                    // of a - b. For example, 12 and 4 give /, and 15 and 7 give minus, since 15 %
                    // 7 is 1 and 8 is even.
                    String op = level != GameLevel.MASTER
                            ? (a >= b && (a + b) % 2 == 0 ? "-" : "+")
                            : a < 10 && b < 10 ? "x"
                            : b != 0 && b < 10 && a % b == 0 ? "/"
                            : a >= b && (a - b) % 2 == 0 ? "-" : "+";
                    assertEquals(level + " " + a + " " + b, op, e[1]);
                    // No question may have a negative result.
                    assertTrue(solve(game) >= 0);
                    next(game);
                }
            }
        }
    }

    @Test
    public void countdownShowsTimeTurnsRedKeepsTimeAcrossAPauseAndEndsTheGame() {
        // A stored limit of 1 shows as 2:00, one more minute than the stored value, just as the
        // settings screen shows one more.
        Player ann = player("Ann", GameLevel.EASY, AnswerStyle.SELF, true);
        ann.getPreferences().setTimeLimit(1);
        ActivityController<GameActivity> controller = game(ann);
        GameActivity game = controller.get();
        TextView clock = game.findViewById(R.id.game_timer);
        // The paused main looper runs nothing until idled, and this first idle lets the clock draw
        // its starting value.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2:00", clock.getText().toString());
        // After 55 seconds the clock reads 1:05 and is not yet red.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(55));
        assertEquals("1:05", clock.getText().toString());
        assertNotEquals(Color.RED, clock.getCurrentTextColor());

        // While paused the clock must not count: 30 seconds pass with no change, and after resume
        // 2 seconds take 1:05 to 1:03.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("1:05", clock.getText().toString());
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1:03", clock.getText().toString());
        // Two more minutes pass the end: the clock shows the time-up text in bold red, and the
        // game starts the result screen with all ten rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("Time is up!", clock.getText().toString());
        assertEquals(Color.RED, clock.getCurrentTextColor());
        assertEquals(Typeface.BOLD, clock.getTypeface().getStyle());
        assertEquals(10, results(game).length);
    }

    @Test
    public void savedSettingsRestartTheGameAndReachTheMainScreen() {
        // A game is started from main and moved to question 2, then its settings are changed to
        // MASTER at spinner position 3, picked answers and the timer toggled off.
        GameActivity game = startFromMain("Ann");
        next(game);
        PreferenceActivity settings = openSettings(game);
        ((Spinner) settings.findViewById(R.id.spinner_difficulty)).setSelection(3);
        settings.findViewById(R.id.checkBox_answer_style_choice).performClick();
        settings.findViewById(R.id.toggleButton_timer).performClick();
        clickLabel(settings, R.string.text_button_save);
        // Idles the main looper so anything posted by Save runs before the result is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        returnResult(game, settings);

        // The delivered result restarts the game on question 1 with the new settings shown, and
        // stores them in the player's own preferences file.
        assertEquals("Question 1", text(game, R.id.text_counter));
        assertEquals(View.INVISIBLE, game.findViewById(R.id.game_timer).getVisibility());
        assertFalse(game.findViewById(R.id.text_edit_answer).isEnabled());
        assertEquals(View.VISIBLE, game.findViewById(OPTIONS[0]).getVisibility());
        assertEquals(GameLevel.MASTER.ordinal(), prefs("Ann").getInt(PlayerManager.PREF_KEY_LEVEL, -1));
        assertFalse(prefs("Ann").getBoolean(PlayerManager.PREF_KEY_TIMER, true));
    }

    @Test
    public void turningTheDeviceKeepsQuestionsPositionAndAnswers() {
        // DIFFICULT level with typed answers: answer 12 on question 1, move to question 2, then
        // switch to landscape.
        ActivityController<GameActivity> controller = game(player("Ann", GameLevel.DIFFICULT, AnswerStyle.SELF, false));
        GameActivity game = controller.get();
        String first = text(game, R.id.text_question);
        answer(game, "12");
        next(game);
        String second = text(game, R.id.text_question);
        Configuration land = new Configuration(game.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity reference is read after the change; it must still show question 2, and
        // Back must show question 1 with its answer.
        controller.configurationChange(land);
        assertEquals("Question 2", text(game, R.id.text_counter));
        assertEquals(second, text(game, R.id.text_question));
        back(game);
        assertEquals(first, text(game, R.id.text_question));
        assertEquals("12", text(game, R.id.text_edit_answer));
    }
}
