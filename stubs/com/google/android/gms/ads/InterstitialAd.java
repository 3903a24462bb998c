// Stand-in for the ad service's InterstitialAd (play-services-ads is not served): it keeps the
// unit id and last request it is given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdRequest request;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The last request given to loadAd, or null. */
	public AdRequest getRequest() {
		return request;
	}
}
