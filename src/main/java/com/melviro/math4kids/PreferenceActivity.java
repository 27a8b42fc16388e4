/*
 * Shows and edits one player's game preferences. onCreate picks the intent extra key from the
 * calling activity's short class name and reads a Player from it, falling back to a new Player for
 * any other caller. It then loads the timer flag, time limit, level and answer style into the
 * widgets. The seek bar's 0-based progress is shown one higher in a label that is moved to sit
 * above the thumb, both after the first layout and on each change. savePreference builds a new
 * Preferences from the widgets, returns it as the result and, unless the caller is the main
 * screen, also broadcasts it.
 */
package com.melviro.math4kids;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

public class PreferenceActivity extends MathKidsBaseActivity implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Extra key for both the result intent and the broadcast, so receivers of either read the
	 * Preferences under the same name.
	 */
	public final static String SELECTED_PREFERENCE_MSG = "com.melviro.math4kids.SELECTED_PREFERENCE_MESSAGE";

	private ToggleButton m_timer_style;
	private SeekBar m_timer_limit;
	private TextView m_progress;
	/**
	 * Holds the progress loaded in onCreate and is not updated on later changes, so it only drives
	 * the first label placement.
	 */
	private int m_cur_progress = 5;
	private Spinner m_difficult_level;

	// Answer Style check box
	private CheckBox m_answer_choice;
	private CheckBox m_answer_self;
	/**
	 * Progress runs 0 to 9, shown as 1 to 10 in the label.
	 */
	private final int MAX_TIME_LIMIT = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preference);

		// Retrieve players' preferences
		Intent intent = getIntent();
		Player cur_player = new Player();
		// The extra key differs per caller, so the short class name decides which constant to
		// read.
		if (getCallingActivity().getShortClassName().equals(".MainActivity")) {
			cur_player = intent.getParcelableExtra(MainActivity.CURRENT_PLAYER_PREF_MSG);
		} else if (getCallingActivity().getShortClassName().equals(".GameActivity")) {
			cur_player = intent.getParcelableExtra(GameActivity.CURRENT_PLAYER_PREF_MSG);
		}

		// Initialise Time Style Toogle Button
		m_timer_style = findViewById(R.id.toggleButton_timer);

		// Initialise SeekBar for Time Limit
		m_timer_limit = findViewById(R.id.seekBar_timelimit);
		m_timer_limit.setOnSeekBarChangeListener(this);

		// Initialise TextView to show progress
		m_progress = findViewById(R.id.textView_progress);
		m_timer_limit.setMax(MAX_TIME_LIMIT);

		// Set the time limit selected by players
		m_cur_progress = cur_player.getPreferences().getTimeLimit();
		m_timer_limit.setProgress(m_cur_progress);
		// Stored limit 4 shows as "5".
		m_progress.setText(String.valueOf(m_cur_progress + 1));

		// Before layout the bar's left and right are equal, so any placement done so far lands at
		// x 0; this repeats it once real bounds exist.
		ViewTreeObserver vto = m_timer_limit.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				// Removed first so the placement runs only once, not on every later layout pass.
				m_timer_limit.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// Progress label changes according to the SeekBar position
				int seek_label_pos = ((m_timer_limit.getRight() - m_timer_limit.getLeft())
						* m_timer_limit.getProgress() / m_timer_limit.getMax())
						+ m_timer_limit.getLeft();

				// Label x is the thumb's share of the bar width plus the left edge, with integer
				// division: left 20, right 320, progress 4 gives 300*4/9 = 133, plus 20 = 153, so
				// x 147 (or 142 past progress 5).
				if (m_cur_progress <= 5)
					m_progress.setX(seek_label_pos - 6);
				else
					m_progress.setX(seek_label_pos - 11);
			}
		});

		// Timer style selection
		if (!cur_player.getPreferences().getTimer()) {
			// Only the off case is applied; when the timer is on the layout's own toggle and bar
			// states stand.
			m_timer_style.setChecked(false);
			m_timer_limit.setEnabled(false);
		}

		// Difficult Level
		m_difficult_level = findViewById(R.id.spinner_difficulty);
		// The spinner position is the level's ordinal; savePreference maps positions 0 to 3 back
		// to levels.
		m_difficult_level.setSelection(cur_player.getPreferences().getLevel().ordinal());

		// Answer style
		m_answer_choice = findViewById(R.id.checkBox_answer_style_choice);
		m_answer_self = findViewById(R.id.checkBox_answer_style_keyin);
		// Only PICKUP changes the boxes; other styles keep the layout's initial check states.
		if (cur_player.getPreferences().getAnswerStyle() == AnswerStyle.PICKUP) {
			m_answer_choice.setChecked(true);
			m_answer_self.setChecked(false);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for changes set in code as well as by the user, since fromUser is not checked.
		m_progress.setText(String.valueOf(progress + 1));

		
		// Progress label changes according to the SeekBar position
		int seek_label_pos = ((m_timer_limit.getRight() - m_timer_limit.getLeft())
				* m_timer_limit.getProgress() / m_timer_limit.getMax())
				+ m_timer_limit.getLeft();

		// Same placement as after layout, but the offset threshold uses the new progress.
		if (progress <= 5)
			m_progress.setX(seek_label_pos - 6);
		else
			m_progress.setX(seek_label_pos - 11);
	}

	/**
	 * Required by the listener interface; no action on touch start or end.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * The limit value is kept when the bar is disabled, so turning the timer back on restores it.
	 */
	public void timerToggleButtonClick(View v) {
		if (v.getId() == R.id.toggleButton_timer) {
			if (!m_timer_style.isChecked()) {
				m_timer_limit.setEnabled(false);
			} else {
				m_timer_limit.setEnabled(true);
			}
			m_progress.setText(String.valueOf(m_timer_limit.getProgress() + 1));
		}
	}

	/**
	 * Unchecking either box checks the other and checking one clears the other, so exactly one
	 * stays checked.
	 */
	public void handleAnswerStyleChange(View v) {
		if (v.getId() == R.id.checkBox_answer_style_choice) {
			if (m_answer_choice.isChecked()) {
				m_answer_self.setChecked(false);
			} else {
				m_answer_self.setChecked(true);
			}
		} else if (v.getId() == R.id.checkBox_answer_style_keyin) {
			if (m_answer_self.isChecked()) {
				m_answer_choice.setChecked(false);
			} else {
				m_answer_choice.setChecked(true);
			}
		}
	}

	public void savePreference(View v) {
		// Starts from constructor defaults, so a spinner position outside 0 to 3 leaves the level
		// EASY.
		Preferences pref = new Preferences();
		if (m_answer_self.isChecked()) {
			pref.setAnswerStyle(AnswerStyle.SELF);
		} else {
			pref.setAnswerStyle(AnswerStyle.PICKUP);
		}
		if (m_timer_style.isChecked()) {
			pref.setTimer(true);
		} else {
			pref.setTimer(false);
		}
		// Stored as raw 0-based progress even when the timer is off.
		pref.setTimeLimit(m_timer_limit.getProgress());
		switch (m_difficult_level.getSelectedItemPosition()) {
		case 0:
			pref.setLevel(GameLevel.EASY);
			break;
		case 1:
			pref.setLevel(GameLevel.MEDIUM);
			break;
		case 2:
			pref.setLevel(GameLevel.DIFFICULT);
			break;
		case 3:
			pref.setLevel(GameLevel.MASTER);
			break;
		}

		// Any caller other than the main screen takes the second branch.
		if (getCallingActivity().getShortClassName().equals(".MainActivity")) {
			Intent myIntentToReturn = new Intent(this, MainActivity.class);
			myIntentToReturn.putExtra(SELECTED_PREFERENCE_MSG, pref);
			setResult(RESULT_OK, myIntentToReturn);
		} else {
			Intent myIntentToReturn = new Intent(this, GameActivity.class);
			myIntentToReturn.putExtra(SELECTED_PREFERENCE_MSG, pref);
			setResult(RESULT_OK, myIntentToReturn);

			// Broadcast the update to all players
			Intent intent = new Intent();
			intent.setAction(MainActivity.PLAYERS_PREF_CHANGED_MSG);
			intent.putExtra(SELECTED_PREFERENCE_MSG, pref);
			this.sendBroadcast(intent);
		}
		finish();
	}

	/**
	 * No result is set, so the caller receives RESULT_CANCELED and nothing is saved.
	 */
	public void cancelPreference(View v) {
		finish();
	}
}
