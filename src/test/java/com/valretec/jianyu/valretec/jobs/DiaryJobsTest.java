/*
 * Robolectric tests drive the app's diary screens end to end against TestBackend and check both
 * what the screens show and the rows the backend stores. The helpers find views by their shown
 * text, scrolling lists so later pages load, and click the nearest view that has a click listener.
 * Robolectric does not launch a started screen by itself, so open() builds the next activity from
 * the intent the last click started, and back() hands a finished screen's result to the screen
 * that started it. A screen must be opened right after the click that started it, and its starter
 * is only checked again after back(). The main field holds the MainActivity that diaryTab builds,
 * which likeDiary and readDiary use to open a diary's page.
 */
package com.valretec.jianyu.valretec.jobs;

import static com.valretec.jianyu.valretec.TestUi.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.DairyDetailedActivity;
import com.valretec.jianyu.valretec.Activity.DesignerDetailsActivity;
import com.valretec.jianyu.valretec.Activity.KeepADiaryActivity;
import com.valretec.jianyu.valretec.Activity.KeepADiaryTwoActivity;
import com.valretec.jianyu.valretec.Activity.SelectionStepActivity;
import com.valretec.jianyu.valretec.Activity.MyDairyDetailedActivity;
import com.valretec.jianyu.valretec.Activity.MyDiaryListActivity;
import com.valretec.jianyu.valretec.Activity.OrderDetailedActivity;
import com.valretec.jianyu.valretec.Activity.SelectStyleActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.widget.Dialog.LoadingDialog;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DiaryJobsTest {

	@Before
	public void setUp() {
		// Runs before every test, so each test works against a started backend whose tables it
		// later reads through TestBackend.row and TestBackend.table.
		TestBackend.start();
	}

	/** J29, from the diary tab: a like on a row, and one on a diary's page that the tab's row follows. */
	@Test
	public void likeDiary() {
		login("13800138001");
		View tab = diaryTab();
		// The like goes to the backend before the count changes, so the next line waits for the
		// row's count rather than reading it at once.
		row(tab, "衣帽间").findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> ((TextView) row(tab, "衣帽间").findViewById(R.id.textView_like_num)).getText().toString().equals("1"));
		assertEquals(1, TestBackend.row("diaries", "id", "10").getIntValue("agrees"));
		click(tab, "入住啦");
		// Uses the main field that diaryTab set, because the tab's click started the detail screen
		// from MainActivity.
		DairyDetailedActivity detail = open(main, DairyDetailedActivity.class);
		TestUi.waitForText(detail.findViewById(R.id.textView_like_num), "6");
		detail.findViewById(R.id.imageView_like).performClick();
		TestUi.waitForText(detail.findViewById(R.id.textView_like_num), "7");
		// The tab is not reloaded here, so this checks that the tab's row took the detail page's
		// new count.
		assertEquals("7", ((TextView) row(tab, "入住啦").findViewById(R.id.textView_like_num)).getText().toString());
		assertEquals(7, TestBackend.row("diaries", "id", "11").getIntValue("agrees"));
		// The user's likes list must hold a key for each of the two diaries liked in this test:
		// one from the tab and one from the detail page.
		assertTrue(TestBackend.row("users", "uid", "2").getJSONArray("likes").containsAll(Arrays.asList("1:10", "1:11")));
	}

	/** J30, from the diary tab (the diary is on the second page): header, steps, photos, work, designer, view count, step panel. */
	@Test
	@Config(qualifiers = "h400dp")
	public void readDiary() {
		// The short screen set by the h400dp qualifier means the diary's row is off screen at
		// first, so the click below relies on text() scrolling the list to load the second page.
		View tab = diaryTab();
		click(tab, "我家的简约三居");
		DairyDetailedActivity detail = open(main, DairyDetailedActivity.class);
		View root = detail.getWindow().getDecorView();
		TestUi.waitForText(root, "开工大吉");
		assertTrue(TestUi.texts(root).containsAll(Arrays.asList("110㎡ 三居室 现代简约", "小林", "开工", "水电")));
		// Opening the detail screen must have raised the stored view count.
		assertEquals(61, TestBackend.row("diaries", "id", "1").getIntValue("page_view"));
		// Tapping the second photo must start the viewer with the entry's whole album and position
		// 1, so the viewer opens on that photo.
		row(root, "开工大吉").findViewById(R.id.imageView_img2).performClick();
		Intent photos = shadowOf(detail).getNextStartedActivity();
		assertEquals(Arrays.asList(IMG + "entry1a.png", IMG + "entry1b.png"), photos.getStringArrayListExtra(ViewPagerImageShowActivity.IMGS));
		assertEquals(1, photos.getIntExtra(ViewPagerImageShowActivity.POSITION, 0));
		detail.findViewById(R.id.linearlayout_img).performClick();
		assertEquals("1", open(detail, WorksDetailsActivity.class).getIntent().getStringExtra("id"));
		detail.findViewById(R.id.linearlayout_designer).performClick();
		assertEquals("1", open(detail, DesignerDetailsActivity.class).getIntent().getStringExtra("id"));
		RecyclerView list = detail.findViewById(R.id.listview);
		// Scrolls the entry list well past its first item, so that the jump back to the first step
		// can be seen in findFirstVisibleItemPosition.
		list.scrollBy(0, 2000);
		idle(0);
		// The button opens the step panel; idle(500) lets its delayed work run before the panel's
		// visibility is read.
		detail.findViewById(R.id.imageView_button).performClick();
		idle(500);
		View panel = detail.findViewById(R.id.linearLayout_select);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
		// R.id.listView, with a capital V, is the step panel's list, which is a different view
		// from R.id.listview, the entry list scrolled above.
		click(detail.findViewById(R.id.listView), "开工");
		// Choosing a step hides the panel and scrolls the entry list to that step's first entry;
		// the wait lets both finish.
		idle(1000);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
	}

	/** J31, from the diary tab's write card: five a page, then more. */
	@Test
	public void listMyDiaries() {
		login("13800138000");
		click(diaryTab(), "记录我的装修日记");
		MyDiaryListActivity list = open(main, MyDiaryListActivity.class);
		View root = list.getWindow().getDecorView();
		TestUi.waitForText(root, "书房一角");
		// row() calls text(), which scrolls the list until this diary shows, so this also checks
		// that the list loads more after its first page.
		View more = row(root, "我家的简约三居");
		assertEquals("110㎡ 三居室 现代简约", ((TextView) more.findViewById(R.id.textView_style)).getText().toString());
		assertEquals("水电", ((TextView) more.findViewById(R.id.textView_step)).getText().toString());
	}

	/** J54: the order screen's edit icon opens my diaries. */
	@Test
	public void writeAboutMyProjectFromTheOrder() {
		login("13800138000");
		// The order screen reads both extras from its intent; both are strings, which is how the
		// screen is given them here.
		Intent order = new Intent().putExtra("id", "1").putExtra("type", "1");
		OrderDetailedActivity detail = Robolectric.buildActivity(OrderDetailedActivity.class, order).setup().get();
		// The edit icon only shows once the order has loaded, so clicking before then would miss
		// it.
		TestUi.waitFor(() -> detail.findViewById(R.id.imageView_edit).isShown());
		detail.findViewById(R.id.imageView_edit).performClick();
		TestUi.waitForText(open(detail, MyDiaryListActivity.class).getWindow().getDecorView(), "书房一角");
	}

	/** J32: title, area, household and style; the list reloads with the new diary. */
	@Test
	public void createDiary() {
		login("13800138000");
		MyDiaryListActivity list = Robolectric.buildActivity(MyDiaryListActivity.class).setup().get();
		View root = list.getWindow().getDecorView();
		TestUi.waitForText(root, "书房一角");
		list.findViewById(R.id.button).performClick();
		KeepADiaryActivity form = open(list, KeepADiaryActivity.class);
		// The form shows a loading dialog while it starts up; typing before it closes could be
		// overwritten by what the load sets.
		settle();
		((EditText) form.findViewById(R.id.editText_title)).setText("主卧改衣帽间");
		((EditText) form.findViewById(R.id.editText_area)).setText("18");
		form.findViewById(R.id.linearLayout_type).performClick();
		// Household and style are both picked through SelectStyleActivity; each pick is a separate
		// launch, and back() returns its choice to the form.
		SelectStyleActivity household = open(form, SelectStyleActivity.class);
		click(household.getWindow().getDecorView(), "三居室");
		back(form, household);
		form.findViewById(R.id.linearlayout_style).performClick();
		SelectStyleActivity style = open(form, SelectStyleActivity.class);
		click(style.getWindow().getDecorView(), "北欧");
		back(form, style);
		assertEquals("三居室", ((TextView) form.findViewById(R.id.textView_type)).getText().toString());
		form.findViewById(R.id.button).performClick();
		TestUi.waitFor(form::isFinishing);
		assertEquals("日记创建成功！", ShadowToast.getTextOfLatestToast());
		// Handing the form's result to the list makes the list reload, which is how the new diary
		// appears without reopening the screen.
		back(list, form);
		TestUi.waitForText(root, "主卧改衣帽间");
		assertEquals("18㎡ 三居室 北欧", ((TextView) row(root, "主卧改衣帽间").findViewById(R.id.textView_style)).getText().toString());
		JSONObject d = TestBackend.row("diaries", "title", "主卧改衣帽间");
		assertEquals("1", d.getString("uid"));
		// The backend keeps household and style as numbers, not as the labels picked on screen.
		assertEquals(3, d.getIntValue("household"));
		assertEquals(2, d.getIntValue("style"));
	}

	/** J33; the work and designer blocks open their pages with the id. */
	@Test
	public void viewMyDiary() {
		login("13800138000");
		MyDiaryListActivity list = Robolectric.buildActivity(MyDiaryListActivity.class).setup().get();
		click(list.getWindow().getDecorView(), "我家的简约三居");
		MyDairyDetailedActivity mine = open(list, MyDairyDetailedActivity.class);
		View root = mine.getWindow().getDecorView();
		// text() waits for the entry to show, so the blocks below are clicked only after the diary
		// has loaded.
		text(root, "水压测试");
		mine.findViewById(R.id.linearlayout_img).performClick();
		TestUi.waitForText(open(mine, WorksDetailsActivity.class).getWindow().getDecorView(), "简约三居 暖木之家");
		mine.findViewById(R.id.linearlayout_designer).performClick();
		TestUi.waitForText(open(mine, DesignerDetailsActivity.class).getWindow().getDecorView(), "陈设计");
	}

	/** J34, with the entry left without a title first; the photos reach the stand-in and show when read back. */
	@Test
	public void writeEntryWithStepDateAndPhotos() throws IOException {
		login("13800138000");
		// Registers three photos so that the picker's grid has tiles after its camera tile at
		// position 0.
		photosOnDevice("a.png", "b.png", "c.png");
		MyDairyDetailedActivity mine = myDiary("3");
		mine.findViewById(R.id.linearlayout_write).performClick();
		KeepADiaryTwoActivity form = open(mine, KeepADiaryTwoActivity.class);
		form.findViewById(R.id.linearLayout_step).performClick();
		// Waits until the step row's click has started a screen, because open() fails if no intent
		// is pending.
		TestUi.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		SelectionStepActivity steps = open(form, SelectionStepActivity.class);
		click(steps.getWindow().getDecorView(), "油漆");
		steps.findViewById(R.id.button_ok).performClick();
		back(form, steps);
		// Last year: the years offered run up to this year.
		int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
		// The picker offers years only up to the current year, so last year is a year that can
		// always be picked.
		String date = pickYear(form, lastYear);
		((EditText) form.findViewById(R.id.editText_content)).setText("墙面刷了两遍乳胶漆。");
		// Submitting without a title must be refused with a toast and leave the form open; the
		// title is filled in only after this check.
		form.findViewById(R.id.button_ok).performClick();
		assertEquals("请完整填写/选择信息。", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.editText_title)).setText("刷漆");
		// Grid positions 1 and 3 pick two of the three photos and skip the camera tile at position
		// 0.
		addPhotos(form, 1, 3);
		form.findViewById(R.id.button_ok).performClick();
		TestUi.waitFor(form::isFinishing);
		back(mine, form);
		View root = mine.getWindow().getDecorView();
		TestUi.waitForText(root, "刷漆");
		JSONObject entry = entry("刷漆");
		// The backend keeps the chosen step as a number, not as the step's label.
		assertEquals("4", entry.getString("progress"));
		assertTrue(date.startsWith(lastYear + "-"));
		// The row shows the date as y-M-d without zero padding; parsing it and printing the
		// LocalDate gives the yyyy-MM-dd form that send_time must equal.
		assertEquals(LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d")).toString(), entry.getString("send_time"));
		List<String> album = entry.getJSONArray("album").toJavaList(String.class);
		assertEquals(2, album.size());
		// Each album entry must be an upload URL, so the local files were sent and replaced by the
		// server's addresses.
		for (String url : album) assertTrue(url, url.startsWith("http://img.backend.example/upload/"));
		View card = row(root, "刷漆");
		assertEquals(View.VISIBLE, card.findViewById(R.id.imageView_img2).getVisibility());
		// With two photos the card's third image slot stays INVISIBLE, so it keeps its space in
		// the layout.
		assertEquals(View.INVISIBLE, card.findViewById(R.id.imageView_img3).getVisibility());
		// The public diary page is built directly with id 3 to check that the new photos show when
		// the diary is read back.
		DairyDetailedActivity diary = Robolectric.buildActivity(DairyDetailedActivity.class, new Intent().putExtra("id", "3")).setup().get();
		row(diary.getWindow().getDecorView(), "刷漆").findViewById(R.id.imageView_img2).performClick();
		ViewPagerImageShowActivity photos = open(diary, ViewPagerImageShowActivity.class);
		assertEquals(album, photos.getIntent().getStringArrayListExtra(ViewPagerImageShowActivity.IMGS));
		// The counter reads position over total, so tapping the second of two photos gives "2/2".
		assertEquals("2/2", ((TextView) photos.findViewById(R.id.textView_num)).getText().toString());
	}

	/** J35: new content and one photo added to the two kept. */
	@Test
	public void editEntryKeepingOldPhotosAndAddingOne() throws IOException {
		login("13800138000");
		photosOnDevice("d.png");
		MyDairyDetailedActivity mine = myDiary("1");
		KeepADiaryTwoActivity form = edit(mine, "开工大吉");
		assertEquals("开工大吉", ((TextView) form.findViewById(R.id.editText_title)).getText().toString());
		assertEquals("开工", ((TextView) form.findViewById(R.id.textView_step)).getText().toString());
		((EditText) form.findViewById(R.id.editText_content)).setText("拆除旧墙，清运垃圾。");
		addPhotos(form, 1);
		// The tile list always ends with the add tile, so the photo count is the child count minus
		// one: two kept plus one added gives 3.
		assertEquals(3, ((RecyclerView) form.findViewById(R.id.listView)).getChildCount() - 1);
		form.findViewById(R.id.button_ok).performClick();
		TestUi.waitFor(form::isFinishing);
		back(mine, form);
		// findViewsWithText matches text that contains the search text, so the card is found by a
		// part of the new content.
		View card = row(mine.getWindow().getDecorView(), "清运垃圾");
		assertEquals(View.VISIBLE, card.findViewById(R.id.imageView_img3).getVisibility());
		JSONObject entry = entry("开工大吉");
		assertEquals("拆除旧墙，清运垃圾。", entry.getString("content"));
		List<String> album = entry.getJSONArray("album").toJavaList(String.class);
		// The kept photos must stay first and in their old order, with the new upload after them.
		assertEquals(Arrays.asList(IMG + "entry1a.png", IMG + "entry1b.png"), album.subList(0, 2));
		assertTrue(album.get(2).startsWith("http://img.backend.example/upload/"));
	}

	/** Rule: a photo removed in the viewer is dropped, the other old one is kept and still shown. */
	@Test
	public void editKeepsTheOldPhotosStillShownAndDropsTheRemovedOnes() {
		login("13800138000");
		MyDairyDetailedActivity mine = myDiary("1");
		KeepADiaryTwoActivity form = edit(mine, "开工大吉");
		RecyclerView tiles = form.findViewById(R.id.listView);
		tiles.getChildAt(0).findViewById(R.id.imageView_img).performClick();
		ViewPagerImageShowActivity photos = open(form, ViewPagerImageShowActivity.class);
		photos.findViewById(R.id.textView_delete).performClick();
		// After one of the two photos is deleted the counter must read "1/1".
		assertEquals("1/1", ((TextView) photos.findViewById(R.id.textView_num)).getText().toString());
		idle(100);
		((ViewGroup) photos.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		back(form, photos);
		// One old photo is left, plus the add tile.
		assertEquals(1, tiles.getChildCount() - 1);
		form.findViewById(R.id.button_ok).performClick();
		TestUi.waitFor(form::isFinishing);
		back(mine, form);
		// The save reaches the backend asynchronously, so the test waits for the album to shrink
		// before reading it.
		TestUi.waitFor(() -> entry("开工大吉").getJSONArray("album").size() == 1);
		assertEquals(IMG + "entry1b.png", entry("开工大吉").getJSONArray("album").getString(0));
		View card = row(mine.getWindow().getDecorView(), "开工大吉");
		// With only one photo the second slot is INVISIBLE, and tapping the first must open the
		// viewer on the one kept photo alone.
		assertEquals(View.INVISIBLE, card.findViewById(R.id.imageView_img2).getVisibility());
		card.findViewById(R.id.imageView_img1).performClick();
		assertEquals(Arrays.asList(IMG + "entry1b.png"), open(mine, ViewPagerImageShowActivity.class).getIntent().getStringArrayListExtra(ViewPagerImageShowActivity.IMGS));
	}

	/** J36: one of a step's two entries goes, the step stays. */
	@Test
	public void deleteEntry() {
		login("13800138000");
		MyDairyDetailedActivity mine = myDiary("1");
		View root = mine.getWindow().getDecorView();
		row(root, "水压测试").findViewById(R.id.linearlayout_delete).performClick();
		TestUi.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// texts() holds whole strings, so this checks that the step label itself is still in the
		// list.
		assertTrue(TestUi.texts(root).contains("水电"));
		// Joining the texts with toString() lets a substring check find the other entry of the
		// same step inside its longer text.
		assertTrue(TestUi.texts(root).toString().contains("水电进场"));
		assertFalse(TestUi.texts(root).toString().contains("水压测试"));
		// entry() returns null once no diary in the backend has an entry with this title.
		assertNull(entry("水压测试"));
	}

	/** Rule: the step of its last entry goes from the list and the step panel. */
	@Test
	public void deletingTheLastEntryOfAStepRemovesTheStep() {
		login("13800138000");
		MyDairyDetailedActivity mine = myDiary("1");
		View root = mine.getWindow().getDecorView();
		row(root, "开工大吉").findViewById(R.id.linearlayout_delete).performClick();
		TestUi.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The step's label must be gone from the list once its last entry is deleted.
		assertFalse(TestUi.texts(root).contains("开工"));
		mine.findViewById(R.id.imageView_button).performClick();
		idle(500);
		// The step panel must now list only the one step that is left.
		assertEquals(Arrays.asList("水电"), TestUi.texts(mine.findViewById(R.id.listView)));
		assertNull(entry("开工大吉"));
	}

	// ---- helpers

	private static final String IMG = "http://img.backend.example/img/";
	/**
	 * Set only by diaryTab, so tests that open screens from main must call diaryTab first.
	 */
	private MainActivity main;

	/** The app's start, then the diary tab. */
	private View diaryTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The third tab icon selects the diary tab, whose fragment is the third one the fragment
		// manager holds.
		main.findViewById(R.id.textIcon3).performClick();
		View tab = main.getSupportFragmentManager().getFragments().get(2).getView();
		// Waits for a diary title known to be on the first page, so callers get a tab that has
		// already loaded.
		TestUi.waitForText(tab, "入住啦");
		return tab;
	}

	/** The card that shows the text. */
	private static View row(View root, String text) {
		// Climbs from the matched text to its enclosing CardItemView, so the text must sit inside
		// such a card.
		View v = text(root, text);
		while (!(v instanceof CardItemView)) v = (View) v.getParent();
		return v;
	}

	/** The shown text; lists are swiped up (loading more) until it shows. */
	private static TextView text(final View root, final String text) {
		// A one-element array lets the lambda record its match, because a lambda cannot assign a
		// local variable.
		final TextView[] found = new TextView[1];
		TestUi.waitFor(() -> {
			ArrayList<View> out = new ArrayList<>();
			root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
			// Keeps the last match that is shown on screen, skipping matches that exist but are
			// hidden.
			for (View v : out) if (v.isShown()) found[0] = (TextView) v;
			// When nothing is shown yet it scrolls every list first, so a later check can see rows
			// loaded further down.
			if (found[0] == null) swipeUp(root);
			return found[0] != null;
		});
		return found[0];
	}

	/**
	 * Walks the whole view tree and scrolls each shown list that can still move down by half its
	 * height; it recurses into lists too, so nested lists scroll as well.
	 */
	private static void swipeUp(View v) {
		boolean can = v.isShown() && v.canScrollVertically(1);
		if (can && v instanceof RecyclerView) v.scrollBy(0, v.getHeight() / 2);
		if (can && v instanceof AbsListView) ((AbsListView) v).scrollListBy(v.getHeight() / 2);
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) swipeUp(((ViewGroup) v).getChildAt(i));
	}

	/** Clicks the nearest view that listens, from the text upwards, as a finger on that text would. */
	private static void click(View root, String text) {
		// The text view itself often has no listener; the row or button that holds it does, which
		// is the view a finger on the text would trigger.
		View v = text(root, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		// idle(0) runs the work the click posted to the main looper before the caller checks the
		// result.
		idle(0);
	}

	private static void idle(long ms) {
		// Advances the main looper's clock by ms and runs the tasks that fall due; 0 runs only
		// what is due now, and larger values cover delays such as animations.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static MyDairyDetailedActivity myDiary(String id) {
		MyDairyDetailedActivity mine = Robolectric.buildActivity(MyDairyDetailedActivity.class, new Intent().putExtra("id", id)).setup().get();
		// The step button is taken as the sign that the diary has loaded; until it is visible, its
		// entries may be missing.
		TestUi.waitFor(() -> mine.findViewById(R.id.imageView_button).getVisibility() == View.VISIBLE);
		return mine;
	}

	/** The entry's edit button, and the form it opens. */
	private static KeepADiaryTwoActivity edit(MyDairyDetailedActivity mine, String title) {
		row(mine.getWindow().getDecorView(), title).findViewById(R.id.linearlayout_edit).performClick();
		return open(mine, KeepADiaryTwoActivity.class);
	}

	/**
	 * Searches the entries of every diary and returns the first one with an equal title, or null
	 * when none matches; deletion tests use the null result.
	 */
	private static JSONObject entry(String title) {
		for (Object d : TestBackend.table("diaries"))
			for (Object e : ((JSONObject) d).getJSONArray("entries")) if (title.equals(((JSONObject) e).getString("title"))) return (JSONObject) e;
		return null;
	}

	/** Real photos in the device's MediaStore: each is registered, then written where MediaStore keeps it. */
	private static void photosOnDevice(String... names) throws IOException {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 0; i < names.length; i++) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DISPLAY_NAME, names[i]);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
			// Inserting gives the new row's URI; querying its DATA column gives the file path
			// MediaStore assigned, which must then hold a real image.
			Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
			c.moveToFirst();
			File file = new File(c.getString(0));
			c.close();
			// The parent folders may not exist yet, and ImageIO.write needs them.
			file.getParentFile().mkdirs();
			BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
			// Each photo gets one coloured pixel at a different spot, so no two files are the
			// same.
			img.setRGB(i, i, 0xff0000);
			ImageIO.write(img, "png", file);
		}
	}

	/** Taps the add tile, picks the photos at these places of the picker's grid (0 is the camera) and taps done. */
	private static void addPhotos(Activity form, int... places) {
		RecyclerView tiles = form.findViewById(R.id.listView);
		// The last tile is the add tile, which opens the photo picker.
		tiles.getChildAt(tiles.getChildCount() - 1).findViewById(R.id.imageView_img).performClick();
		PhotoPickerActivity picker = open(form, PhotoPickerActivity.class);
		GridView grid = picker.findViewById(R.id.gridView);
		// Lets the grid lay out its tiles, because getChildAt returns null until it does.
		idle(0);
		// performItemClick is given the tile's position both as its position and as its id.
		for (int p : places) grid.performItemClick(grid.getChildAt(p), p, p);
		click(picker.getWindow().getDecorView(), "完成");
		back(form, picker);
	}

	/** Opens the date row's picker, picks the year on its year list and taps done; answers the date the row shows. */
	private static String pickYear(KeepADiaryTwoActivity form, int year) {
		form.findViewById(R.id.linearLayout_time).performClick();
		idle(0);
		// The picker is a dialog fragment found by the form's tag, which the row's click must have
		// shown.
		DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag(KeepADiaryTwoActivity.DATEPICKER_TAG);
		View root = picker.getDialog().getWindow().getDecorView();
		root.findViewById(com.fourmob.datetimepicker.R.id.date_picker_year).performClick();
		// Gives the year list time to appear before text() searches it; text() then scrolls the
		// list until the year shows.
		idle(500);
		View item = text(root, String.valueOf(year));
		AdapterView<?> years = (AdapterView<?>) item.getParent();
		// The list's own position for the item view is used, because after scrolling the child
		// index no longer equals the adapter position.
		int p = years.getPositionForView(item);
		years.performItemClick(item, p, years.getItemIdAtPosition(p));
		idle(500);
		root.findViewById(com.fourmob.datetimepicker.R.id.done).performClick();
		idle(0);
		// Returns the text the form's date row shows after the pick, which the caller parses and
		// compares with the backend.
		return ((TextView) form.findViewById(R.id.textView_time)).getText().toString();
	}

	/** Waits for the loading dialog to go. */
	private static void settle() {
		TestUi.waitFor(() -> {
			// Done once no shown dialog is a LoadingDialog that is still showing.
			for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof LoadingDialog && d.isShowing()) return false;
			return true;
		});
	}

	/** The finished screen's result, handed back to the one that started it. */
	private static void back(Activity to, Activity from) {
		// Fails early if the screen did not finish, since only a finishing screen has a result to
		// hand back.
		assertTrue(from.isFinishing());
		// Passes the finished screen's intent as the request intent, along with its result code
		// and a parcelled copy of its result data, which may be null.
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), parcelled(shadowOf(from).getResultIntent()));
		idle(0);
	}

	/** The screen the last click started, launched as Android would (its intent crosses a parcel). */
	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each pending launch is opened
		// only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Building the screen from a parcelled copy means extras that cannot be parcelled fail
		// here, as they would on a device.
		return Robolectric.buildActivity(cls, parcelled(intent)).setup().get();
	}

	private static Intent parcelled(Intent intent) {
		// A screen that finished without result data has a null result intent, which passes
		// through unchanged.
		if (intent == null) return null;
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		// Rewinds to the start after writing; without this the read would begin at the end of the
		// written data.
		p.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(p);
		// Returns the parcel to its pool; the copy no longer depends on it.
		p.recycle();
		return copy;
	}
}
