/*
 * Holds one player's game settings (level, timer on or off, 0-based time limit and answer style)
 * and carries them between activities as a Parcelable. The no-argument constructor supplies
 * defaults, while the Parcel constructor and CREATOR rebuild an instance by reading fields in the
 * exact order writeToParcel writes them: answer style, level, timer byte, limit.
 */
package com.melviro.math4kids;

import android.os.Parcel;
import android.os.Parcelable;

public class Preferences implements Parcelable {

	private GameLevel m_level;
	private boolean m_timer;
	private int m_limit;
	private AnswerStyle m_answer_style;

	public Preferences() {
		m_level = GameLevel.EASY;
		m_timer = true;
		m_limit = 4; // Shown as 5 in the time limit label
		m_answer_style = AnswerStyle.SELF;
	}

	public Preferences(Parcel in) {
		readFromParcel(in);
	}

	public void setLevel(GameLevel level) {
		m_level = level;
	}

	public GameLevel getLevel() {
		return m_level;
	}

	public void setTimer(boolean time) {
		m_timer = time;
	}

	public boolean getTimer() {
		return m_timer;
	}

	public void setTimeLimit(int limit) {
		m_limit = limit;
	}

	public int getTimeLimit() {
		return m_limit;
	}

	public void setAnswerStyle(AnswerStyle style) {
		m_answer_style = style;
	}

	public AnswerStyle getAnswerStyle() {
		return m_answer_style;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Enums are written by name and read back with valueOf, so a renamed constant makes
		// reading throw IllegalArgumentException.
		dest.writeString(m_answer_style.name());
		dest.writeString(m_level.name());
		// The boolean travels as byte 1 or 0; reading treats only 1 as true.
		dest.writeByte((byte) (m_timer ? 1 : 0));
		dest.writeInt(m_limit);
	}

	private void readFromParcel(Parcel in) {
		m_answer_style = AnswerStyle.valueOf(in.readString());
		m_level = GameLevel.valueOf(in.readString());
		m_timer = in.readByte() == 1;
		m_limit = in.readInt();
	}

	/**
	 * Called by the framework to rebuild instances passed as intent extras.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Preferences createFromParcel(Parcel in) {
			return new Preferences(in);
		}
		public Preferences[] newArray(int size) {
			return new Preferences[size];
		}
	};
}
