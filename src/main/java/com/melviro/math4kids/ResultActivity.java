/*
 * Shows the end-of-round summary. onCreate unpacks the question rows that GameActivity put into
 * the starting Intent and fills one result row per question with its number, equation, given
 * answer and a right or wrong icon. It then counts the right answers to pick a closing message.
 * The four view arrays must be filled from the layout before the display loop reads them.
 * playAgain and changePlayer start GameActivity or MainActivity.
 */
package com.melviro.math4kids;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultActivity extends MathKidsBaseActivity {

    /**
     * One slot per result row in activity_result, one row per question; the layout's ten rows must
     * match MAX_NUM_QUESTIONS.
     */
    private TextView[] m_tvnum = new TextView[GameActivity.MAX_NUM_QUESTIONS];
    /**
     * Parallel to m_tvnum: index pos in each of the four arrays belongs to question pos + 1.
     */
    private TextView[] m_tvequ = new TextView[GameActivity.MAX_NUM_QUESTIONS];
    private TextView[] m_tvans = new TextView[GameActivity.MAX_NUM_QUESTIONS];
    private ImageView[] m_ivs = new ImageView[GameActivity.MAX_NUM_QUESTIONS];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // Get the Intent that started this activity and extract the equations
        // that GameActivity put into it as a serialized array of rows
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extra comes back typed as Object[], with each element a String[] row; the cast
        // throws ClassCastException if the extra holds another type.
        Object[] objectArray = (Object[]) bundle
                .getSerializable(GameActivity.RESULT_MSG);
        int row = objectArray.length;
        int col = 0;
        if (row > 0) {
            // The column count is read from the first row only; with zero rows the matrix is 0 by
            // 0.
            col = ((Object[]) objectArray[0]).length;
        }
        String[][] m_equations = new String[row][col];

        int i = 0;
        for (Object obj : objectArray) {
            // Each preallocated inner array is replaced by the deserialized row itself, so only
            // the row count of the allocation matters.
            m_equations[i++] = (String[]) obj;
        }

        m_tvnum[0] = findViewById(R.id.textView_result_num_1);
        m_tvnum[1] = findViewById(R.id.textView_result_num_2);
        m_tvnum[2] = findViewById(R.id.textView_result_num_3);
        m_tvnum[3] = findViewById(R.id.textView_result_num_4);
        m_tvnum[4] = findViewById(R.id.textView_result_num_5);
        m_tvnum[5] = findViewById(R.id.textView_result_num_6);
        m_tvnum[6] = findViewById(R.id.textView_result_num_7);
        m_tvnum[7] = findViewById(R.id.textView_result_num_8);
        m_tvnum[8] = findViewById(R.id.textView_result_num_9);
        m_tvnum[9] = findViewById(R.id.textView_result_num_10);

        m_tvequ[0] = findViewById(R.id.textView_result_ques_1);
        m_tvequ[1] = findViewById(R.id.textView_result_ques_2);
        m_tvequ[2] = findViewById(R.id.textView_result_ques_3);
        m_tvequ[3] = findViewById(R.id.textView_result_ques_4);
        m_tvequ[4] = findViewById(R.id.textView_result_ques_5);
        m_tvequ[5] = findViewById(R.id.textView_result_ques_6);
        m_tvequ[6] = findViewById(R.id.textView_result_ques_7);
        m_tvequ[7] = findViewById(R.id.textView_result_ques_8);
        m_tvequ[8] = findViewById(R.id.textView_result_ques_9);
        m_tvequ[9] = findViewById(R.id.textView_result_ques_10);

        m_tvans[0] = findViewById(R.id.textView_result_ans_1);
        m_tvans[1] = findViewById(R.id.textView_result_ans_2);
        m_tvans[2] = findViewById(R.id.textView_result_ans_3);
        m_tvans[3] = findViewById(R.id.textView_result_ans_4);
        m_tvans[4] = findViewById(R.id.textView_result_ans_5);
        m_tvans[5] = findViewById(R.id.textView_result_ans_6);
        m_tvans[6] = findViewById(R.id.textView_result_ans_7);
        m_tvans[7] = findViewById(R.id.textView_result_ans_8);
        m_tvans[8] = findViewById(R.id.textView_result_ans_9);
        m_tvans[9] = findViewById(R.id.textView_result_ans_10);

        m_ivs[0] = findViewById(R.id.imageView_result_1);
        m_ivs[1] = findViewById(R.id.imageView_result_2);
        m_ivs[2] = findViewById(R.id.imageView_result_3);
        m_ivs[3] = findViewById(R.id.imageView_result_4);
        m_ivs[4] = findViewById(R.id.imageView_result_5);
        m_ivs[5] = findViewById(R.id.imageView_result_6);
        m_ivs[6] = findViewById(R.id.imageView_result_7);
        m_ivs[7] = findViewById(R.id.imageView_result_8);
        m_ivs[8] = findViewById(R.id.imageView_result_9);
        m_ivs[9] = findViewById(R.id.imageView_result_10);

        int right_answers = 0;
        // The loop always runs MAX_NUM_QUESTIONS times, so the extra must carry at least that many
        // rows, each with at least five entries.
        for (int pos = 0; pos < GameActivity.MAX_NUM_QUESTIONS; pos++) {
            m_tvnum[pos].setText((pos + 1) + ":");
            // Entries 0 to 2 are joined with spaces to form the equation, entry 3 is the shown
            // answer and entry 4 is the mark. For example, the row {"3", "+", "4", "7", "r"} shows
            // "3 + 4", the answer "7" and the right icon.
            m_tvequ[pos].setText(m_equations[pos][0] + " " + m_equations[pos][1]
                    + " " + m_equations[pos][2]);
            m_tvans[pos].setText(m_equations[pos][3]);
            // Only the exact string "r" counts as right; any other mark gets the wrong icon.
            if (m_equations[pos][4].equals("r")) {
                m_ivs[pos].setImageResource(R.drawable.ic_right);
                right_answers++;
            } else {
                m_ivs[pos].setImageResource(R.drawable.ic_wrong);
            }
        }

        TextView final_word = findViewById(R.id.textView_result_final);
        // With ten questions, 0 to 5 right gives the work-harder text, 6 to 9 gives well done and
        // 10 gives perfect. For example, 7 right lands in the second branch.
        if (right_answers <= 5) {
            final_word.setText(getString(R.string.text_work_harder));
        } else if (right_answers > 5
                && right_answers <= 9) {
            final_word.setText(getString(R.string.text_welldone));
        } else if (right_answers == GameActivity.MAX_NUM_QUESTIONS) {
            final_word.setText(getString(R.string.text_perfect));
        }
    }

    public void playAgain(View v) {
        // The Intent carries no extras, so GameActivity starts a fresh round. This activity is not
        // finished and stays behind it on the back stack.
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);
    }

    public void changePlayer(View v) {
        // Returns to MainActivity, presumably to choose another player. This screen is left on the
        // back stack in the same way.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
