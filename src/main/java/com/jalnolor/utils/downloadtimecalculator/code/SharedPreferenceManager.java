package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalnolor.utils.downloadtimecalculator.calc.Work;

/**
 * Reads and writes values in named preference files. Without a file name the main preferences
 * file of Config is used. Missing values read as "", 0 or false.
 */
public class SharedPreferenceManager 
{
	private static SharedPreferences Prefs(Context _ctx, String _file)
	{
		return _ctx.getSharedPreferences(_file, Context.MODE_PRIVATE);
	}
	
	public static void AddStringPreference(Context _ctx, String _file, String _key, String _value)
	{
		Prefs(_ctx, _file).edit().putString(_key, _value).commit();
	}
	
	public static void AddStringPreference(Context _ctx, String _key, String _value)
	{
		AddStringPreference(_ctx, Config.SHARED_PREFERENCES_PREFS, _key, _value);
	}
	
	public static String GetStringPreference(Context _ctx, String _file, String _key)
	{
		return Prefs(_ctx, _file).getString(_key, "");
	}
	
	public static String GetStringPreference(Context _ctx, String _key)
	{
		return GetStringPreference(_ctx, Config.SHARED_PREFERENCES_PREFS, _key);
	}
	
	public static void AddIntegerPreference(Context _ctx, String _file, String _key, int _value)
	{
		Prefs(_ctx, _file).edit().putInt(_key, _value).commit();
	}
	
	public static int GetIntegerPreference(Context _ctx, String _file, String _key)
	{
		return Prefs(_ctx, _file).getInt(_key, 0);
	}
	
	public static boolean GetBooleanPreference(Context _ctx, String _file, String _key)
	{
		return Prefs(_ctx, _file).getBoolean(_key, false);
	}
	
	/**
	 * @return 1 until StartUp has run, then 0
	 */
	public static int IsFirstRun(Context _ctx)
	{
		return GetIntegerPreference(_ctx, Config.SHARED_PREFERENCES_PREFS, Config.SHARED_PREFERENCE_SETTINGS_FIRST) == 0 ? 1 : 0;
	}
	
	/**
	 * Stores the starting values and marks the first run done.
	 */
	public static void StartUp(Activity _act)
	{
		Work.SetUp(_act);
		AddIntegerPreference(_act, Config.SHARED_PREFERENCES_PREFS, Config.SHARED_PREFERENCE_SETTINGS_FIRST, 1);
	}
}
