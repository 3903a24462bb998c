/*
 * Asks for a recipient address, pre-filled from the stored default email, and then passes it to
 * IntentManager.SendEmail together with the subject, body and attachment. Those message fields are
 * static, so every instance shares them and the values set last before showing are the ones sent.
 * The Email button requires a valid address. Continue also works with an empty field, using the
 * SendEmail overload without a recipient.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnolor.utils.downloadtimecalculator.R;

public class EmailDialog extends DialogFragment
{
	
	EditText _email;
	String _emailTxt;
	
	/**
	 * Set by the caller before the dialog is shown; nothing in this class assigns them.
	 */
	public static boolean _attachment;
	public static String _fileName;
	public static String _content;
	public static String _subject;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) 
	{
		final Dialog dialog = new Dialog(getActivity());
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_email);
		dialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
		Button _btnEmail = (Button)dialog.findViewById(R.id.buttonEmail);
		try
		{
			// try to retrieve settings email
			_emailTxt = SharedPreferenceManager.GetStringPreference(getActivity(), Config.SHARED_PREFERENCES_SETTINGS_EMAIL);
			_email = (EditText) dialog.findViewById(R.id.editTextEmail);
			// A stored address of length zero leaves the field empty for the user to type.
			if(_emailTxt.length() != 0)
				_email.setText(_emailTxt);
		}
		catch (Exception e)
		{
			// just continue as nothing happened
		}
		_btnEmail.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// An invalid address keeps the dialog open and shows a toast, so the user can
				// correct it.
				if(AndroidUtils.isValidEmail(_email.getText().toString()))
				{
					IntentManager.SendEmail(getActivity(), _email.getText().toString(), _subject, _content, _attachment, _fileName);
					dialog.dismiss();
				}
				else
				{
					Toast.makeText(getActivity(), getResources().getString(R.string.alert_valid_email), Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		Button _btnContinue = (Button)dialog.findViewById(R.id.buttonContinue);
		_btnContinue.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				// if no email address was entered and continue presses
				if (_email.getText().toString().length() == 0)
				{
					// An empty field is allowed here: the message is prepared without a recipient.
					IntentManager.SendEmail(getActivity(), _subject, _content, _attachment, _fileName);
				}
				else
				{
					// check if entered email is valid
					if (AndroidUtils.isValidEmail(_email.getText().toString()))
					{
						IntentManager.SendEmail(getActivity(), _email.getText().toString(), _subject, _content, _attachment, _fileName);
						dialog.dismiss();
					}
					else
					{
						Toast.makeText(getActivity(), getResources().getString(R.string.alert_valid_email), Toast.LENGTH_SHORT).show();
						// Returning early keeps the dialog open after an invalid address.
						return;
					}
				}
				
				// Every path but the invalid-address toast closes the dialog.
				dialog.dismiss();
			}
		});
		
		
		
		return dialog;
	}

}
