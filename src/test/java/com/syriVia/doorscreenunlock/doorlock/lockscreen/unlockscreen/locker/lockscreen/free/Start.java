/*
 * Renders the launch screen in native graphics mode so that its decor view has real pixels to draw
 * into a bitmap. The activity class comes from the launcher intent through reflection, so no
 * screen class is named here. print walks the view tree depth-first and writes one flat line per
 * visible text view, per tappable view and per view with an id.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not one of the tests: `mvn test -Dtest=Start`. It plays the host's part only: it asks
 * the package manager for the manifest's launcher intent, starts that activity, prints what the
 * screen shows and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// visible() attaches and lays out the window, so the decor view has nonzero width and
		// height; createBitmap rejects a zero size.
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().visible().get();
		View root = screen.getWindow().getDecorView();
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", showing:");
		print(root, "  ");

		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The target directory must already exist, or FileOutputStream throws; PNG is lossless and
		// ignores the quality of 100.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/start.png");
	}

	private void print(View view, String indent) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Views without a positive id, such as View.NO_ID (-1), get no name.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView) {
			// A checked CheckBox with id open_lock_screen prints as "CheckBox #open_lock_screen
			// [x]: " followed by its text.
			String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
			System.out.println(indent + view.getClass().getSimpleName() + id + state + ": " + ((TextView) view).getText());
		} else if (view.isClickable() || !id.isEmpty()) {
			System.out.println(indent + view.getClass().getSimpleName() + id + (view.isClickable() ? " (tappable)" : ""));
		}
		if (view instanceof ViewGroup) {
			// Children keep the parent's indent, so the listing stays flat.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
