/*
 * Lets the user pick one of four door images. Each tap stores its number, 1 to 4, as "selecttheme"
 * in SettingPreference and closes the screen. MainActivity reads that key when it is created to
 * choose its door drawable.
 */
package com.syriVia.doorscreenunlock.doorlock.lockscreen.unlockscreen.locker.lockscreen.free;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Multuple_Door_Theme extends Activity {

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multiple_door_theme);
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);
		ImageView themeglass = (ImageView) findViewById(R.id.theme_glass);
		ImageView themeglass1 = (ImageView) findViewById(R.id.theme_glass1);
		ImageView themeglass2 = (ImageView) findViewById(R.id.theme_glass2);
		ImageView themeglass3 = (ImageView) findViewById(R.id.theme_glass3);
		// The four views are independent; whichever is tapped first wins, because each listener
		// commits its value and finishes at once.
		Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT).show();
		themeglass2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor=prefs.edit();
				// commit() writes synchronously, so the value is saved before finish() returns
				// control to the previous screen.
				editor.putInt("selecttheme",3);
				editor.commit();
				finish();
			}
		});

		themeglass3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor=prefs.edit();
				editor.putInt("selecttheme",4);
				editor.commit();
				finish();
			}
		});

		themeglass1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor=prefs.edit();
				editor.putInt("selecttheme",2);
				editor.commit();
				finish();

			}
		});

		themeglass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor=prefs.edit();
				editor.putInt("selecttheme",1);
				editor.commit();
				finish();
			}
		});

	}
}
