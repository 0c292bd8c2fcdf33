/*
 * Robolectric tests of MainActivity's start: its four bottom tabs, the update offer and its
 * download, and the double back press. launchAndTap builds a fresh MainActivity into the main
 * field, clicks one tab view and returns the view of the fragment the pager then shows. find walks
 * a view tree for views of a class, and click presses the nearest listening ancestor of a visible
 * text. Some tests change TestBackend's db while holding the server's lock, before the screen
 * loads.
 */
package com.valretec.jianyu.valretec.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.ActivityActivity;
import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.widget.ImageCycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The start's jobs: the four tabs of MainActivity, the update check and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

	/**
	 * Assigned by launchAndTap or by a test itself. The lambdas passed to waitFor read it, so it
	 * must be set before they run.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestBackend.start();
	}

	private View launchAndTap(int tab) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(tab).performClick();
		ViewPager pager = main.findViewById(R.id.viewPager_viewpager);
		// The current item is read after the click, so the view returned is the page the tab
		// switched to.
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	@Test
	public void homeShowsBannersFromTheServerAndTilesOpenTheirPages() {
		View page = launchAndTap(R.id.textIcon1);
		// The banner view is looked up only once ShareUtils holds "index_banner", as the banners
		// come from the server.
		TestUi.waitFor(() -> ShareUtils.getString(main, "index_banner") != null);
		final ViewPager banner = (ViewPager) find(page, ImageCycleView.class).get(0).getChildAt(0);
		// Moves the banner to item 1 without animation.
		banner.setCurrentItem(1, false);
		final List<String> opened = new ArrayList<>();
		// Each pass clears the list, clicks every child page and drains every started Intent. The
		// wait ends only when one pass has collected exactly two.
		TestUi.waitFor(() -> {
			opened.clear();
			for (int i = 0; i < banner.getChildCount(); i++) {
				banner.getChildAt(i).performClick();
				Intent next;
				while ((next = shadowOf(main).getNextStartedActivity()) != null)
					opened.add(next.getComponent().getClassName() + " " + next.getStringExtra("title") + " " + next.getStringExtra("url"));
			}
			return opened.size() == 2;
		});
		assertTrue(opened.toString(), opened.contains(WebActivity.class.getName() + " 一站式设计 http://wx.homeapp.example/wx/views/oneStop/design.html"));
		// The second banner opens ActivityActivity with neither extra, so both read as "null".
		assertTrue(opened.toString(), opened.contains(ActivityActivity.class.getName() + " null null"));

		click(page, "智能");
		Intent tile = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), tile.getComponent().getClassName());
		assertEquals("智能", tile.getStringExtra("title"));
		String url = tile.getStringExtra("url");
		// The tile's url path must be a key of the backend's "pages" object, so the tile points at
		// a page the backend has.
		assertTrue(url, TestBackend.server().db().getJSONObject("pages").containsKey(Uri.parse(url).getPath()));
	}

	@Test
	public void designersTabShowsWorksAndDesigners() {
		View page = launchAndTap(R.id.textIcon2);
		TestUi.waitForText(page, "北欧三居 森林系");
		RecyclerView list = page.findViewById(R.id.listview);
		// Scrolls to the last adapter position so texts further down the list get bound and can be
		// found.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		TestUi.waitForText(page, "新中式的温润与雅致");
		assertTrue(TestUi.texts(page).contains("王设计"));
	}

	@Test
	public void diariesTabShowsTheDiaryList() {
		View page = launchAndTap(R.id.textIcon3);
		TestUi.waitForText(page, "入住啦");
		RecyclerView list = page.findViewById(R.id.listview);
		// One item more than the diaries shown, which are at most ten. With 14 diaries in the
		// table the adapter holds 1 + 10 = 11 items.
		assertEquals(1 + Math.min(10, TestBackend.table("diaries").size()), list.getAdapter().getItemCount());
	}

	@Test
	public void userTabShowsTheLoggedInUsersSummary() {
		// Logs in by putting the UserBean parsed from TestBackend.login's answer into App.
		App.getInstance().setUserBean(JSON.parseObject(TestBackend.login("13800138000"), UserBean.class));
		// The first row of users is changed while holding the server object's lock. The tab must
		// then show the new nickname and points.
		synchronized (TestBackend.server()) {
			JSONObject user = TestBackend.server().db().getJSONArray("users").getJSONObject(0);
			user.getJSONObject("member_info").put("nickname", "林先生");
			user.put("points", 88);
		}
		View page = launchAndTap(R.id.textIcon4);
		TestUi.waitForText(page, "林先生");
		assertTrue(TestUi.texts(page).contains("88"));
	}

	@Test
	public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
		String pkg = "com.valretec.jianyu.valretec";
		synchronized (TestBackend.server()) {
			// version_code 2 with version_name "2.0" makes the backend's update entry newer. The
			// dialog must later read "2.0".
			TestBackend.server().db().getJSONObject("update").fluentPut("version_code", 2).put("version_name", "2.0");
		}
		// The host's part: the SD card is in, and Android reads the downloaded file as this app signed like itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The install Intent checked below must point at this file: the version name plus ".apk"
		// under /lxj/ on external storage.
		File apk = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/lxj/", "2.0.apk");
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// One signature array is set on the installed package and on the archive at the apk's
		// path, so both report the same signer.
		Signature[] signatures = {new Signature("0a0b0c")};
		shadowOf(pm).getInternalMutablePackageInfo(pkg).signatures = signatures;
		PackageInfo archive = new PackageInfo();
		archive.packageName = pkg;
		archive.signatures = signatures;
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

		// An earlier start was offered it too and is gone: this start's offer shows on this start's screen.
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		first.pause().stop().destroy();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestUi.waitForRequests();
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button_update) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(main, ((ContextWrapper) dialog.getContext()).getBaseContext());
		List<String> texts = TestUi.texts(dialog.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.contains("最新版本：2.0") && texts.contains("安装包大小：5M"));

		// The click must raise the download toast and close the dialog. The wait then runs until
		// an install Intent is started.
		dialog.findViewById(R.id.button_update).performClick();
		assertEquals("新版本开始下载...", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		final Intent[] installer = new Intent[1];
		TestUi.waitFor(() -> (installer[0] = shadowOf(main).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
		assertEquals(Uri.fromFile(apk), installer[0].getData());
		assertEquals("application/vnd.android.package-archive", installer[0].getType());
		assertTrue(apk.length() > 0);
		// Notification id 1 must report the finished title, progress 100 and a content intent.
		Notification n = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
		assertEquals("下载完成，点击安装", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
		assertNotNull(n.contentIntent);
	}

	@Test
	public void backOnceWarnsAndTwiceWithinTwoSecondsCloses() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The same event is dispatched twice with no clock advance between, so the second press
		// falls inside the two seconds and finishes the activity.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	/**
	 * Depth first, the given view itself included, each parent before its children.
	 */
	private static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(view)) out.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
		return out;
	}

	/** Clicks the nearest view that listens, from the text upwards, as a finger on that text would. */
	private static void click(View root, String text) {
		// Only shown TextViews whose text equals the given one exactly count; the first in tree
		// order wins.
		for (TextView t : find(root, TextView.class)) {
			if (t.isShown() && t.getText().toString().equals(text)) {
				View v = t;
				while (!v.hasOnClickListeners()) v = (View) v.getParent();
				v.performClick();
				return;
			}
		}
		throw new AssertionError("no text " + text + " in " + TestUi.texts(root));
	}
}
