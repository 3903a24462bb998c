// Stand-in for the analytics service's Tracker (play-services-analytics is served without its
// implementation): it only keeps its tracking id; nothing is sent.
package com.google.android.gms.analytics;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public String getTrackingId() {
		return trackingId;
	}
}
