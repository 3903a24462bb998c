/*
 * Exercises the helpers in the code package on a started SettingsActivity. It covers ad loading
 * and the interstitial counter, locale switching, network and Bluetooth status, the e-mail and
 * storage checks, the rating-dialog flag and file output. Network, Bluetooth and storage states
 * are set through Robolectric shadows before each helper is read, so the results follow those
 * states.
 */
package com.jalnolor.utils.downloadtimecalculator.code;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jalnolor.utils.downloadtimecalculator.R;
import com.jalnolor.utils.downloadtimecalculator.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * Each test gets a new activity, whose layout supplies the views used below.
	 */
	SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	@Test
	public void adMobManagerLoadsAdsAndCountsInterstitials() {
		AdView banner = AdMobManager.StartAD(a);
		assertEquals(Config.ADMOB_ID, banner.getAdUnitId());
		// Both ad requests mark the emulator as a test device.
		assertTrue(banner.getRequest().isTestDevice(AdRequest.DEVICE_ID_EMULATOR));
		InterstitialAd ad = AdMobManager.StartInterstitialAD(a);
		assertEquals(Config.ADMOB_INTERSTITIAL_ID, ad.getAdUnitId());
		assertTrue(ad.getRequest().isTestDevice(AdRequest.DEVICE_ID_EMULATOR));

		// Given the container id in this activity, StartAD returns null and a toast is shown.
		assertNull(AdMobManager.StartAD(a, R.id.container));
		assertTrue(ShadowToast.shownToastCount() > 0);

		// IsItOK answers false for the first ten calls and true on the eleventh and twelfth. After
		// AdSuccess it answers false again.
		for (int i = 0; i < 10; i++)
			assertFalse(AdMobManager.IsItOK(a));
		assertTrue(AdMobManager.IsItOK(a));
		assertTrue(AdMobManager.IsItOK(a));
		AdMobManager.AdSuccess(a);
		assertFalse(AdMobManager.IsItOK(a));
	}

	@Test
	public void localeRoundTrip() {
		// Setting the default locale changes which resources load, as the German settings title
		// shows. Saving is a separate step, read back by LoadSavedLocale.
		AndroidUtils.SetDefaultLocale(a, "de");
		AndroidUtils.SaveCurrentLocale(a, "de");
		assertEquals("de", Locale.getDefault().getLanguage());
		assertEquals("Einstellungen", AndroidUtils.GetResourceString(a, R.string.settings));
		assertEquals("de", AndroidUtils.LoadSavedLocale(a));
		// The test ends in English because the default locale is shared with later tests.
		AndroidUtils.SetDefaultLocale(a, "en");
		assertEquals("Settings", AndroidUtils.GetResourceString(a, R.string.settings));
	}

	@Test
	public void internetStatusFollowsActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE };
		for (int type : types) {
			// Each connected network type makes the general check true and only the matching type
			// check true.
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					type, 0, true, NetworkInfo.State.CONNECTED));
			assertTrue(AndroidUtils.GetInternetStatus(a));
			assertEquals(type == ConnectivityManager.TYPE_WIFI, AndroidUtils.GetInternetStatusWifi(a));
			assertEquals(type == ConnectivityManager.TYPE_MOBILE, AndroidUtils.GetInternetStatusMobile(a));
		}
		// A disconnected network and no network at all both read as not connected.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(AndroidUtils.GetInternetStatus(a));
		assertFalse(AndroidUtils.GetInternetStatusWifi(a));
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(AndroidUtils.GetInternetStatusMobile(a));
	}

	@Test
	public void deviceChecks() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		assertTrue(AndroidUtils.GetBluetoothStatus(a));
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
		assertFalse(AndroidUtils.GetBluetoothStatus(a));

		assertTrue(AndroidUtils.isValidEmail("me@example.org"));
		assertFalse(AndroidUtils.isValidEmail("me@"));
		assertFalse(AndroidUtils.isValidEmail(""));

		// Read-only storage is not counted as mounted but is counted as read-only; plain mounted
		// is the reverse.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(AndroidUtils.IsExernalStorageMounted());
		assertTrue(AndroidUtils.IsExernalStorageReadOnly());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(AndroidUtils.IsExernalStorageMounted());
		assertFalse(AndroidUtils.IsExernalStorageReadOnly());

		assertEquals("1.0", AndroidUtils.GetPackageInfo(a).versionName);
		// ShowRatingDialog returns false until the "rating_never" flag in the "settings" file is
		// true.
		assertFalse(DialogManager.ShowRatingDialog(a));
		a.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("rating_never", true).commit();
		assertTrue(DialogManager.ShowRatingDialog(a));
	}

	@Test
	public void filesAreWrittenUnderTheAppFolder() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/Data/" + a.getPackageName());
		AndroidUtils.WriteToFile(a, "first text", "note.txt");
		// The second write replaces the first rather than appending to it.
		AndroidUtils.WriteToFile(a, "second", "note.txt");
		assertEquals("second", new String(Files.readAllBytes(new File(dir, "note.txt").toPath()), "UTF-8"));

		// Opening the language screen puts the English row on screen before it is captured.
		a.findViewById(R.id.buttonLanguage).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		AndroidUtils.SaveScreenShot(a, R.id.LayoutEn, "shot");
		byte[] png = Files.readAllBytes(new File(dir, "shot.png").toPath());
		// The saved file begins with the bytes every PNG file starts with.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, Arrays.copyOf(png, 4));
	}
}
