// Stand-in for the ad service's AdRequest (play-services-ads is not served): no ad service is
// contacted. It only holds the test devices the app names.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	private final Set<String> testDevices;

	private AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public boolean isTestDevice(String deviceId) {
		return testDevices.contains(deviceId);
	}

	public static class Builder {
		private final Set<String> testDevices = new HashSet<String>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new HashSet<String>(testDevices));
		}
	}
}
