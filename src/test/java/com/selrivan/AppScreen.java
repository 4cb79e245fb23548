/*
 * Launches the package's launcher activity under Robolectric with native graphics, saves a PNG of
 * its window, and prints every visible text. start finds the activity through the package
 * manager's launch intent, so it follows the manifest rather than a fixed class. It then sets the
 * activity up, draws the decor view into a bitmap, and walks the view tree with printTexts.
 */
package com.selrivan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app as the launcher does, against the server stand-in already running,
 * writes target/screen.png and prints the texts on screen (README: "Start the app").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppScreen {

	@Test
	public void start() throws Exception {
		Installer.install();
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(first, launcher).setup().get();
		Ui.waitUntil("the screen", () -> true);

		View root = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The quality argument of 100 has no effect for PNG, which is lossless.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen of " + first.getSimpleName() + " written to " + png.getAbsolutePath());
		printTexts(root);
	}

	static void printTexts(View view) {
		// A hidden or gone view is skipped together with its whole subtree, because children are
		// reached only through this recursion.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty TextView prints its hint in brackets, so empty input fields still show what
			// they ask for; a null hint prints as [null].
			System.out.println("  " + (text.length() > 0 ? text : "[" + ((TextView) view).getHint() + "]"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
