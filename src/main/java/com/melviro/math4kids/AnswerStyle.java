package com.melviro.math4kids;

// Possible answer styles mode enum
public enum AnswerStyle {
	/**
	 * PICKUP shows four labelled options to tap; SELF uses the typed answer field.
	 */
	SELF, 	// Self write 
	PICKUP	// Select possible options
}
