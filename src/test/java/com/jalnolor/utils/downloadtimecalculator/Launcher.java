package com.jalnolor.utils.downloadtimecalculator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host: launches MainActivity from the manifest, lets the 150 ms restore
 * run and saves a picture of the window to target/main-screen.png. Run only when named:
 * mvn -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void launch() throws Exception {
		MainActivity a = MainActivityTest.launch().get();
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
