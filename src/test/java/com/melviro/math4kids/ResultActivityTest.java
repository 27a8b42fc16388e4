/*
 * Robolectric tests of the result screen, launched either with a built table of ten rows or at the
 * end of a played game. Each row holds the question, the operator, the second operand, the answer,
 * an r or w mark, and an empty sixth field. The screen shows each question with its mark image,
 * number and answer, plus closing words that the tests tie to the count of r marks.
 */
package com.melviro.math4kids;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest extends AppTest {
    /**
     * View ids for the questions and the mark images, in row order from first to tenth.
     */
    static final int[] QUES = {R.id.textView_result_ques_1, R.id.textView_result_ques_2,
            R.id.textView_result_ques_3, R.id.textView_result_ques_4, R.id.textView_result_ques_5,
            R.id.textView_result_ques_6, R.id.textView_result_ques_7, R.id.textView_result_ques_8,
            R.id.textView_result_ques_9, R.id.textView_result_ques_10};
    static final int[] IMAGES = {R.id.imageView_result_1, R.id.imageView_result_2,
            R.id.imageView_result_3, R.id.imageView_result_4, R.id.imageView_result_5,
            R.id.imageView_result_6, R.id.imageView_result_7, R.id.imageView_result_8,
            R.id.imageView_result_9, R.id.imageView_result_10};

    /**
     * Builds rows of i + 1 with answer i + 1 for i from 0 to 9, marks the first right rows r and
     * the rest w, and launches the screen on them. For example, right = 6 marks rows 0 to 5 as
     * right.
     */
    static ResultActivity result(int right) {
        String[][] rows = new String[10][];
        for (int i = 0; i < 10; i++) {
            rows[i] = new String[]{String.valueOf(i), "+", "1", String.valueOf(i + 1), i < right ? "r" : "w", ""};
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra(GameActivity.RESULT_MSG, rows);
        return launch(ResultActivity.class, intent).get();
    }

    @Test
    public void tenRowsWithMarksAndClosingWordsByScore() {
        ResultActivity screen = result(6);
        for (int i = 0; i < 10; i++) {
            assertEquals(i + " + 1", text(screen, QUES[i]));
            assertEquals(i < 6 ? R.drawable.ic_right : R.drawable.ic_wrong, shadowOf(
                    ((ImageView) screen.findViewById(IMAGES[i])).getDrawable()).getCreatedFromResId());
        }
        // Row 10 shows its number with a colon and its answer 10, which is 9 + 1.
        assertEquals("10:", text(screen, R.id.textView_result_num_10));
        assertEquals("10", text(screen, R.id.textView_result_ans_10));
        // Scores of 0 and 5 expect the work-harder words, 6 and 9 expect well done, and 10 expects
        // perfect.
        int[] scores = {0, 5, 6, 9, 10};
        int[] words = {R.string.text_work_harder, R.string.text_work_harder, R.string.text_welldone,
                R.string.text_welldone, R.string.text_perfect};
        for (int i = 0; i < scores.length; i++) {
            ResultActivity shown = result(scores[i]);
            assertEquals(shown.getString(words[i]), text(shown, R.id.textView_result_final));
        }
    }

    @Test
    public void playAgainStartsANewGameForTheSamePlayerAndChangePlayerReturnsToTheMainScreen() {
        GameActivity first = game(player("Ann", GameLevel.EASY, AnswerStyle.SELF, false)).get();
        // Ten Next clicks from question 1 finish the game and start the result screen.
        for (int q = 1; q <= 10; q++) first.findViewById(R.id.button_next).performClick();
        ResultActivity screen = follow(first, ResultActivity.class);
        clickLabel(screen, R.string.text_button_playagain);
        // follow pops the new game's intent, so the next intent read from the screen is the one
        // that Change player starts.
        GameActivity again = follow(screen, GameActivity.class);
        assertEquals("Hello Ann", text(again, R.id.text_hello));
        assertEquals("Question 1", text(again, R.id.text_counter));
        clickLabel(screen, R.string.text_button_changeplayer);
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
