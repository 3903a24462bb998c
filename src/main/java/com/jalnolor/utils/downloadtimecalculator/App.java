package com.jalnolor.utils.downloadtimecalculator;

import android.app.Application;

import com.jalnolor.utils.downloadtimecalculator.code.AndroidUtils;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application class: applies the saved language at start and hands out one analytics tracker per
 * name.
 */
public class App extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private static final String TRACKING_ID = "YOUR_ANALYTICS_TRACKING_ID";

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	@Override
	public void onCreate() {
		super.onCreate();
		// The language chosen in settings is saved for later launches and applied here.
		String _locale = AndroidUtils.LoadSavedLocale(this).trim();
		if (_locale.length() != 0) {
			AndroidUtils.SetDefaultLocale(this, _locale);
		}
	}

	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID));
		}
		return mTrackers.get(trackerId);
	}
}
