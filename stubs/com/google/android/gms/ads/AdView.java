// Stand-in for the ad service's banner view (play-services-ads is not served): a plain View that
// a layout can hold. It keeps the unit id and last request it is given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private String adUnitId;
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The last request given to loadAd, or null. */
	public AdRequest getRequest() {
		return request;
	}
}
