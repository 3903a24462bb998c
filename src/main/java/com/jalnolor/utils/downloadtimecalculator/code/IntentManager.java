package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Starts e-mail and web intents.
 */
public class IntentManager 
{
	/**
	 * @note sends an e-mail to _to; with _attachment the file _fileName, in the folder that
	 * AndroidUtils.WriteToFile writes to, goes as a stream
	 */
	public static void SendEmail(Activity _ctx, String _to, String _subject, String _text, boolean _attachment, String _fileName)
	{
		Intent _int = new Intent(Intent.ACTION_SEND);
		_int.setType("message/rfc822");
		if (_to != null)
			_int.putExtra(Intent.EXTRA_EMAIL, new String[] { _to });
		_int.putExtra(Intent.EXTRA_SUBJECT, _subject);
		_int.putExtra(Intent.EXTRA_TEXT, _text);
		if (_attachment)
		{
			File _file = new File(Environment.getExternalStorageDirectory() + "/Android/Data/" + _ctx.getPackageName(), _fileName);
			_int.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(_file));
		}
		_ctx.startActivity(Intent.createChooser(_int, _subject));
	}
	
	/**
	 * @note sends an e-mail without a recipient
	 */
	public static void SendEmail(Activity _ctx, String _subject, String _text, boolean _attachment, String _fileName)
	{
		SendEmail(_ctx, null, _subject, _text, _attachment, _fileName);
	}
	
	public static void OpenWebURL(Activity _ctx, String _url)
	{
		_ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_url)));
	}
}
