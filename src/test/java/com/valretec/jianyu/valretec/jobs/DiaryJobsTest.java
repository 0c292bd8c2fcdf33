package com.valretec.jianyu.valretec.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.DairyDetailedActivity;
import com.valretec.jianyu.valretec.Activity.DesignerDetailsActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

	@Before
	public void setUp() {
		TestBackend.start();
	}

	@Test
	public void likeDiary() {
		login("13800138001");
		View tab = diaryTab();
		row(tab, "衣帽间").findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> ((TextView) row(tab, "衣帽间").findViewById(R.id.textView_like_num)).getText().toString().equals("1"));
		assertEquals(1, row("diaries", "id", "10").getIntValue("agrees"));
		click(tab, "入住啦");
		DairyDetailedActivity detail = open(main, DairyDetailedActivity.class);
		TestUi.waitForText(detail.findViewById(R.id.textView_like_num), "6");
		detail.findViewById(R.id.imageView_like).performClick();
		TestUi.waitForText(detail.findViewById(R.id.textView_like_num), "7");
		assertEquals("7", ((TextView) row(tab, "入住啦").findViewById(R.id.textView_like_num)).getText().toString());
		assertEquals(7, row("diaries", "id", "11").getIntValue("agrees"));
		assertTrue(row("users", "uid", "2").getJSONArray("likes").containsAll(Arrays.asList("1:10", "1:11")));
	}

	@Test
	@Config(qualifiers = "h400dp")
	public void readDiary() {
		View tab = diaryTab();
		click(tab, "我家的简约三居");
		DairyDetailedActivity detail = open(main, DairyDetailedActivity.class);
		View root = detail.getWindow().getDecorView();
		TestUi.waitForText(root, "开工大吉");
		System.out.println("== " + TestUi.texts(root));
		assertEquals(61, row("diaries", "id", "1").getIntValue("page_view"));
		row(root, "开工大吉").findViewById(R.id.imageView_img2).performClick();
		Intent photos = shadowOf(detail).getNextStartedActivity();
		assertEquals(Arrays.asList(IMG + "entry1a.png", IMG + "entry1b.png"), photos.getStringArrayListExtra(ViewPagerImageShowActivity.IMGS));
		assertEquals(1, photos.getIntExtra(ViewPagerImageShowActivity.POSITION, 0));
		detail.findViewById(R.id.linearlayout_img).performClick();
		assertEquals("1", open(detail, WorksDetailsActivity.class).getIntent().getStringExtra("id"));
		detail.findViewById(R.id.linearlayout_designer).performClick();
		assertEquals("1", open(detail, DesignerDetailsActivity.class).getIntent().getStringExtra("id"));
		detail.findViewById(R.id.imageView_button).performClick();
		idle(500);
		View panel = detail.findViewById(R.id.linearLayout_select);
		assertEquals(View.VISIBLE, panel.getVisibility());
		click(detail.findViewById(R.id.listView), "水电");
		idle(1000);
		assertEquals(View.GONE, panel.getVisibility());
		RecyclerView list = detail.findViewById(R.id.listview);
		int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
		System.out.println("== first " + first + " " + TestUi.texts(list) + list.getHeight() + " " + list.computeVerticalScrollRange() + " title " + detail.findViewById(R.id.title).getVisibility() + " appbar " + detail.findViewById(R.id.applayout).getTop()+ " " + detail.findViewById(R.id.applayout).getBottom());
	}

	// ---- helpers

	private static final String IMG = "http://img.backend.example/img/";
	private MainActivity main;

	/** The app's start, then the diary tab. */
	private View diaryTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.textIcon3).performClick();
		View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
		TestUi.waitForText(tab, "入住啦");
		return tab;
	}

	/** The card that shows the text. */
	private static View row(View root, String text) {
		View v = text(root, text);
		while (!(v instanceof CardItemView)) v = (View) v.getParent();
		return v;
	}

	private static void login(String mobile) {
		App.getInstance().setUserBean(JSON.parseObject(TestBackend.login(mobile), UserBean.class));
	}

	private static JSONObject row(String table, String key, String value) {
		for (Object o : TestBackend.table(table)) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
		return null;
	}

	/** The shown text; lists are swiped up (loading more) until it shows. */
	private static TextView text(final View root, final String text) {
		final TextView[] found = new TextView[1];
		TestUi.waitFor(() -> {
			ArrayList<View> out = new ArrayList<>();
			root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
			for (View v : out) if (v.isShown()) found[0] = (TextView) v;
			if (found[0] == null) swipeUp(root);
			return found[0] != null;
		});
		return found[0];
	}

	private static void swipeUp(View v) {
		if (v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1)) v.scrollBy(0, v.getHeight() / 2);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) swipeUp(((ViewGroup) v).getChildAt(i));
	}

	/** Clicks the nearest view that listens, from the text upwards, as a finger on that text would. */
	private static void click(View root, String text) {
		View v = text(root, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		idle(0);
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The screen the last click started, launched as Android would. */
	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
