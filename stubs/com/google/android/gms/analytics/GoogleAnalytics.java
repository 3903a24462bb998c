// Stand-in for the analytics service (play-services-analytics is served without its
// implementation): nothing is sent. It counts the activities reported started and not yet
// stopped, and makes trackers.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private int startedActivities;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public void reportActivityStart(Activity activity) {
		startedActivities++;
	}

	public void reportActivityStop(Activity activity) {
		startedActivities--;
	}

	/** Activities reported started and not yet stopped. */
	public int getStartedActivities() {
		return startedActivities;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker();
	}
}
