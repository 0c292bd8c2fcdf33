package com.valretec.jianyu.valretec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start on this host: starts the backend stand-in, launches MainActivity as Android does, shows each tab and
 * prints its texts, and saves a picture of the home screen to target/start.png.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestBackend.start();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = {R.id.textIcon1, R.id.textIcon2, R.id.textIcon3, R.id.textIcon4};
		final ViewPager pager = activity.findViewById(R.id.viewPager_viewpager);
		for (int i = 0; i < tabs.length; i++) {
			activity.findViewById(tabs[i]).performClick();
			TestUi.waitFor(() -> pager.getChildCount() == 4);
			Thread.sleep(500);
			TestUi.waitFor(() -> true);
			View page = ((MainActivity) activity).getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
			System.out.println("== tab " + (i + 1) + ": " + TestUi.texts(page));
		}
		activity.findViewById(tabs[0]).performClick();
		TestUi.waitFor(() -> true);
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved target/start.png");
	}
}
