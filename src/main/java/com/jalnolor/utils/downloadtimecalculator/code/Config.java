package com.jalnolor.utils.downloadtimecalculator.code;

public class Config 
{
	/* DATABASE INFO START */
	public static final String DATABASE_NAME = "TP.db";
	public static final int DATABASE_VERSION = 1;
	//COULUMNS TABLE
	public static final String COLOUMN_TABLE_NAME = "TP";
	//TEST TABLE
	public static final String TABLE_NAME = "TP";

	/* DATABASE INFO END */
	

	/* SHARED PREFERENCES START */
	// main shared preferences
	public static final String SHARED_PREFERENCES_PREFS = "pref";
	
	
	// admob shared preferences
	public static final String SHARED_PREFERENCES_ADMOB = "admob";
	// admob shared preference for interstitial count
	public static final String SHARED_PREFERENCE_ADMOB_INTERSTITIALS_COUNT = "view_count";
	
	// main shared preference name
	public static final String SHARED_PREFERENCE_NAME = "TP";
	
	// shared preferences for first launch
	public static final String SHARED_PREFERENCE_SETTINGS_FIRST = "first";
	
	// shared preference for rate the app (show)
	public static final String SHARED_PREFERENCE_SETTINGS_RATING_FIRST = "rating_first";
	
	// shared preference for rate the app (never show)
	public static final String SHARED_PREFERENCE_SETTINGS_RATING_NEVER = "rating_never";
	
	// shared preferences for settings view
	public static final String SHARED_PREFERENCES_SETTINGS = "settings";
	
	// shared preference for default email
	public static final String SHARED_PREFERENCES_SETTINGS_EMAIL = "default_email";
	
	// shared property for app language
	public static final String SHARED_PREFERENCES_LOCALE = "locale";
	
	
	public static final String SHARED_PREFERENCES_AUTO_CONVERT = "auto_convert";
	
	
	/* SHARED PREFERENCES END */
	
	
	/* ADMOB START */
	public static final String ADMOB_ID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	
	/**
	 * Held as a string. IsItOK compares against the literal 10, not this value.
	 */
	public static final String ADMOB_INTERSTITIALS = "7";
	
	/* ADMOB END */
	
	//create info coulmns
	public static final String SQL_CREATE_TABLE_NAME = String.format("CREATE TABLE %s (" 
		+ " %s integer primary key autoincrement NOT NULL ,"
		+ " %s TEXT NOT NULL,"
		+"%s  TEXT ," 
		+ " %s TEXT NOT NULL,"
		+ " %s TEXT,"
		+ " %s DATE NOT NULL,"
		+ " %s DATE NOT NULL)",  TABLE_NAME, TABLE_NAME);

	
	/* FRAGMENTS START*/
	// for settings view
	public static final int FRAGMENT_SETTINGS_MAIN = 1;
	/**
	 * Several fragment ids share a value: MAIN, CONTACT, FACEBOOK and TWITTER are all 1, so code
	 * that switches on these values cannot tell them apart.
	 */
	public static final int FRAGMENT_SETTINGS_CONTACT = 1;
	public static final int FRAGMENT_SETTINGS_ABOUT = 2;
	public static final int FRAGMENT_SETTINGS_HELP = 3;
	public static final int FRAGMENT_SETTINGS_PRIVACY = 4;
	public static final int FRAGMENT_SETTINGS_LANGUAGE = 5;
	public static final int FRAGMENT_SETTINGS_EMAIL = 6;
	public static final int FRAGMENT_SETTINGS_FACEBOOK = 1;
	public static final int FRAGMENT_SETTINGS_TWITTER = 1;
	/* FRAGMENTS END*/
	
	
	/* CALC VALUES START*/
	public static final String SHARED_PREFERENCES_STATE = "state";
	/**
	 * The speed is stored as the raw text of the input field.
	 */
	public static final String SHARED_PREFERENCES_STATE_SPEED = "speed";
	/**
	 * The size type is stored as spinner position plus one, from 1 to 4, with 2 as the default.
	 */
	public static final String SHARED_PREFERENCES_STATE_SIZE_TYPE = "size_type";
	/**
	 * The speed type is stored as spinner position plus one, from 1 to 3, with 2 as the default.
	 */
	public static final String SHARED_PREFERENCES_STATE_SPEED_TYPE = "speed_type";
	public static final String SHARED_PREFERENCE_SETTINGS_COUNT = "count";
	
	/* CALC VALUES END */
	
}
