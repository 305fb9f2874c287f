/*
 * Runs as a plain Java program. main turns off preinstrumented jars, runs the single test through
 * JUnitCore, prints every failure trace and exits with 0 or 1. The test asks the package manager
 * for the launch intent instead of naming a class, so whichever activity the manifest marks as
 * launcher is built. Native graphics mode gives the drawing real pixels, and the w500dp-h800dp
 * qualifier fixes the screen size.
 */
package com.misano.DateWidgetDemo01;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric stands in for the device. It launches the app's launcher activity as a
 * device would and writes a picture of its whole screen to target/DateWidgetDemo.png.
 * Run with: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w500dp-h800dp")
public class DateWidgetDemoStart {

	public static void main(String[] args) {
		// Set before JUnitCore starts the runner so that the setting applies when Robolectric
		// loads its classes.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(DateWidgetDemoStart.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		// The exit status lets a shell or build step detect a failed run.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup has already laid out the window, so the decor view has a nonzero size;
		// createBitmap rejects a width or height of zero.
		View screen = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// the target folder does not exist.
		File picture = new File("target/DateWidgetDemo.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// PNG is lossless, so the quality argument of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(launcher.getSimpleName() + " started; its screen: " + picture.getAbsolutePath());
	}
}
