/*
 * Answers whether the device has a connected active network, and whether that network is Wi-Fi or
 * mobile. The three public checks share one helper, which hands back the active network only when
 * it reports connected.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the state of the active network.
 */
public class Connectivity 
{
	/**
	 * @return the active network when it is connected, otherwise null
	 */
	private static NetworkInfo GetConnectedNetwork(Context _ctx)
	{
		ConnectivityManager _cm = (ConnectivityManager) _ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo _info = _cm.getActiveNetworkInfo();
		// Null covers both cases: no active network, and an active one that is not connected.
		// Either case makes every check false.
		return _info != null && _info.isConnected() ? _info : null;
	}
	
	public static boolean isConnected(Context _ctx)
	{
		return GetConnectedNetwork(_ctx) != null;
	}
	
	public static boolean isConnectedWifi(Context _ctx)
	{
		NetworkInfo _info = GetConnectedNetwork(_ctx);
		return _info != null && _info.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	public static boolean isConnectedMobile(Context _ctx)
	{
		NetworkInfo _info = GetConnectedNetwork(_ctx);
		return _info != null && _info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
