package com.jalnolor.utils.downloadtimecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsTitleAndFields() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity a = c.get();
		assertEquals("File Download Time Calculator", a.getSupportActionBar().getTitle());
		assertNotNull(a.findViewById(R.id.editText1));
		assertNotNull(a.findViewById(R.id.spinner2));
	}
}
