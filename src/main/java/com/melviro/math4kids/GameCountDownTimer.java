package com.melviro.math4kids;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/*GameCountDownTimer extends CountDownTimer and just overrides onTick and onFinish methods
 * to process our timely action.
 */
public class GameCountDownTimer extends CountDownTimer {
     private TextView m_textview;
     private Animation m_anim;
     
	/**
	 * The blink cycle matches the tick interval; millisInFuture alone sets the countdown length.
	 */
	public GameCountDownTimer(TextView textview, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		m_textview = textview;
		
  	   m_anim = new AlphaAnimation(0, 1);
  	   m_anim.setDuration(countDownInterval); //You can manage the blinking time with this parameter
       m_anim.setStartOffset(200);
       m_anim.setRepeatMode(Animation.REVERSE);
       m_anim.setRepeatCount(Animation.INFINITE);		
	}

	@Override
	public void onTick(long millisUntilFinished) {
        long minute = millisUntilFinished/(60 * 1000);
        long second = (millisUntilFinished - minute * 60 * 1000) / 1000;
        // Seconds are zero-padded: 65000 ms shows as 1:05.
        m_textview.setText(String.valueOf(minute) + (second < 10 ? ":0" : ":") + second);
        // Under one minute the text turns red and blinks.
        if (minute == 0) {
        	m_textview.setTextColor(Color.RED);
        	m_textview.setAnimation(m_anim);
        }
	}

	@Override
	public void onFinish() {
    	m_textview.setText("Time is up!");		
	}

}
