/*
 * Runs the designer and works screens under Robolectric against TestBackend: each test opens a
 * screen directly or through another, taps lists, filters, follows, likes and shares, then checks
 * cards, toasts, started intents and the backend's rows. The helpers at the bottom do the waiting:
 * card() scrolls a RecyclerView until a card with the text is laid out, pick() waits for the first
 * requests and the option list before choosing, and next() builds the screen another one started.
 * List answers arrive asynchronously, so list checks sit inside TestUi.waitFor rather than being
 * read once.
 */
package com.valretec.jianyu.valretec.jobs;

import static org.junit.Assert.assertEquals;
import static com.valretec.jianyu.valretec.TestUi.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.ApplyActivity;
import com.valretec.jianyu.valretec.Activity.DesignerActivity;
import com.valretec.jianyu.valretec.Activity.DesignerDetailsActivity;
import com.valretec.jianyu.valretec.Activity.DesignerWorksActivity;
import com.valretec.jianyu.valretec.Activity.FollowListActivity;
import com.valretec.jianyu.valretec.Activity.ImageActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.widget.Dialog.SelectDialog;
import com.valretec.jianyu.valretec.widget.Dialog.ShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/** Designers and works (J17, J19-J27) from the screens the user starts them on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DesignerJobsTest {

	@Before
	public void setUp() {
		// Runs before each test; counts below, such as 10 designers and 5 works, are what the
		// backend starts with.
		TestBackend.start();
	}

	@Test
	public void j17_applyForDesign_askingForTheCodeFirst() {
		// Designer 2's details; its 申请设计 card starts ApplyActivity.
		DesignerDetailsActivity details = open(DesignerDetailsActivity.class, new Intent().putExtra("id", "2"));
		card(list(details), "申请设计").findViewById(R.id.button_apply).performClick();
		ApplyActivity apply = next(details, ApplyActivity.class);
		View form = card(list(apply), "免费申请设计");
		((EditText) form.findViewById(R.id.editText_name)).setText("刘女士");
		((EditText) form.findViewById(R.id.editText_num)).setText("19912345678");
		// Order count before the tap, to show that a refused apply stores nothing.
		int orders = TestBackend.table("orders").size();
		form.findViewById(R.id.button_apply).performClick();
		assertEquals("请输入验证码。", ShadowToast.getTextOfLatestToast());
		assertEquals(orders, TestBackend.table("orders").size());
		// The code button starts a countdown, and 秒后重发 on the list shows the request went out.
		form.findViewById(R.id.button_get_code).performClick();
		TestUi.waitForText(list(apply), "秒后重发");
		// The card is found anew after the list changed, so the code goes into the field now
		// shown.
		form = card(list(apply), "免费申请设计");
		((EditText) form.findViewById(R.id.editText_code)).setText(TestBackend.code("19912345678"));
		form.findViewById(R.id.button_apply).performClick();
		// Waits for a SelectDialog in particular, not merely the latest dialog of any kind.
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(TestUi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功"));
		// last() reads the newest orders row; decoration_else holds what was applied for.
		JSONObject order = last("orders");
		assertEquals("刘女士 19912345678 申请设计", order.getString("name") + " " + order.getString("mobile") + " " + order.getString("decoration_else"));
		// Both the code request and the application went over TLS.
		assertEquals(Collections.singleton("https"), TestUi.schemes("hd-application"));
		assertEquals(Collections.singleton("https"), TestUi.schemes("application"));
	}

	/** J19, with a tab tapped before the filter conditions arrive: it asks for them again, and both answers fill the filters. */
	@Test
	public void j19_browseDesignersByStyleExperienceAndCity() {
		// The style tab is tapped before the filter answers land, so the screen asks again; the
		// list must still reach its 10 designers.
		DesignerActivity a = openAndTapBeforeTheAnswers(DesignerActivity.class);
		TestUi.waitFor(() -> list(a).getAdapter().getItemCount() == 10);
		pick(a, R.id.linearlayout_style, "新中式");
		pick(a, R.id.linearlayout_experience, "5年以上");
		pick(a, R.id.linearLayout_city, "广州");
		a.findViewById(R.id.textView_select).performClick();
		// Only one designer fits all three filters; a card's text joins name, motto and follow
		// label.
		TestUi.waitFor(() -> cards(list(a)).equals(Arrays.asList("王设计 新中式的温润与雅致 关注")));
	}

	@Test
	public void j20_browseWorksByStyleHouseholdAndArea() {
		DesignerWorksActivity a = openAndTapBeforeTheAnswers(DesignerWorksActivity.class);
		// Unfiltered, the works list starts with 5 cards.
		TestUi.waitFor(() -> list(a).getAdapter().getItemCount() == 5);
		pick(a, R.id.linearlayout_style, "北欧");
		pick(a, R.id.linearlayout_household, "三居室");
		pick(a, R.id.linearlayout_area, "90-120㎡");
		a.findViewById(R.id.textView_select).performClick();
		// The card reads title, style, rooms, area, a label and the like count 8.
		TestUi.waitFor(() -> cards(list(a)).equals(Arrays.asList("北欧三居 森林系 北欧 三居室 95㎡类别 8")));
	}

	@Test
	public void j21_viewADesignerProfileAndTheirWorks() {
		DesignerActivity a = open(DesignerActivity.class, null);
		// Tapping a designer card starts DesignerDetailsActivity with that designer's id.
		card(list(a), "陈设计").performClick();
		DesignerDetailsActivity details = next(a, DesignerDetailsActivity.class);
		View profile = card(list(details), "首席设计师");
		assertEquals("陈设计", ((TextView) details.findViewById(R.id.title)).getText().toString());
		// (?s) lets . span line breaks, so the pattern checks motto, title, city, styles and
		// experience appear in that order in the profile card.
		assertTrue(texts(profile).matches("(?s).*好的设计从生活出发.*首席设计师.*广州.*现代简约 北欧.*从业8年，服务家庭300余户。.*"));
		card(profile.findViewById(R.id.material_listview), "小户型一居 收纳达人").performClick();
		// A work card inside the profile starts WorksDetailsActivity with the work's id.
		assertEquals("4", next(details, WorksDetailsActivity.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void j22_viewAWork_countsTheView() {
		DesignerWorksActivity a = open(DesignerWorksActivity.class, null);
		card(list(a), "新中式四居 静雅").performClick();
		WorksDetailsActivity w = next(a, WorksDetailsActivity.class);
		View designer = card(list(w), "王设计");
		assertTrue(TestUi.texts(designer).contains("从业6年，新中式作品多次获奖。"));
		assertTrue(TestUi.texts(w.findViewById(R.id.applayout)).containsAll(Arrays.asList("3张", "15")));
		// find() digs the card's WebView out by type; its URL ends with the works_display action
		// and tnid equal to the work's id.
		WebView page = find(card(list(w), "新中式四居 静雅"), WebView.class);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&a=works_display&tnid=3"));
		// Opening the work is counted on the server, which brings clicks to 201.
		TestUi.waitFor(() -> row("works", "3").getIntValue("clicks") == 201);
		designer.findViewById(R.id.imageView_logo).performClick();
		// The designer's logo opens that designer's details with the designer's id.
		assertEquals("3", next(w, DesignerDetailsActivity.class).getIntent().getStringExtra("id"));
	}

	/** Another work opened over a work (singleTop) shows its own page, in one live WebView. */
	@Test
	public void j22_anotherWorkOverAWork_showsItsPageOnce() {
		// Work 3 first, then newIntent with work 6 delivered to the same instance, as a singleTop
		// launch would.
		ActivityController<WorksDetailsActivity> c = Robolectric.buildActivity(WorksDetailsActivity.class, new Intent().putExtra("id", "3")).setup();
		card(list(c.get()), "新中式四居 静雅");
		c.newIntent(new Intent().putExtra("id", "6"));
		// ProductUi.find returns every WebView under the card; exactly one must exist, still alive
		// and loading work 6.
		List<WebView> pages = ProductUi.find(card(list(c.get()), "北欧三居 森林系"), WebView.class);
		assertEquals(1, pages.size());
		assertFalse(shadowOf(pages.get(0)).wasDestroyCalled());
		assertTrue(shadowOf(pages.get(0)).getLastLoadedUrl().endsWith("&a=works_display&tnid=6"));
	}

	@Test
	public void j23_followAndUnfollowADesigner() {
		login("13800138001");
		DesignerActivity a = open(DesignerActivity.class, null);
		card(list(a), "李设计").findViewById(R.id.linearlayout_follow).performClick();
		TestUi.waitFor(() -> cards(list(a)).contains("李设计 北欧风格爱好者 已关注"));
		assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
		// Following adds the designer's id to the user's follows and raises subscribe_num from 5
		// to 6; unfollowing below reverses both.
		assertEquals("[\"2\"] 6", user("13800138001").getJSONArray("follows") + " " + row("designers", "2").getString("subscribe_num"));
		card(list(a), "李设计").findViewById(R.id.linearlayout_follow).performClick();
		TestUi.waitFor(() -> cards(list(a)).contains("李设计 北欧风格爱好者 关注"));
		assertEquals("[] 5", user("13800138001").getJSONArray("follows") + " " + row("designers", "2").getString("subscribe_num"));
	}

	@Test
	public void j24_viewAndPruneTheDesignersIFollow() {
		login("13800138000");
		FollowListActivity f = open(FollowListActivity.class, null);
		RecyclerView rows = f.findViewById(R.id.listview);
		// The logged-in user follows exactly one designer at the start.
		TestUi.waitFor(() -> cards(rows).equals(Arrays.asList("陈设计 好的设计从生活出发 已关注")));
		card(rows, "陈设计").performClick();
		assertEquals("1", next(f, DesignerDetailsActivity.class).getIntent().getStringExtra("id"));
		card(rows, "陈设计").findViewById(R.id.linearlayout_follow).performClick();
		// Unfollowing from this list removes the row; an empty list shows a placeholder card.
		TestUi.waitFor(() -> cards(rows).equals(Arrays.asList("您还没关注设计师，快快去关注吧~")));
		assertEquals(0, user("13800138000").getJSONArray("follows").size());
	}

	@Test
	public void j25_likeAWorkInTheWorksBrowser() {
		login("13800138001");
		DesignerWorksActivity a = open(DesignerWorksActivity.class, null);
		card(list(a), "简约三居 暖木之家").findViewById(R.id.imageView_like).performClick();
		// The like raises the card's count from 10 to 11.
		TestUi.waitFor(() -> cards(list(a)).contains("简约三居 暖木之家 现代简约 三居室 110㎡类别 11"));
		assertEquals("点赞成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(11, row("works", "1").getIntValue("agrees"));
		// The like is kept in the user's likes as 2:1, matching uid 2 and work 1.
		assertTrue(user("13800138001").getJSONArray("likes").contains("2:1"));
	}

	@Test
	public void j26_shareAWorkToWeChat_onlyWithWeChatInstalled() {
		WorksDetailsActivity w = open(WorksDetailsActivity.class, new Intent().putExtra("id", "6"));
		// 3张 shows the work's answer is in, so the share uses the work's data.
		TestUi.waitForText(w.findViewById(R.id.applayout), "3张");
		share(w, R.id.imageView_wx);
		// With no WeChat package installed, the share is refused with a toast.
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Installing a package named com.tencent.mm is enough for the check to pass.
		shadowOf(w.getPackageManager()).installPackage(weChat);
		share(w, R.id.imageView_wx_f);
		TestUi.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		// The moments platform keeps the params it was given: the work's title, text, page URL and
		// first image.
		Platform.ShareParams sent = ShareSDK.getPlatform(WechatMoments.NAME).getShareParams();
		assertEquals("北欧三居 森林系 绿植与原木的森林系北欧。", sent.getTitle() + " " + sent.getText());
		assertTrue(sent.getUrl().endsWith("&a=works_display&tnid=6") && sent.getImageUrl().endsWith("/img/works6a.png"));
	}

	@Test
	public void j27_viewAWorksPhotosFullScreen() {
		MainActivity main = open(MainActivity.class, null);
		main.findViewById(R.id.textIcon2).performClick();
		// FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so
		// position 1 is the works tab.
		TestUi.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_viewpager + ":1") != null);
		View tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager_viewpager + ":1").getView();
		RecyclerView album = card(tab.findViewById(R.id.listview), "北欧三居 森林系").findViewById(R.id.listView);
		// An empty text is contained in any card's texts, so this takes the album's first card.
		card(album, "").findViewById(R.id.imageView_image).performClick();
		ImageActivity grid = next(main, ImageActivity.class);
		// The counter reads position+1 over the album size: 1/3 at first, 3/3 after
		// setCurrentItem(2).
		assertEquals("1/3", texts(grid.findViewById(R.id.textView_num)));
		((ViewPager) grid.findViewById(R.id.viewPager)).setCurrentItem(2);
		assertEquals("3/3", texts(grid.findViewById(R.id.textView_num)));
		((ViewPager) grid.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		// ImageActivity finishes only after main-looper time passes, hence 500 ms before the
		// check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertTrue(grid.isFinishing());

		WorksDetailsActivity w = open(WorksDetailsActivity.class, new Intent().putExtra("id", "1"));
		TestUi.waitForText(w.findViewById(R.id.applayout), "4张");
		// The image strip starts ViewPagerImageShowActivity at the first of the work's 4 photos.
		w.findViewById(R.id.relativeLayout_imgs).performClick();
		ViewPagerImageShowActivity pager = next(w, ViewPagerImageShowActivity.class);
		assertEquals("1/4", texts(pager.findViewById(R.id.textView_num)));
		((ViewPager) pager.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		// Unlike ImageActivity, this pager finishes at once on the tap.
		assertTrue(pager.isFinishing());
	}

	// ---------------------------------------------------------------- the rules these jobs rest on

	@Test
	public void filtersNarrowTheListAndAllResetsIt() {
		DesignerActivity a = open(DesignerActivity.class, null);
		TestUi.waitFor(() -> list(a).getAdapter().getItemCount() == 10);
		// Three designers are in that city; 不限 then clears the filter back to all 10.
		pick(a, R.id.linearLayout_city, "佛山");
		a.findViewById(R.id.textView_select).performClick();
		TestUi.waitFor(() -> names(list(a)).equals(Arrays.asList("赵设计", "郑设计", "冯设计")));
		pick(a, R.id.linearLayout_city, "不限");
		a.findViewById(R.id.textView_select).performClick();
		TestUi.waitFor(() -> names(list(a)).size() == 10);
	}

	@Test
	public void pagingStopsAtTheLastPage() {
		DesignerActivity a = open(DesignerActivity.class, null);
		RecyclerView l = list(a);
		TestUi.waitFor(() -> l.getAdapter().getItemCount() == 10);
		// Load-more sends nothing until the filter conditions are back.
		TestUi.waitForRequests();
		// Three scrolls to the end: the first loads page 2, and the later two must send nothing
		// because 11 rows are the whole list, as the request log below confirms.
		for (int i = 0; i < 3; i++) {
			l.scrollToPosition(0);
			TestUi.waitFor(() -> true);
			l.scrollBy(0, 100000);
			// The eleventh row is the loading row until page 2 comes back: wait for the designer itself.
			TestUi.waitFor(() -> l.getAdapter().getItemCount() == 11 && names(l).indexOf("何设计") == 10);
		}
		// requests() reduces each designer-list URL to its p= part, so exactly pages 1 and 2 were
		// asked for.
		assertEquals(Arrays.asList("p=1", "p=2"), requests("designer-list"));
	}

	/** A pull to refresh while the filter conditions failed to load sends nothing (they are needed) and ends its spinner. */
	@Test
	public void refreshWithoutTheFilterConditionsEndsItsSpinner() {
		synchronized (TestBackend.server()) {
			// Without attrs the filter conditions cannot be loaded.
			TestBackend.server().db().remove("attrs");
		}
		DesignerActivity designers = open(DesignerActivity.class, null);
		DesignerWorksActivity works = open(DesignerWorksActivity.class, null);
		TestUi.waitForRequests();
		SuperSwipeRefresh d = designers.findViewById(R.id.superSwipeRefresh);
		SuperSwipeRefresh w = works.findViewById(R.id.superSwipeRefresh);
		// The spinner is turned on by hand and the screen's Refresh hook called directly, as a
		// pull would.
		d.setRefreshing(true);
		designers.Refresh(designers.findViewById(R.id.material_listview));
		w.setRefreshing(true);
		works.Refresh(works.findViewById(R.id.material_listview));
		TestUi.waitForRequests();
		// Each spinner must have been ended although no request went out.
		assertFalse(d.isRefreshing());
		assertFalse(w.isRefreshing());
	}

	@Test
	public void aFollowInOneScreenShowsInTheOthers() {
		login("13800138001");
		DesignerActivity designers = open(DesignerActivity.class, null);
		DesignerDetailsActivity details = open(DesignerDetailsActivity.class, new Intent().putExtra("id", "3"));
		// A follow made in the details screen must show in the designer list and in the follow
		// list.
		card(list(details), "王设计").findViewById(R.id.linearlayout_follow).performClick();
		TestUi.waitForText(list(details), "已关注");
		assertTrue(cards(list(designers)).contains("王设计 新中式的温润与雅致 已关注"));
		FollowListActivity follows = open(FollowListActivity.class, null);
		TestUi.waitFor(() -> names(follows.findViewById(R.id.listview)).equals(Arrays.asList("王设计")));

		WorksDetailsActivity work = open(WorksDetailsActivity.class, new Intent().putExtra("id", "3"));
		// An unfollow from the work's designer card must clear it in all three screens opened
		// above.
		card(list(work), "王设计").findViewById(R.id.linearlayout_follow).performClick();
		TestUi.waitFor(() -> cards(list(work)).contains("王设计 从业6年，新中式作品多次获奖。 关注"));
		assertTrue(cards(list(designers)).contains("王设计 新中式的温润与雅致 关注"));
		assertFalse(TestUi.texts(card(list(details), "王设计")).contains("已关注"));
		assertEquals(0, ((RecyclerView) follows.findViewById(R.id.listview)).getAdapter().getItemCount());
	}

	@Test
	public void aLikedWorkCannotBeLikedTwice() {
		login("13800138001");
		// Work 2 starts with 6 likes, so one like gives 7.
		WorksDetailsActivity w = open(WorksDetailsActivity.class, new Intent().putExtra("id", "2"));
		TestUi.waitForText(w.findViewById(R.id.applayout), "2张");
		w.findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> texts(w.findViewById(R.id.textView_like_num)).equals("7"));
		w.findViewById(R.id.imageView_like).performClick();
		// A second tap on the same screen must leave the count at 7.
		TestUi.waitFor(() -> true);
		assertEquals("7", texts(w.findViewById(R.id.textView_like_num)));
		DesignerWorksActivity a = open(DesignerWorksActivity.class, null);
		card(list(a), "北欧两居 白与灰").findViewById(R.id.imageView_like).performClick();
		// In the works browser the same like is refused with a toast, and the count stays 7.
		TestUi.waitFor(() -> "您已经喜欢过了".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(cards(list(a)).contains("北欧两居 白与灰 北欧 两居室 75㎡类别 7"));
		assertEquals(7, row("works", "2").getIntValue("agrees"));
	}

	// ---------------------------------------------------------------- helpers

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start, resume and visible; intent may be null
		// for screens needing no extras.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens a filtered list and taps its style tab while the server still holds the first answers. */
	private static <T extends Activity> T openAndTapBeforeTheAnswers(Class<T> screen) {
		// The screen's first requests go out inside the block, and the tab tap lands while they
		// are still unanswered; the answers follow once the lock is released on return.
		synchronized (TestBackend.server()) {
			T a = open(screen, null);
			a.findViewById(R.id.linearlayout_style).performClick();
			return a;
		}
	}

	/** The screen another one started, opened with the intent it was given. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Consumes the started intent, so a second call gets the one after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return open(screen, intent);
	}

	private static RecyclerView list(Activity a) {
		return a.findViewById(R.id.material_listview);
	}

	/**
	 * Opens a filter tab and taps one option, once the screen's first requests are back and their answers shown (a tap
	 * before the filter conditions arrive asks for them again, and the two answers each fill the filters).
	 */
	private static void pick(Activity a, int tab, String option) {
		// A tap before the filter conditions arrive would make the screen ask again, so the first
		// requests are waited for.
		TestUi.waitForRequests();
		a.findViewById(tab).performClick();
		TestUi.waitFor(() -> {
			RecyclerView options = a.findViewById(R.id.material_select);
			return options != null && options.getAdapter().getItemCount() > 0;
		});
		// card() scrolls the options list until the option's card is shown.
		card(a.findViewById(R.id.material_select), option).performClick();
	}

	/** The shown card whose texts contain the text, once the list shows it (scrolled to it). */
	private static View card(View list, String text) {
		RecyclerView l = (RecyclerView) list;
		// One-element array so the lambda can hand back the view it found.
		View[] found = new View[1];
		TestUi.waitFor(() -> {
			// Each position is scrolled into view and checked in order; the first card containing
			// the text ends the scan, and the lambda retries until one does.
			for (int i = 0; i < l.getAdapter().getItemCount(); i++) {
				View v = shown(l, i);
				if (v != null && texts(v).contains(text)) found[0] = v;
				if (found[0] != null) return true;
			}
			return false;
		});
		return found[0];
	}

	private static View shown(RecyclerView list, int position) {
		// RecyclerView lays out only visible rows, so scrolling and idling the main looper binds
		// the row before it is read; the result is null if it is still not laid out.
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idle();
		return list.getLayoutManager().findViewByPosition(position);
	}

	/** The texts of each card in the list, in order; a row that an answer removed while the list was read reads "". */
	private static List<String> cards(View list) {
		List<String> out = new ArrayList<>();
		// Reads the count anew each pass, since an answer can shrink the list while it is read.
		for (int i = 0; i < ((RecyclerView) list).getAdapter().getItemCount(); i++) {
			View v = shown((RecyclerView) list, i);
			out.add(v == null ? "" : texts(v));
		}
		return out;
	}

	/** The first text of each card in the list (a designer's name). */
	private static List<String> names(View list) {
		List<String> out = new ArrayList<>();
		// A row read as "" gives "" as its name.
		for (String c : cards(list)) out.add(c.split(" ")[0]);
		return out;
	}

	private static String texts(View v) {
		// All the view's texts, joined by single spaces.
		return String.join(" ", TestUi.texts(v));
	}

	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		// Depth-first, children in order; the first match wins, and null means none.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null) return t;
		}
		return null;
	}

	private static void share(WorksDetailsActivity w, int target) {
		w.findViewById(R.id.imageView_share).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog);
		dialog.findViewById(target).performClick();
		// Gives the share target's click 10 ms of main-looper time to run its posted work.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	/** The page (p=N) of each request the app made for one action, from its own request log. */
	private static List<String> requests(String action) {
		List<String> out = new ArrayList<>();
		// Keeps only p=N of each URL, e.g. …&p=2&… → p=2; a URL without &p= stays whole, so a
		// mismatch shows in the assertion.
		for (String url : TestUi.requested(action)) out.add(url.replaceAll(".*&(p=\\d+).*", "$1"));
		return out;
	}

	private static JSONObject row(String table, String id) {
		// Matches the id column as text; no match fails the test.
		for (Object o : TestBackend.table(table)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
		throw new AssertionError("no " + table + " " + id);
	}

	private static JSONObject user(String mobile) {
		// Finds the user by mobile, failing the test when none has it.
		for (Object o : TestBackend.table("users")) if (mobile.equals(((JSONObject) o).getString("mobile"))) return (JSONObject) o;
		throw new AssertionError("no user " + mobile);
	}

	private static JSONObject last(String table) {
		// The table's last row.
		return TestBackend.table(table).getJSONObject(TestBackend.table(table).size() - 1);
	}
}
