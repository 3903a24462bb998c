/*
 * Keeps the calculator's input state (speed text, size unit and speed unit) in the "state"
 * preference file so it survives restarts. SetUp writes default values, saveState copies the
 * current widgets into preferences, and restoreState reverses that mapping. Each spinner position
 * is stored as a code one higher than the position, so code 2 (position 1) is the fallback in both
 * directions. saveState and restoreState need an activity whose layout already contains editText2,
 * spinner1 and spinner2, because each found view is cast and used at once.
 */
package com.jalnolor.utils.downloadtimecalculator.calc;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnolor.utils.downloadtimecalculator.R;
import com.jalnolor.utils.downloadtimecalculator.code.Config;
import com.jalnolor.utils.downloadtimecalculator.code.SharedPreferenceManager;

public class Work
{
	/**
	 * Default codes 2 select the second spinner entry on restore, and the empty speed leaves the
	 * speed field blank.
	 */
	public static void SetUp(Activity _ctx)
	{
		
		SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 2);
		SharedPreferenceManager.AddStringPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED, "");
		SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE, 2);
		
	}
	
	public static void saveState(Activity _ctx)
    {

		// save speed
		EditText _txt = (EditText) _ctx.findViewById(R.id.editText2);
		// An empty field skips the write, so the previously stored speed is kept. For example,
		// clearing the field and saving still restores the old number.
		if (_txt.getText().toString().length() != 0)
			SharedPreferenceManager.AddStringPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED, _txt.getText().toString());
		// save size type
		Spinner _sp = (Spinner) _ctx.findViewById(R.id.spinner1);
		// The stored code is position + 1, so position 0 becomes 1 and position 3 becomes 4. Any
		// other position, such as INVALID_POSITION (-1) when nothing is selected, stores 2.
		switch(_sp.getSelectedItemPosition())
		{
		case 0 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 1); break ;
		case 1 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 2); break ;
		case 2 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 3); break ;
		case 3 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 4); break ;
		default: SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE, 2); break;
		}
		
		// save speed type
		Spinner _sp1 = (Spinner) _ctx.findViewById(R.id.spinner2);
		// Only positions 0 to 2 are mapped for the speed unit, so position 3 or -1 stores the
		// fallback code 2.
		switch(_sp1.getSelectedItemPosition())
		{
		case 0 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE, 1); break ;
		case 1 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE, 2); break ;
		case 2 : SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE, 3); break ;
		default: SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE, 2); break;
		}
		

    }
	
	/**
	 * All three values are read before any view is touched, then written back to the same widget
	 * ids that saveState reads.
	 */
	public static void restoreState(Activity _ctx)
    {


		// restore speed
		String _speed = SharedPreferenceManager.GetStringPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED);
		// restore speed type
		int _speed_type = SharedPreferenceManager.GetIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SPEED_TYPE);
		// restore size type
		int _size_type = SharedPreferenceManager.GetIntegerPreference(_ctx, Config.SHARED_PREFERENCES_STATE, Config.SHARED_PREFERENCES_STATE_SIZE_TYPE);
		
		
		EditText _txt = (EditText) _ctx.findViewById(R.id.editText2);
		_txt.setText(_speed);
		
		Spinner _sp = (Spinner) _ctx.findViewById(R.id.spinner1);
		// Inverse of the save mapping: position = code - 1. Any code outside 1 to 4 selects
		// position 1.
		switch(_size_type)
		{
		case 1 : _sp.setSelection(0); break;
		case 2 : _sp.setSelection(1); break;
		case 3 : _sp.setSelection(2); break;
		case 4 : _sp.setSelection(3); break;
		default: _sp.setSelection(1); break;
		}
		
		_sp = (Spinner) _ctx.findViewById(R.id.spinner2);
		// Speed codes run from 1 to 3 only, so a stored 4 lands in the default and selects
		// position 1.
		switch(_speed_type)
		{
		case 1 : _sp.setSelection(0); break;
		case 2 : _sp.setSelection(1); break;
		case 3 : _sp.setSelection(2); break;
		default: _sp.setSelection(1); break;
		}
			
    }
}
