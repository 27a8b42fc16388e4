package com.melviro.math4kids;

/*The Constants class provides some shared constants such as admob publisher
 * identifier,  and shared preferences file path.  
 */
public final class Constants {
	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	/**
	 * Directory for this package's shared preferences files, whose names end in SHAREPREFEXT.
	 */
	public static final String SHAREPREFPATH = "/data/data/com.melviro.math4kids/shared_prefs/";
	public static final String SHAREPREFEXT = ".xml";
}
