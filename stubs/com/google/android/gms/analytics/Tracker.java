// Stand-in for the analytics service's Tracker (play-services-analytics is served without its
// implementation): it records nothing and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
	Tracker() {
	}
}
