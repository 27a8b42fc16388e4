package com.melviro.math4kids;

// Game level modes enum
public enum GameLevel {
	/**
	 * These levels set operand ranges 0..5, 0..10, 0..50 and 0..100 in turn.
	 */
	EASY,
	MEDIUM,
	DIFFICULT, 
	MASTER
}
