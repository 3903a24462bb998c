package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class AndroidUtils 
{
	/**
	 * Returns current Android API version
	 * @return number
	 *
	 */
	public static int GetCurrentAndroidAPI()
	{
		return Build.VERSION.SDK_INT;
	}
	
	/**
	 * @note set default locale
	 * @param context whose resources get the new configuration
	 * @param _local 2 letter string of selected locale
	 * @return
	 */
	public static void SetDefaultLocale(Context context, String _local)
	{
		// _local is taken as a language code. setDefault changes the process-wide default, while
		// updateConfiguration applies only to this context's resources.
		Locale locale = new Locale(_local);
		Locale.setDefault(locale);
		Configuration appConfig = new Configuration();
		appConfig.locale = locale;
		context.getResources().updateConfiguration(appConfig, context.getResources().getDisplayMetrics());
		System.out.println("trad" + locale.getLanguage());
	}
	
	/**
	 * @note write current locale for saving
	 * @param context to use for shared preferences
	 * @param _local 2 letter string of selected locale
	 * @return
	 */
	public static void SaveCurrentLocale(Context context, String _local)
	{
		SharedPreferenceManager.AddStringPreference(context, Config.SHARED_PREFERENCES_SETTINGS, Config.SHARED_PREFERENCES_LOCALE, _local);
	}
	
	/**
	 * @note loads the saved locale setting
	 * @param context to use for shared preferences
	 */
	public static String LoadSavedLocale(Context context)
	{
		return SharedPreferenceManager.GetStringPreference(context, Config.SHARED_PREFERENCES_SETTINGS, Config.SHARED_PREFERENCES_LOCALE);
	}
	
	/**
	 * @note toaster 
	 * @param _ctx
	 * @param _text
	 * @return
	 */
	public static void ShowLongToast(Activity _ctx, String _text)
	{
		Toast.makeText(_ctx, _text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * @note toaster
	 * @param _ctx
	 * @param _text
	 * @return
	 */
	public static void ShowShortToast(Activity _ctx, String _text)
	{
		Toast.makeText(_ctx, _text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 *  Checks internet status
	 * @param _ctx
	 * @return true if we are connected
	 */
	public static boolean GetInternetStatus(Context _ctx)
	{
		return Connectivity.isConnected(_ctx);
	}
	
	/**
	 * Checks internet status
	 * @param _ctx
	 * @return true if we are on mobile
	 */
	public static boolean GetInternetStatusMobile(Context _ctx)
	{
		return Connectivity.isConnectedMobile(_ctx);
	}
	
	/**
	 * Checks internet status
	 * @param _ctx
	 * @return true if we are on wifi
	 */
	public static boolean GetInternetStatusWifi(Context _ctx)
	{
		return Connectivity.isConnectedWifi(_ctx);
	}
	
	/**
	 * Checks bluetooth status
	 * @param _ctx
	 * @return true for active, false for otherwise
	 */
	public static boolean GetBluetoothStatus(Activity _ctx)
	{
		// getDefaultAdapter returns null on devices without Bluetooth, and that case reports
		// false.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if(mBluetoothAdapter != null)
		{
			if(mBluetoothAdapter.isEnabled()) 
			{
			    return true;
			}
			
		}
		return false;
		
	}
	
	/**
	 * @note is valid email or not?
	 * @param target
	 * @return
	 */
	public static boolean isValidEmail(CharSequence target)
	{
	    // Null or empty input returns false before the pattern is applied.
	    if (TextUtils.isEmpty(target))
	    {
	        return false;
	    }
	    else
	    {
	        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	    }
	}
	
	/**
	 * Checks if external storage is available
	 * @return true if yes
	 */
	public static boolean IsExernalStorageMounted()
	{
		// True only for a readable and writable mount. A read-only mount returns false here and is
		// reported by IsExernalStorageReadOnly.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * @note Checks if external storage is mounted read-only
	 * @return true if yes, false otherwise
	 */
	public static boolean IsExernalStorageReadOnly()
	{
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
	}
	
	/**
	 * @note gets a string from resources
	 * @param _ctx
	 * @param _Id resource id
	 * @return string
	 */
	public static String GetResourceString(Activity _ctx, int _Id)
	{
		return _ctx.getResources().getString(_Id);
	}
	
	/**
	 * Saves a screenshot of a layout
	 * @param _ctx - context
	 * @param _layoutID - layout ID number
	 * @param _fileName - name of the screenshot
	 */
	public static void SaveScreenShot(Activity _ctx, int _layoutID, String _fileName)
	{
		try	
		{
			
			// The view must be a LinearLayout that has been laid out. A non-zero size is needed
			// for createBitmap, and any failure before the file write is dropped silently by the
			// outer catch.
			LinearLayout layout = (LinearLayout)_ctx.findViewById(_layoutID);
			
			Bitmap b = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888); 
			int width = layout.getWidth();   
			int height = layout.getHeight();   
			Bitmap cs = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888); 
			Canvas c= new Canvas(cs); 
			// A blank bitmap is drawn first, then the layout is drawn on top of it into cs.
			c.drawBitmap(b, 0, 0, null); 
			layout.draw(c); 
			
			// If GetPackageInfo returns null, this line throws and the outer catch ends the method
			// with no message.
			String root = Environment.getExternalStorageDirectory() + "/Android/Data/"+ GetPackageInfo(_ctx).packageName;
			
			
			File file = new File(root);
			file.mkdirs();//if exists, it will do nothing
			
			File fileWithinMyDir = new File(root + "/" + _fileName + ".png");
			try {
			    FileOutputStream fos  = new FileOutputStream(fileWithinMyDir);

			    if (fos != null) 
			    {
			      // PNG is lossless, so the quality value 90 has no effect.
			      cs.compress(Bitmap.CompressFormat.PNG, 90, fos);
			      fos.close();
			    }
			  }
			  catch(Exception e) 
			  {
			    // Only failures while opening or writing the file show "Failed".
			    Toast.makeText(_ctx, "Failed", Toast.LENGTH_SHORT).show();
			  }
	              
			
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * gets package info
	 * @param _ctx
	 * @return
	 */
	public static PackageInfo GetPackageInfo(Activity _ctx)
	{
		// Stays null if the lookup throws, so callers that dereference the result must handle
		// null.
		PackageInfo _info = null;
		try  
		{
			 PackageManager _manager =  _ctx.getPackageManager();
			 _info = _manager.getPackageInfo(
					 _ctx.getPackageName(), 0);
			
		}
		catch(Exception e)
		{
			
		}
		
		
		
		return _info;
	}
	
	/**
	 * Write to file to file system
	 * @param _ctx
	 * @param _text
	 * @param fileName
	 */
	public static void WriteToFile(Activity _ctx, String _text, String fileName)
	{
		try
		{
			String root = Environment.getExternalStorageDirectory() + "/Android/Data/"+ GetPackageInfo(_ctx).packageName;
			
			File file = new File(root);
			file.mkdirs();//if exists, it will do nothing
			
			File myFile = new File(root + "/" + fileName);
			// createNewFile returns false when the file exists. The FileOutputStream below then
			// truncates it, so the old text is replaced.
			myFile.createNewFile(); // create the file

			FileOutputStream fOut = new FileOutputStream(myFile);
			// Without a charset argument the writer uses the platform default encoding.
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut);
			myOutWriter.append(_text);
			myOutWriter.close();
			fOut.close();
		}
		catch(Exception e)
		{
			// Any failure, including a null package info, is reported only as a long toast with
			// the exception message.
			Toast.makeText(_ctx, e.getMessage(), Toast.LENGTH_LONG).show();
		}
		
	}
	
	
}
