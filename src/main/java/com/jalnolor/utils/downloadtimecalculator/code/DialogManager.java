package com.jalnolor.utils.downloadtimecalculator.code;

import android.content.Context;

/**
 * Use this class to handle dialog creation
 * in a easy way
 *
 */
public class DialogManager {

	/**
	 * @note reads the "never show" flag of the rate the app dialog
	 * @param _ctx
	 * @return the stored "rating_never" setting
	 */
	public static boolean ShowRatingDialog(Context _ctx)
	{
		// Returns the stored rating_never flag unchanged, so true means the never-show flag is
		// set.
		return SharedPreferenceManager.GetBooleanPreference(_ctx, Config.SHARED_PREFERENCES_SETTINGS, Config.SHARED_PREFERENCE_SETTINGS_RATING_NEVER);
	}
	
}
