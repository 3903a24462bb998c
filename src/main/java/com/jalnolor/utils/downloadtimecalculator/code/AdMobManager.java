/*
 * Builds AdMob banner and interstitial requests that treat the emulator and a fixed list of device
 * ids as test devices. It also keeps a shared interstitial counter in the "admob" preference file.
 * IsItOK raises that counter until it reaches 10 and then reports true, and AdSuccess sets it back
 * to 0. Callers are expected to call AdSuccess after showing an ad; otherwise IsItOK keeps
 * returning true. A private helper turns a string into its lowercase hex MD5 digest.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AdMobManager 
{
	/**
	 * @note starts up admob banner
	 * @param _ctx
	 * @return the banner view
	 */
	public static AdView StartAD(Context _ctx)
	{
		// The view is created in code and not attached anywhere, so the caller must add the
		// returned view to a layout before it can appear.
		AdView adView = new AdView(_ctx);	
		adView.setAdUnitId(Config.ADMOB_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
	
		// Devices in this list receive test ads. The same list is repeated in all three request
		// builders in this class, so a change must be made in each of them.
		AdRequest adRequest = new AdRequest.Builder()
        		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        		.addTestDevice("34CC6CA420C496A4397C200D3206E176")
        		.addTestDevice("0D71A02380696B4FC5F68F302B04679E")
        		.addTestDevice("226E05EB07494AD456BFE906768DA744")
        		.addTestDevice("2CB2A8B0F65DEF692987F84847DA87CA")
        		.addTestDevice("AE123A498F0103FCA5375A2738B1A4B4")
        		.addTestDevice("9CC937CEFB33F1AD0603FA1E6C44D2D3")
        		.build();
		adView.loadAd(adRequest);
		
		return adView;
	}
	
	/**
	 * Loads an ad into an AdView already placed in the activity layout. Every failure is reported
	 * in a long toast and turns into a null return, so callers must check for null.
	 */
	public static AdView StartAD(Activity _ctx, int _Id)
	{
		AdView adView;
		try 
		{
			// An id that resolves to a non-AdView throws ClassCastException here. A missing id
			// gives null, which fails at loadAd. Both cases end in the catch block.
			adView = (AdView)_ctx.findViewById(_Id);	
				
			AdRequest adRequest = new AdRequest.Builder()
	        		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	        		.addTestDevice("34CC6CA420C496A4397C200D3206E176")
	        		.addTestDevice("0D71A02380696B4FC5F68F302B04679E")
	        		.addTestDevice("226E05EB07494AD456BFE906768DA744")
	        		.addTestDevice("2CB2A8B0F65DEF692987F84847DA87CA")
	        		.addTestDevice("AE123A498F0103FCA5375A2738B1A4B4")
	        		.addTestDevice("9CC937CEFB33F1AD0603FA1E6C44D2D3")
	        		.build();
			adView.loadAd(adRequest);
	        
	     } 
		catch (Exception ex)
		{
		    Toast.makeText(_ctx, ex.getMessage(), Toast.LENGTH_LONG).show();
		    return null;
		}
		
		return adView;
	}

	/**
	 * @note starts up admob interstitial
	 * @param _ctx
	 * @return the interstitial ad
	 */
	public static InterstitialAd StartInterstitialAD(Context _ctx)
	{
		// Loading starts immediately and finishes asynchronously, so the returned ad may not be
		// ready to show yet.
		InterstitialAd _ad = new InterstitialAd(_ctx);
		_ad.setAdUnitId(Config.ADMOB_INTERSTITIAL_ID);
		
		// load the interstitial
		AdRequest adRequest = new AdRequest.Builder()
	    		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    		.addTestDevice("34CC6CA420C496A4397C200D3206E176")
	    		.addTestDevice("0D71A02380696B4FC5F68F302B04679E")
        		.addTestDevice("226E05EB07494AD456BFE906768DA744")
        		.addTestDevice("2CB2A8B0F65DEF692987F84847DA87CA")
	    		.addTestDevice("AE123A498F0103FCA5375A2738B1A4B4")
        		.addTestDevice("9CC937CEFB33F1AD0603FA1E6C44D2D3")
	    		.build();
		_ad.loadAd(adRequest);
		return _ad;
	}
	
	/**
	 * @note is it time to display an ad? (once the view count reaches 10)
	 * @param _ctx
	 * @return true if the count has reached 10, otherwise increments it and returns false
	 */
	public static boolean IsItOK(Context _ctx)
	{
		int _currentVal = SharedPreferenceManager.GetIntegerPreference(_ctx, Config.SHARED_PREFERENCES_ADMOB, Config.SHARED_PREFERENCE_ADMOB_INTERSTITIALS_COUNT);
		
		// Exact match on 10: starting from 0, the first ten calls return false and raise the count
		// to 10. The eleventh call returns true without incrementing, and so does every later call
		// until AdSuccess resets the count.
		if(_currentVal == 10)
		{
			return true;
		}
		else
		{
			SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_ADMOB, Config.SHARED_PREFERENCE_ADMOB_INTERSTITIALS_COUNT, _currentVal + 1);
		}
		
		return false;
	}
	
	/**
	 * @note resets the view count after an ad was shown.
	 * @param _ctx
	 */
	public static void AdSuccess(Context _ctx)
	{
		// After the reset, the next ten IsItOK calls return false again.
		SharedPreferenceManager.AddIntegerPreference(_ctx, Config.SHARED_PREFERENCES_ADMOB, Config.SHARED_PREFERENCE_ADMOB_INTERSTITIALS_COUNT, 0);
	}
	
	/**
	 * @note create a MD5 hash
	 * @param s - incoming string
	 * @return hashed string
	 */
	private final static String md5(final String s) {
	    final String MD5 = "MD5";
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance(MD5);
	        // getBytes uses the platform default charset, so non-ASCII input can hash differently
	        // on devices with different defaults.
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();

	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	            // Masking with 0xFF stops negative bytes from sign-extending. For example, byte -1
	            // becomes 255 and then "ff", instead of "ffffffff".
	            String h = Integer.toHexString(0xFF & messageDigest[i]);
	            // Pads single-digit values to two characters, for example 10 becomes "a" and then
	            // "0a", so the 16 digest bytes always give 32 hex characters.
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();

	    } catch (NoSuchAlgorithmException e) {
	    }
	    // Reached only when MD5 is unavailable, so the empty string is the failure result.
	    return "";
	}
}
