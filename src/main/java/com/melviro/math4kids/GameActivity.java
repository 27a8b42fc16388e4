package com.melviro.math4kids;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigInteger;
import java.util.Random;

/*public class GameActivity:- This class handles main activity, which involves game start,setting main, reset game, 
 * settings    
 *  input parameters: (Intent) Extras sent from previous activity like MainActivity or PreferenceActivity, etc 
 * 	output parameters: user interface for the game
 */  
public class GameActivity extends MathKidsBaseActivity {

	// Set of constants used in GameActivity 
	public static final int MAX_NUM_QUESTIONS = 10;
	/**
	 * Columns per equation: 0 first number, 1 operator, 2 second number, 3 given answer, 4 r/w
	 * mark, 5 correct answer.
	 */
	public static final int NUM_COL = 6;
	public static final String  CURRENT_PLAYER_PREF_MSG = "com.melviro.math4kids.GameActivity.CUR_PLAYER_MESSAGE";
	public static final String  RESULT_MSG = "com.melviro.math4kids.GameActivity.RESULT_MESSAGE";
	
	// Some private member variables
	private static Player m_cur_player = new Player();
	private TextView m_question;		// Container of math equation 
	private Button   m_back_button; 	// Back button
	private Button   m_next_button; 	// Next button 
	private EditText m_answer;			// Container of user's (given) answer
	private TextView m_question_counter;// The question counter 
	private TextView m_clock;			// The clock, if there is any for timer
	private Animation m_anim;			// The animation, if we need any
	private CountDownTimer m_game_timer;// The timer 
	private GameLevel m_level;			// Game level 
	private final int NUM_OPTIONS = 4;	// Number of options showed if user choice of option style is PICKUP
	private final String OP_PLUS  = "+";// Addition operand 
	private final String OP_MINUS = "-";// Subtraction operand 
	private final String OP_TIMES = "x";// Multiplication operand 
	private final String OP_DIVIDE= "/";// Division operand 
	private final String ANSWER_RIGHT = "r";// Correct answer 
	private final String ANSWER_WRONG = "w";// Wrong answer
	private Random m_rand; 				// Randomizer 
	private int m_min;					// Minimum value for our numbers in math operands
	private int m_max;					// Maximum value for our numbers in math operands	
	/**
	 * Question positions are 1-based and stay within 1..MAX_NUM_QUESTIONS, so array rows are
	 * always pos-1.
	 */
	private int m_cur_question = 1; 	// Counter - to keep track of the current question on display
	/**
	 * The furthest question reached; moving forward below it only redisplays existing questions.
	 */
	private int m_num_questions = 1;	// Number of question displayed so far
	private long m_time_left = 0;		// Time left

	private TextView m_options[] = new TextView[NUM_OPTIONS];		// Container for possible options being shown 
	/**
	 * Each label is exactly three characters, which answerSelect relies on when it strips the
	 * label.
	 */
	private final String[] m_option_letters = new String[]{"A. ","B. ","C. ","D. "}; // Possible options' labels 
	private AnswerStyle m_answer_style; // The style for a user to answer his/her questions	
	private String[][] m_equations = new String[MAX_NUM_QUESTIONS][NUM_COL]; // Container of 10 equations 
	
	private boolean m_result_shown = false; // To make sure the result summary will be shown only once, regardless
											// the user moving back&forth between question or done game.
	private boolean m_orientationChanged = false; // The flag used for keeping track of orientation change

	/**
	 * Matched in onActivityResult to pick out the preferences screen's reply.
	 */
	private final int GET_PREFERENCE_REQUEST = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);


        // m_cur_player is static, so it survives across activity instances; the extra replaces it
        // only when present.
        Player player = getIntent().getParcelableExtra(
        		MainActivity.CURRENT_PLAYER_MSG);
        if (player != null) {
        	m_cur_player = player;
        }
        
        // init must bind all views before startGame uses them.
        init();
		startGame();
	}

	// Initialize all member variables
	private void init() {
		// Intitiate all GUI components
	    m_question = findViewById(R.id.text_question);
	    
	    m_back_button = findViewById(R.id.button_back);
	    m_next_button = findViewById(R.id.button_next);
	    m_answer      = findViewById(R.id.text_edit_answer);
	    m_question_counter = findViewById(R.id.text_counter);
	    m_question_counter.setTextSize(20);

	    m_clock = findViewById(R.id.game_timer);

	    // Get ready the options which will be using only if the user 
	    // choice of answer style is PICKUP from the 4 options A, B, C and D.
	    // Keep track of these 4 components in an array called m_options.
	    
	    m_options[0] = findViewById(R.id.textView_option1);
	    m_options[1] = findViewById(R.id.textView_option2);
	    m_options[2] = findViewById(R.id.textView_option3);
	    m_options[3] = findViewById(R.id.textView_option4);
	}

	// Update the counter which shows the number of current question 
	// The counter text position is not going to change so we use it
	// as a blackboard to display question number.
	private void updateCounter(int pos) {
		m_question_counter.setText(getString(R.string.text_label_counter) + " " + pos);
	}
	
	// Create 10 questions
	private void createQuestions() {
		
		for (int i = 0; i < MAX_NUM_QUESTIONS; i++) {
	  	   // nextInt excludes its bound, so the +1 makes both ends inclusive: EASY draws from
	  	   // 0..5.
	  	   int first_num  = m_rand.nextInt(m_max - m_min + 1) + m_min;
	  	   int second_num = m_rand.nextInt(m_max - m_min + 1) + m_min;
	  	   String operand = determineOperand(first_num, second_num);
	  	   m_equations[i][0] = String.valueOf(first_num);
	  	   m_equations[i][2] = String.valueOf(second_num);
	  	   m_equations[i][1] = operand;  		
	  	   m_equations[i][3] = "";
	  	   // Every answer starts marked wrong, so an unanswered question counts as wrong.
	  	   m_equations[i][4] = ANSWER_WRONG; 
	  	   // The correct answer is kept as a string; createOptions and validateAnswer parse it
	  	   // back with Integer.valueOf.
	  	   m_equations[i][5] = correctAnswer(first_num, second_num, operand);			
		}
	}

	// Return correct answer to a specific equation 
	private String correctAnswer(int first, int second, String oper) {
		
		return (oper.equalsIgnoreCase(OP_PLUS))? String.valueOf(first + second) :
			   (oper.equalsIgnoreCase(OP_MINUS))? String.valueOf(first - second) : 
			   (oper.equalsIgnoreCase(OP_TIMES))? String.valueOf(first * second) :
			   (oper.equalsIgnoreCase(OP_DIVIDE))? String.valueOf(first / second) :
			   ""; 
	}
	
	// Determine which operand will be used for equation. 
	private String determineOperand(int first, int second) {
		
		// MASTER: both under 10 gives multiplication, e.g. 7 x 8 = 56; else exact division by
		// 1..9; else subtraction when first >= second and the difference is even; else addition.
		// Other levels subtract when first >= second and the sum is even, e.g. 4 - 2, otherwise
		// add. Every answer is non-negative.
		return (m_level == GameLevel.MASTER)? 
				((first < 10 && second < 10)? OP_TIMES : 
				// This ensures that no divisor will be zero 
				((second != 0 && second < 10) && (first % second == 0))? OP_DIVIDE :				
				// This ensures that no negative answer will be shown for MASTER level
				((first >= second) && (first - second) % 2 == 0)? OP_MINUS :				
					OP_PLUS ) :
				// This ensures that no negative answer will be shown for other level
				((first >= second) && (first + second) % 2 == 0)? OP_MINUS :				
	            	OP_PLUS;                
	}	
	
	// Define the range for our numbers in math equation based on
	// user's level choice.
	private void defineRange(GameLevel level) {
		// There is no default branch; a level outside these four keeps the previous range.
		switch (level) {
		  case EASY:
			  m_max = 5;
			  m_min = 0;
			  break;
		  case MEDIUM:
			  m_max = 10;
			  m_min = 0;
			  break;
		  case DIFFICULT:
			  m_max = 50;
			  m_min = 0;
			  break;
		  case MASTER:
			  m_max = 100;
			  m_min = 0;
		}
	}
	
	// Back to pre question. 
	public void backToPreQuestion(View v) {
		// If the current question is the last one, now we display the "Next" as status
		if (m_cur_question == MAX_NUM_QUESTIONS) {
			m_next_button.setText(getString(R.string.text_button_next));
		}
		
		// Update the answer when the user navigate to other question directly or by
		// pressing back or next button
		updateAnswer(m_cur_question);
	    // The back button is unclickable on question 1, which keeps this from going below 1.
	    m_cur_question--;
	    
	    // If the current question showed is the first one, the back button
	    // will be disabled and hence do not need to handle back to previous
	    // question in this case. 
	    if (m_cur_question == 1) {
	    	m_back_button.setClickable(false);
	    }
	    
	    updateCounter(m_cur_question);
	    showEquation(m_cur_question);
	}
	
	// Popup setting bar 
	public void goToSettings(View v) {
        // Cancel the timer first before going to Preference screen
		if (m_cur_player.getPreferences().getTimer()) {
			m_game_timer.cancel();
			// Zeroing the remaining time stops onResume from restarting this countdown; startGame
			// builds a new timer when preferences come back.
			m_time_left = 0;
        }

        // The setting/preference will be shown in a new activity 
        Intent intent = new Intent(this, PreferenceActivity.class);
        intent.putExtra(CURRENT_PLAYER_PREF_MSG,m_cur_player);
		// The reply arrives in onActivityResult under GET_PREFERENCE_REQUEST.
		startActivityForResult(intent, GET_PREFERENCE_REQUEST);		
	}
		
	// Update the answer value for this equation in an array, just in case 
	// we want to return to previous equation to change the answer and also
	// the case when we reached the last question, displayed the summary 
	// and we want to return to the last question to change/update the answer. 
	// In the latter case we just updated the array with the answer
	// to the last question and not yet "submitted" for the summary to display.
	private void updateAnswer(int pos) {
		// We keep the answer in an array so when the user return to previous 
		// question, his/her answer will still be there for him/her to edit.	
	    m_equations[pos-1][3] = m_answer.getText().toString();
	    // validateAnswer reads the edit field, not the stored string, so the field must already
	    // hold this answer.
	    validateAnswer(pos);
	}
	
	// Update the answer field 
	private void updateAnswer(String answer, int pos) {
		// We keep the answer in an array so when the user return to previous 
		// question, his/her answer will still be there for him/her to edit.	
	    m_equations[pos-1][3] = answer;
	    // The field must be set before validateAnswer, which reads from it.
	    m_answer.setText(answer);
	    validateAnswer(pos);	    	
	}
	
	// Validate the correctness of an answer 
	private void validateAnswer(int pos) {
		// Compared the user given answer with the correct answer and store the
		// result at 5th cell of our matrix form.
		
		// If the user left the answer empty then we consider the answer wrong 
		if (m_answer.getText().toString().equalsIgnoreCase("")) {
			m_equations[pos-1][4] = ANSWER_WRONG;
		// If the user typed the answer in any form but numerical value 
        // then we consider the answer wrong.
        } else if (!isValidNumber(m_answer.getText().toString())) {
        	m_equations[pos-1][4] = ANSWER_WRONG;
        } else {	
	        // Both sides are compared as integers of any length, so "07" matches 7.
	        boolean ans   = new BigInteger(m_equations[pos-1][5])
	        		.equals(new BigInteger(m_answer.getText().toString()));
	        m_equations[pos-1][4] = (ans)? ANSWER_RIGHT : ANSWER_WRONG;
        }

	}
	
	// Determine if a string is a number or not.
	// In our case specifically it may not be necessary like parsing number
	// out of large string, etc.
	private boolean isValidNumber(String in) {
		boolean number = true;
	    // Only digits pass, so a minus sign or decimal point marks the answer wrong; correct
	    // answers are never negative.
	    for (int i = 0; i < in.length(); i++){
	        if(!Character.isDigit(in.charAt(i))){
	        	number = false;
	        	break;
	        }                   
	    }
	    return number;		
	}
	
	// Go to next question. 
	public void goToNextQuestion(View v) {
        // First enable back button if not yet. If it's the first question 
        // back button status will be disabled and disabled so we need to do 
        // this whenever we proceed to second question from first one.
		if (m_cur_question == 1) {
        	m_back_button.setClickable(true);	    	
	    } else if (m_cur_question == (MAX_NUM_QUESTIONS -1)) {		    		
	        m_next_button.setText(getString(R.string.text_button_done));
	    } else if (m_cur_question == MAX_NUM_QUESTIONS) {
	    	// If we are in last question, hence time will finish on this question
	    	// so we will now cancel the running timer and display the summary.
			if (m_clock.getVisibility() != View.INVISIBLE) {
	    		m_game_timer.cancel();
	    		m_time_left = 0;
	    	}
			updateAnswer(m_cur_question);
			
			showResult();
			// Returning here leaves m_cur_question at MAX_NUM_QUESTIONS, so Done can be pressed
			// again.
			return;  // no more question to show
	    }
		
        // If it currently on a new question then create and display one 
        // otherwise just display the next question in order to keep the order
        // consistent, i.e. if we navigate from Q2 to Q1 but then decided to go 
        // forward then we want to display Q1 to Q2 again not continue from the
        // question where we left off which is Q2 so proceed to Q3 onward. 
		if (m_cur_question == m_num_questions) {
		    // Update the answer that user had typed/given for the current question
			// so that when user return back to here again then it will be there for 
			// him/her to see/edit.
			updateAnswer(m_cur_question);

			// Moving onto a new question raises the furthest-reached count.
			m_num_questions++; 
		} else if (m_cur_question < m_num_questions) {
			updateAnswer(m_cur_question);
		}
		
	    m_cur_question++;  
	    updateCounter(m_cur_question);
	    showEquation(m_cur_question);
	}

	// Handles displaying the result screen when hit done at last question. 
	// Result is shown in a separated activity so we have to spawn a new activity
	// from here. 
	private void showResult() {
		// This guard stops a second result screen when both Done and the timer's onFinish reach
		// here.
		if (!m_result_shown) {
	        // Cancelled the timer if user done the game before time was up
			if (m_cur_player.getPreferences().getTimer()) {
		        m_game_timer.cancel();
		        m_time_left = 0;
		    } 
		    updateAnswer(m_cur_question); // Keep the latest question answer
		    
			Intent intent = new Intent(this, ResultActivity.class);		
			Bundle b = new Bundle();
			// Pass the whole array; the next activity converts it into strings if needed.
			b.putSerializable(RESULT_MSG, m_equations);
			intent.putExtras(b);
			startActivity(intent);
			m_result_shown = true;
		}
	}

	// Convert matrix form of the equations into a String array, one line per equation
	// with operands, operator, given answer and its right/wrong mark.
	private String[] convertToStringArray(String[][] arr) {
        String[] tmp = new String[MAX_NUM_QUESTIONS];
        
        for (int i = 0; i < MAX_NUM_QUESTIONS; i++) {
           tmp[i] = arr[i][0] + " " + arr[i][1] + " " + arr[i][2] + " = " + arr[i][3] + " " + arr[i][4];
		}

		return tmp;		
	}
	
	// Show an equation and the answer for it as well. 
	// If user chose answer style as PICKUP mode then show the possible
	// options for him/her to pick.
	private void showEquation(int pos) {
		m_question.setText(m_equations[pos-1][0] + " " + m_equations[pos-1][1] + " " + m_equations[pos-1][2] + "  ");
		m_answer.setText(m_equations[pos-1][3]);
		if (m_answer_style == AnswerStyle.PICKUP) {
		   // Options are regenerated on every display, so revisiting a question shows a new set.
		   createOptions(m_equations[pos-1][5]);
		}
	}
	
	// Create possible options based on a correct answer.
	private void createOptions(String answer) {
		int ans_range = Integer.valueOf(answer);
		int div;
		// Span the range of answer based on the level of difficult 
		switch (m_level) {
		  // div caps how far wrong options stray: EASY 2, MEDIUM 3, DIFFICULT 5, MASTER 10, or the
		  // answer itself when smaller.
		  case EASY: div = (ans_range > 2)? 2 : ans_range;
			  break;
		  case MEDIUM: div = (ans_range > 3)? 3 : ans_range;
		      break;
		  case DIFFICULT:  div = (ans_range > 5)? 5 : ans_range;
		      break;
		  case MASTER:  div = (ans_range > 10)? 10 : ans_range;
		      break;
		  default:  div = 1;
		}
		   
		// For answer 0, div becomes 1 so offsets can be 0 or 1.
		if (div == 0) div++; 
		int[] answers = new int[NUM_OPTIONS];
		
		// First generate one correct answer in 4
		int cor_ans_position = m_rand.nextInt(NUM_OPTIONS);
		answers[cor_ans_position] = Integer.valueOf(answer);
		
		for (int i = 0; i < NUM_OPTIONS; i++) {
			if (i != cor_ans_position) {
				// Randomly decide whether the adding value will be
				// postive or negative
				if (m_rand.nextInt(div + 1) % 2 == 0) {
					// Generate a number from 0 up to the range of
					// difficulty level and add it to the correct answer
				    answers[i] = Integer.valueOf(answer) + m_rand.nextInt(div + 1);
				} else {
					// This is the case where we subtract the correct
					// answer value against some number.
					int tmp = Integer.valueOf(answer) -
							(m_rand.nextInt(div + 1));
					// A negative result is reflected upward: 0 minus 1 gives -1, then 0 - (-1) =
					// 1.
					tmp = (tmp < 0) ? Integer.valueOf(answer) - tmp : tmp;  // ensure no negative ans
					answers[i] = tmp;
				}
			}
		}		
		
		// Check & safeguard if there is any duplication in the pickup 
		// options, if yes then increase the later duplicated number by 1
		// unless it is at the position of the correct answer, in which
		// case we increase the earlier duplicated number by 1 rather.
		checkRepeatation(answers, cor_ans_position);
		
		// Set options up
		for (int i = 0; i < NUM_OPTIONS; i++) {
		   m_options[i].setText(m_option_letters[i] + String.valueOf(answers[i]));	
		}
	}

	// Check if there is any repeatation in the options and if yes
	// then adjust that number accordingly, otherwise do nothing.
	private void checkRepeatation(int[] answers, int pos) {
		// After each shift the scan restarts recursively, since adding one can create a new clash.
		// The slot at pos never changes: when j is pos, the earlier i moves instead. Example:
		// {5,5,6,8} with pos 0 becomes {5,6,6,8}, then {5,6,7,8}.
		boolean found = false;
        				
		for (int i = 0; i < NUM_OPTIONS - 1; i++) {
		    int tmp = answers[i];
		    for (int j = i + 1; j < NUM_OPTIONS; j++) {
		    	if (tmp == answers[j]) {
		    		found = true; 
		    		if (j != pos) {
		    		  answers[j] += 1;		    			
		    		} else {  // j is the correct answer position
		    		  answers[i] += 1;
		    	   	}
		    		break;
		    	}
		    }
		    
		    if (found) {
		    	break;
		    }
		}
		
		if (found) {
		   checkRepeatation(answers, pos);
		}
	}

	// Event handlerin the case we choice PICKUP answer style.
	public void answerSelect(View v) {
		TextView tv = (TextView)v;
		
		// Delete the first 3 characters in the given string and 
		// pick the rest of the string which is the number of
		// the answer value and then update the player answer. 
		updateAnswer(tv.getText().toString().substring(3), m_cur_question);
	}
	
	private void printDebugInfo() {
	}
	
	// Start the game or restart the game when user start from setting screen
	// or select play again from result screen
	private void startGame() {
        // Reset all internal status
		m_cur_question = 1;
        m_num_questions = 1;
        m_result_shown = false;
        m_level      = m_cur_player.getPreferences().getLevel();
		m_answer_style = m_cur_player.getPreferences().getAnswerStyle();
		// Resume view components
	    m_question = findViewById(R.id.text_question);
		m_rand     = new Random();
		defineRange(m_cur_player.getPreferences().getLevel());
		
		m_back_button.setClickable(false);

		// Generate 10 questions randomly 
		createQuestions();
		
		
		// Initialize clock if necessary
		if (m_cur_player.getPreferences().getTimer()) {
			m_clock.setClickable(false);
			
			// Fades from 0 to 1 over a second and reverses forever, making the clock blink.
			m_anim = new AlphaAnimation(0, 1);
		    m_anim.setDuration(1000); //You can manage the blinking time with this parameter
		    m_anim.setStartOffset(200);
		    m_anim.setRepeatMode(Animation.REVERSE);
		    m_anim.setRepeatCount(Animation.INFINITE);
		    
			m_game_timer = new CountDownTimer((
					m_cur_player.getPreferences().getTimeLimit()+1) * 60000, 1000) { 
				public void onTick(long millisUntilFinished) {
				    m_time_left = millisUntilFinished;
				    
				    // Example: 65000 ms gives minute 1 and second 5, shown as 1:05.
				    long minute = millisUntilFinished/(60 * 1000);
		            long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
		            if (second < 10) {
		            	m_clock.setText(String.valueOf(minute) + ":0" + second);
		            } else {
		              m_clock.setText(String.valueOf(minute) + ":" + second);
		            }
		            
		            // Under one minute the clock turns red and bold and blinks.
		            if (minute == 0) {
		            	m_clock.setTextColor(Color.RED);
		            	m_clock.setTypeface(null, Typeface.BOLD);
		            	m_clock.setAnimation(m_anim);
		            }
				}

				public void onFinish() {
					m_clock.setText("Time is up!");
					m_time_left = 0;
					showResult();
				}
			};
			m_game_timer.start();	
		} else {
			m_clock.setVisibility(View.INVISIBLE);
		}
			
		resumeGame();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check which request we're responding to
		if (requestCode == GET_PREFERENCE_REQUEST) {
			// Make sure the request was successful
			if (resultCode == RESULT_OK) {
	            Preferences pref = data.getParcelableExtra(
	            		PreferenceActivity.SELECTED_PREFERENCE_MSG);
	            m_cur_player.setPreferences(pref);
	            // Restarts with new questions and a new timer using the returned preferences.
	            startGame();
			}
		}
	}	

	// Resume from settings screen 
	private void resumeGame() {
		// Redraws from the current state without regenerating questions, so it also serves after
		// the layout is re-inflated.
		TextView tv = findViewById(R.id.text_hello);
	    tv.setText(getString(R.string.label_hello) + " " + m_cur_player.getPlayerName());
	    
	    if (!m_cur_player.getPreferences().getTimer()) {
	    	m_clock.setVisibility(View.INVISIBLE);
	    } else {
	    	m_clock.setVisibility(View.VISIBLE);
	    }
	    
	    switch (m_answer_style) {
	    case PICKUP:
	    	// In PICKUP the typed field is disabled, so only option taps set an answer.
	    	m_answer.setEnabled(false);
	    	m_answer.setFocusable(false);
	    	for (int i=0; i < NUM_OPTIONS; i++) {
	    	   m_options[i].setClickable(true);
	    	   m_options[i].setTextSize(15);
	    	   m_options[i].setVisibility(View.VISIBLE);
	    	}
	    	break;
	    case SELF:
	    	for (int i=0; i < NUM_OPTIONS; i++) {
	    	   m_options[i].setVisibility(View.INVISIBLE);
	    	   m_options[i].setClickable(false);
	    	}
	    	m_answer.setEnabled(true);
	    	m_answer.setFocusable(true);
	    	m_answer.setFocusableInTouchMode(true);
	    	break;	    	
	    default:
	    	break;
	    }

	    if ((m_cur_question == 1)) {
	    	m_back_button.setClickable(false);
	    	m_next_button.setText(getString(R.string.text_button_next));
	    } else if (m_cur_question == MAX_NUM_QUESTIONS) {
	        m_next_button.setText(getString(R.string.text_button_done));
	    }
		
		// Resume view components
	    updateCounter(m_cur_question);
		showEquation(m_cur_question);
	}	

	// Pause if user navigate away without finish playing the game  
	// or move to another screen 
	@Override
	protected void onPause() {
		super.onPause();
		if (m_cur_player.getPreferences().getTimer()) {
	        // m_time_left keeps the remaining time, which onResume uses to restart.
	        m_game_timer.cancel();
		} 		
	}

	// Resume the game when user navigate back in forth 
	@Override
	protected void onResume() {
		super.onResume();
		// Zero remaining time means the game ended or settings were opened, so no timer is
		// recreated.
		if (m_time_left > 0 && m_cur_player.getPreferences().getTimer()) {		

		// The new timer starts from the remaining time, so a pause does not reset the countdown.
		m_game_timer = new CountDownTimer(m_time_left
					, 1000) {
				public void onTick(long millisUntilFinished) {
				    m_time_left = millisUntilFinished;
				    
				    long minute = millisUntilFinished/(60 * 1000);
		            long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
		            if (second < 10) {
		            	m_clock.setText(String.valueOf(minute) + ":0" + second);
		            } else {
		              m_clock.setText(String.valueOf(minute) + ":" + second);
		            }
		            
		            if (minute == 0) {
		            	m_clock.setTextColor(Color.RED);
		            	m_clock.setTypeface(null, Typeface.BOLD);
		            	m_clock.setAnimation(m_anim);
		            }
		        }
		
		        public void onFinish() {
		        	m_clock.setText("Time is up!");
		        	m_time_left = 0;
		        	showResult();
		        }
			};
		
			m_game_timer.start();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    // Checks the orientation of the screen
	    m_orientationChanged = true;
	    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	        // setContentView creates new views, so init rebinds every field before resumeGame
	        // redraws; questions and stored answers in m_equations are kept.
	        setContentView(R.layout.activity_game);
	        init();
	        resumeGame();
	    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	        setContentView(R.layout.activity_game);
	        init();
	        resumeGame();	    	
	    }	
	}
}
