package com.melviro.math4kids;

import android.app.Activity;

/**
 * Common superclass of the app's screens.
 */
public class MathKidsBaseActivity extends Activity {
}
