/*
 * Drives the account screens end to end under Robolectric. Each test taps the views a user would,
 * on a MainActivity built by tab(), then checks toasts, started intents, the user cached in App
 * and the rows TestBackend stored. setUp starts the backend and logs the chat client out before
 * every test, and tearDown waits for pending requests so their answers land in the test that sent
 * them. tab() replaces controller and main on each call, and later steps (newIntent,
 * shadowOf(main)) rely on them, so a tab must be opened first. opened(), pick(), edit() and save()
 * turn a tap that starts a screen or dialog into the next thing to drive.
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
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.valretec.jianyu.valretec.Activity.IntegralActivity;
import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Activity.PersonalDataActivity;
import com.valretec.jianyu.valretec.Activity.ServerLogActivity;
import com.valretec.jianyu.valretec.Activity.SuggestActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

/** The account jobs J1–J3, J5–J11 and J58, from the user tab and the screens it opens, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	/**
	 * Controller of the MainActivity most recently built by tab(); logInWithAnSmsCode uses it to
	 * hand the MainActivity the intent that LoginActivity started.
	 */
	private ActivityController<MainActivity> controller;
	/**
	 * The activity behind controller; shadowOf(main) yields the intents its tabs start.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		// The tests then read and edit the backend's tables and expect their starting values, such
		// as 20 points for uid 1.
		TestBackend.start();
		// J1 asserts that the chat login turns true, and J2 and J3 that it ends false, so each
		// test starts logged out of chat; the callback ignores both outcomes.
		ChatClient.getInstance().logout(true, new Callback() {
			public void onSuccess() {
			}

			public void onError(int code, String error) {
			}

			public void onProgress(int progress, String status) {
			}
		});
	}

	/** Lets the requests still running (tab loads, reloads) answer inside this test, not in the next one. */
	@After
	public void tearDown() {
		TestUi.waitForRequests();
	}

	/** J1: the user tab's "点击登录" → LoginActivity; a wrong number is refused, then SMS code + region → logged in and back home. */
	@Test
	public void logInWithAnSmsCode() {
		// Opened with no user, so the logo leads to login; J9 shows the same tap opens the avatar
		// once logged in.
		View page = userTab();
		page.findViewById(R.id.imageView_logo).performClick();
		LoginActivity login = opened(main, LoginActivity.class);
		View root = login.getWindow().getDecorView();
		// Ten digits: the app refuses the number with a toast, and the backend records no code for
		// it, which the assertNull checks.
		type(root, R.id.editText_mobile, "1391234567");
		root.findViewById(R.id.button_code).performClick();
		assertEquals("请输入正确的电话号码。", ShadowToast.getTextOfLatestToast());
		assertNull(TestBackend.code("1391234567"));

		type(root, R.id.editText_mobile, "16612345678");
		root.findViewById(R.id.button_code).performClick();
		// The send is answered asynchronously, so wait for the success toast before reading the
		// code the backend generated.
		TestUi.waitFor(() -> "短信已发送！".equals(ShadowToast.getTextOfLatestToast()));
		type(root, R.id.editText_code, TestBackend.code("16612345678"));
		root.findViewById(R.id.linearLayout_region).performClick();
		// Rows 0, 0 and 4 of the province, city and district dialogs, which show as the label
		// asserted next.
		pick(0, 0, 4);
		assertTrue(TestUi.texts(root).contains("广东省 广州市 天河区"));
		root.findViewById(R.id.button_login).performClick();
		TestUi.waitFor(() -> "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
		// A successful login starts MainActivity and finishes LoginActivity instead of returning a
		// result.
		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(login.isFinishing());

		// Delivers that intent to the running MainActivity as a new intent, so the same page view
		// refreshes with the new user.
		controller.newIntent(home);
		// A new account's name reads 用户 followed by the number's last four digits: 16612345678 →
		// 用户5678.
		TestUi.waitForText(page, "用户5678");
		assertTrue(ChatClient.getInstance().isLoggedInBefore());
		JSONObject user = row("users", "mobile", "16612345678");
		assertEquals(user.getString("uid"), App.getInstance().getUserBean().getUid());
		assertEquals("天河区", user.getJSONObject("member_info").getString("district"));
		// The number, its code and the session go over TLS.
		assertEquals(Collections.singleton("https"), TestUi.schemes("login"));
	}

	/** J2: the session expired on the server; the user meets it on the user tab's sign-in → logged out and sent to login. */
	@Test
	public void anExpiredSessionMetOnTheUserTabSendsToLogin() {
		// The stored user gets a token the test expects the backend to reject as expired.
		UserBean user = login("13800138000");
		user.setToken("expired");
		App.getInstance().setUserBean(user);
		View page = userTab();
		TestUi.waitForText(page, "小林");
		page.findViewById(R.id.linearLayout_sign).performClick();
		// The redirect follows a server answer, so poll until some activity has been started.
		TestUi.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// NEW_TASK with CLEAR_TASK makes login replace the whole back stack, which is why main is
		// finishing too.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
		assertEquals("登录过期，请重新登录。", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		assertNull(App.getInstance().getUserBean());
		assertFalse(ChatClient.getInstance().isLoggedInBefore());
		// The refused sign-in left uid 1 at its starting 20 points.
		assertEquals(20, row("users", "uid", "1").getIntValue("points"));
	}

	/** J3: 更多 → 退出登录 clears the user, leaves the chat, and the gates send to login again. */
	@Test
	public void logOut() {
		login("13800138000");
		View page = userTab();
		TestUi.waitForText(page, "小林");
		// more() waits until the 更多 card's rows exist before the exit row is tapped.
		more(page).findViewById(R.id.linearLayout_exit).performClick();
		assertEquals("您已退出登录。", ShadowToast.getTextOfLatestToast());
		assertNull(App.getInstance().getUserBean());
		assertFalse(ChatClient.getInstance().isLoggedInBefore());
		// The tab redraws asynchronously; only once it shows 点击登录 again is the login gate tried.
		TestUi.waitForText(page, "点击登录");
		// With no user, the points tile starts LoginActivity instead of IntegralActivity.
		page.findViewById(R.id.linearLayout_integral).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** J5: 签到 → member/sign-in → the success dialog, the new points and "已签到" on the card. */
	@Test
	public void dailySignIn() {
		login("13800138000");
		// The sign-in reads the member/index answer, so the tab is taken only after that answer is
		// shown.
		View page = userTabWithIndex();
		page.findViewById(R.id.linearLayout_sign).performClick();
		// The loading dialog shows first; the sign-in's own dialog is the one with the OK button.
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.button_ok) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestUi.waitForText(dialog.getWindow().getDecorView(), "签到成功");
		TestUi.waitForText(page, "已签到");
		// 20 points before plus 5 for the sign-in gives 25, matched on the card and in the stored
		// row.
		assertTrue(TestUi.texts(page).contains("25"));
		dialog.findViewById(R.id.button_ok).performClick();
		assertFalse(dialog.isShowing());
		JSONObject user = row("users", "uid", "1");
		assertEquals(25, user.getIntValue("points"));
		// sign_date is stored in yyyy-MM-dd form, the same form LocalDate.toString() gives.
		assertEquals(LocalDate.now().toString(), user.getString("sign_date"));
	}

	/** Rule: once the server says the user signed in today, a second tap is refused by the app itself (no request). */
	@Test
	public void aSecondSignInOnTheSameDayIsRefusedByTheApp() {
		// Marks the first users row as signed in today before login, so member/index reports it as
		// signed.
		synchronized (TestBackend.server()) {
			TestBackend.server().db().getJSONArray("users").getJSONObject(0).put("sign_date", LocalDate.now().toString());
		}
		login("13800138000");
		View page = userTabWithIndex();
		TestUi.waitForText(page, "已签到");
		// Clearing the date on the server shows the refusal comes from the app's own copy: a
		// request sent now would find no sign-in for today and change points and sign_date.
		synchronized (TestBackend.server()) {
			TestBackend.server().db().getJSONArray("users").getJSONObject(0).put("sign_date", "");
		}
		page.findViewById(R.id.linearLayout_sign).performClick();
		assertEquals("您今日已签到。", ShadowToast.getTextOfLatestToast());
		// Lets pending work run once before the rows are read, so a request sent by the tap would
		// show in them.
		TestUi.waitFor(() -> true);
		assertEquals(20, row("users", "uid", "1").getIntValue("points"));
		assertEquals("", row("users", "uid", "1").getString("sign_date"));
	}

	/** J6: the points tile → IntegralActivity shows the points member/index gave. */
	@Test
	public void viewMyPoints() {
		// Row 1 belongs to the number logged in next; 37 differs from the starting value, so the
		// screen must show what the server holds.
		synchronized (TestBackend.server()) {
			TestBackend.server().db().getJSONArray("users").getJSONObject(1).put("points", 37);
		}
		login("13800138001");
		View page = userTabWithIndex();
		page.findViewById(R.id.linearLayout_integral).performClick();
		IntegralActivity points = opened(main, IntegralActivity.class);
		View root = points.getWindow().getDecorView();
		TestUi.waitForText(root, "我的积分");
		assertEquals("37", ((TextView) root.findViewById(R.id.textView_integral)).getText().toString());
	}

	/** J7: 修改资料 → nickname, sex, region, address and a new avatar from the gallery; the card, the cache and the server agree. */
	@Test
	public void editMyProfile() throws Exception {
		// A 40×40 PNG in the cache dir is the gallery image the picker will offer.
		File photo = new File(App.getInstance().getCacheDir(), "me.png");
		ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
		// Gallery is given this path and registered below under MediaStore.AUTHORITY, so the
		// picker's gallery query reaches it.
		OrderJobsTest.Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(OrderJobsTest.Gallery.class, MediaStore.AUTHORITY);
		login("13800138001");
		View page = userTab();
		more(page).findViewById(R.id.linearLayout_change).performClick();
		PersonalDataActivity profile = opened(main, PersonalDataActivity.class);
		View root = profile.getWindow().getDecorView();
		TestUi.waitForText(root, "阿梅");

		// edit() opens a row's editor and waits for its field; save() taps OK, waits for 修改成功！ and
		// the new value, then resets toasts so the next save cannot match an old toast.
		edit(root, R.id.linearLayout_name, R.id.editText_name);
		type(root, R.id.editText_name, "梅子");
		save(root, "梅子");
		edit(root, R.id.linearLayout_sex, R.id.linearlayout_m);
		root.findViewById(R.id.linearlayout_m).performClick();
		save(root, "男");
		root.findViewById(R.id.linearLayout_city).performClick();
		// Province 0, city 2 and district 2 of the region dialogs, shown as 广东省 深圳市 福田区.
		pick(0, 2, 2);
		TestUi.waitForText(root, "广东省 深圳市 福田区");
		edit(root, R.id.linearLayout_details, R.id.editText_area);
		type(root, R.id.editText_area, "福华路6号");
		save(root, "福华路6号");

		// The typed address also shows in the edit row: wait for the profile rows to come back.
		TestUi.waitFor(() -> root.findViewById(R.id.linearLayout_logo) != null);
		root.findViewById(R.id.linearLayout_logo).performClick();
		Intent pick = shadowOf(profile).getNextStartedActivity();
		// The picker is built from the intent profile started; its result at position 1 of the
		// grid is handed back to profile by receiveResult, as the system would.
		PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
		GridView grid = picker.findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		shadowOf(profile).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The avatar upload finishes asynchronously; it is done once the server's headimg holds an
		// /upload/ path.
		TestUi.waitFor(() -> row("users", "uid", "2").getJSONObject("member_info").getString("headimg").contains("/upload/"));

		JSONObject info = row("users", "uid", "2").getJSONObject("member_info");
		// sex is stored as 1 for the 男 picked above.
		assertEquals(Arrays.asList("梅子", "1", "深圳市", "福田区", "福华路6号"), Arrays.asList(info.getString("nickname"),
				info.getString("sex"), info.getString("city"), info.getString("district"), info.getString("address")));
		UserBean.MemberInfoBean cached = App.getInstance().getUserBean().getMember_info();
		// The cached user can get the new headimg after the server does, so wait until the two
		// match.
		TestUi.waitFor(() -> info.getString("headimg").equals(App.getInstance().getUserBean().getMember_info().getHeadimg()));
		// The cache keeps the district, nickname and sex label as shown on the card.
		assertEquals("福田区 梅子 男", cached.getDistrict() + " " + cached.getNickname() + " " + cached.getZl_sex_label());
	}

	/** J8: 意见反馈: an empty feedback is refused; the filled one reaches the server with the contact as mobile. */
	@Test
	public void sendFeedback() {
		login("13800138000");
		View page = userTab();
		more(page).findViewById(R.id.linearLayout_suggestion).performClick();
		SuggestActivity suggest = opened(main, SuggestActivity.class);
		View root = suggest.getWindow().getDecorView();
		// The send button appears only after the screen has loaded, so wait for it before tapping.
		TestUi.waitFor(() -> root.findViewById(R.id.button_sent) != null);
		root.findViewById(R.id.button_sent).performClick();
		assertEquals("请输入您的意见或建议。", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_content, "希望能看到施工现场的直播");
		type(root, R.id.editText_contact, "13700001111");
		root.findViewById(R.id.button_sent).performClick();
		TestUi.waitFor(() -> "提交成功，感谢您的反馈！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(suggest.isFinishing());
		JSONObject sent = row("feedback", "uid", "1");
		// The contact field is stored in the feedback row's mobile column.
		assertEquals("希望能看到施工现场的直播 13700001111", sent.getString("content") + " " + sent.getString("mobile"));
	}

	/** J9: tapping my avatar shows it full screen without a counter; a tap closes it. */
	@Test
	public void viewMyAvatarFullScreen() {
		login("13800138000");
		View page = userTab();
		TestUi.waitForText(page, "小林");
		page.findViewById(R.id.imageView_logo).performClick();
		ViewPagerImageShowActivity photo = opened(main, ViewPagerImageShowActivity.class);
		// A single photo hides the n/m counter that image lists show.
		assertEquals(View.GONE, photo.findViewById(R.id.textView_num).getVisibility());
		ViewPager pager = photo.findViewById(R.id.viewPager);
		assertEquals(1, pager.getAdapter().getCount());
		// The pager lays out its page only after a pass, so wait for the one child before reading
		// it.
		TestUi.waitFor(() -> pager.getChildCount() == 1);
		View shown = pager.getChildAt(0);
		// The drawee's controller text names the image URL it loads, so the check reads its string
		// form.
		assertTrue(String.valueOf(((SimpleDraweeView) shown).getController()).contains("img/user1.png"));
		shown.performClick();
		assertTrue(photo.isFinishing());
	}

	/** J10: 更多 → 关于我们 opens the about page in WebActivity. */
	@Test
	public void readTheAboutPage() {
		View page = userTab();
		more(page).findViewById(R.id.linearLayout_about).performClick();
		WebActivity web = opened(main, WebActivity.class);
		assertEquals("关于", web.getTopTitleText());
		String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals("http://wx.homeapp.example/wx/views/my/about.html", url);
		// The loaded path is one the backend's pages table holds.
		assertTrue(TestBackend.server().db().getJSONObject("pages").containsKey("/wx/views/my/about.html"));
	}

	/** J11: the home tab's service icon → chat with the service account, or dial the service number. */
	@Test
	public void contactCustomerServiceByChatOrPhone() {
		login("13800138000");
		// Tab index 0 is the home tab; image_right on it is the service icon.
		View service = tab(R.id.textIcon1, 0).findViewById(R.id.image_right);
		service.performClick();
		// serviceDialogRow waits for the service dialog to show and returns the chosen row.
		serviceDialogRow(R.id.linearlayout_link).performClick();
		Intent chat = shadowOf(main).getNextStartedActivity();
		ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
		assertTrue(TestUi.texts(screen.getWindow().getDecorView()).contains("客服：YOUR_KEFU_IM_NUMBER"));

		// A second tap reopens the dialog for the phone choice.
		service.performClick();
		serviceDialogRow(R.id.linearlayout_call).performClick();
		Intent dial = shadowOf(main).getNextStartedActivity();
		// ACTION_DIAL only fills in the dialer, so no call permission is involved.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
	}

	/** J58: in a debuggable build, a tap on a screen's title → the request/response log of MOKhttpUtils, and the crash log of CrashHandler. */
	@Test
	public void viewTheRequestResponseAndCrashLogs() throws Exception {
		login("13800138000");
		userTabWithIndex();
		// An uncaught exception on its own thread gives the crash log an entry without failing the
		// test thread; join waits until it has been handled.
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("测试闪退");
		});
		crash.start();
		crash.join();
		// Any screen with a top title would do; IntegralActivity is used here.
		IntegralActivity screen = Robolectric.buildActivity(IntegralActivity.class).setup().get();
		screen.getTopTitle().performClick();
		// Without FLAG_DEBUGGABLE the title tap must show no popup.
		assertNull("a release build shows no logs", shadowOf(App.getInstance()).getLatestPopupWindow());
		// Marks the running app as debuggable; the same tap now opens the log popup.
		App.getInstance().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		screen.getTopTitle().performClick();
		// button1 opens the request/response log; button2, below, opens the crash log.
		shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.button1).performClick();
		String log = logText(opened(screen, ServerLogActivity.class));
		assertTrue(log, log.contains("请求：http://api.example/do?g=api&m=member&a=index"));
		// The member/index answer fetched by userTabWithIndex is logged as JSON, here with its
		// integration of 20.
		assertTrue(log, log.contains("\"integration\":\"20\""));

		screen.getTopTitle().performClick();
		shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.button2).performClick();
		log = logText(opened(screen, ServerLogActivity.class));
		assertTrue(log, log.contains("java.lang.IllegalStateException: 测试闪退"));
	}

	/**
	 * Index 3 of the pager is the user tab.
	 */
	private View userTab() {
		return tab(R.id.textIcon4, 3);
	}

	/**
	 * Builds a new MainActivity each call, replacing controller and main, taps the tab's icon and
	 * returns the view of the pager's fragment at index.
	 */
	private View tab(int icon, int index) {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		main.findViewById(icon).performClick();
		ViewPager pager = main.findViewById(R.id.viewPager_viewpager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
	}

	/** The user tab once member/index has answered (the sign-in needs it). */
	private View userTabWithIndex() {
		View page = userTab();
		// The index answer arrives asynchronously; waiting for its integration text as well makes
		// sure the card was drawn from it.
		TestUi.waitFor(() -> App.getInstance().getUserIndexBean() != null);
		TestUi.waitForText(page, App.getInstance().getUserIndexBean().getIntegration());
		return page;
	}

	/** Opens the 更多 card and answers the page once its rows are shown. */
	private static View more(View page) {
		// Tapping the 更多 text expands the card; the exit row showing up is the sign its rows are
		// in place.
		page.findViewById(R.id.linearLayout_more_text).performClick();
		TestUi.waitFor(() -> page.findViewById(R.id.linearLayout_exit) != null);
		return page;
	}

	private static <T extends Activity> T opened(Activity from, Class<T> type) {
		// Consumes the next started intent, so a second call sees the one after it; the class
		// check fails the test if another screen was started.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void type(View root, int id, String text) {
		((EditText) root.findViewById(id)).setText(text);
	}

	/** Picks the given rows of the region dialogs (province, city, district) in turn. */
	private static void pick(int... rows) {
		// Each click goes to the latest alert dialog, which after a pick is the next level's
		// dialog, so rows are taken in order.
		for (int i : rows) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
	}

	/**
	 * The editor is shown after the row's click, so return only once field exists.
	 */
	private static void edit(View root, int row, int field) {
		root.findViewById(row).performClick();
		TestUi.waitFor(() -> root.findViewById(field) != null);
	}

	/**
	 * Resetting toasts at the end makes the next save wait for its own 修改成功！ rather than this
	 * one's.
	 */
	private static void save(View root, String shown) {
		root.findViewById(R.id.button_ok).performClick();
		TestUi.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestUi.waitForText(root, shown);
		ShadowToast.reset();
	}

	private static View serviceDialogRow(int id) {
		// The dialog is shown after the tap, so wait until the latest one holds the wanted row.
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog().findViewById(id);
	}

	private static String logText(ServerLogActivity log) {
		// The whole log as ServerLogActivity shows it.
		return ((TextView) log.findViewById(R.id.textView_log)).getText().toString();
	}

	private static JSONObject row(String table, String key, String value) {
		// Linear scan comparing each row's value as text, so a numeric column matches its decimal
		// form; no match fails the test naming the table and key.
		for (Object o : TestBackend.table(table)) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
		throw new AssertionError("no " + key + "=" + value + " in " + table);
	}
}
