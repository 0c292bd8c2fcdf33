/*
 * Runs the article screens under Robolectric. setUp starts the test backend, opens RaidersActivity
 * and waits until the tab page whose type argument is 6 holds 10 rows; each test then works on
 * that page as novice. The tests scroll for a second page and switch tabs, open an article's
 * detail through the intent its row starts, and like an article before and after login. They also
 * share an article from the list dialog and from the detail screen. Each test checks both the
 * screens and the backend rows.
 */
package com.valretec.jianyu.valretec.jobs;

import static com.valretec.jianyu.valretec.jobs.ProductUi.count;
import static com.valretec.jianyu.valretec.jobs.ProductUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Activity.RaidersActivity;
import com.valretec.jianyu.valretec.Activity.RaidersDetailedActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/** J37–J40: articles ("装修攻略") by category, reading, liking and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class RaidersJobsTest {

	/**
	 * Article pages are this prefix plus the article id as tnid; the detail WebView and the
	 * moments share are both checked against it.
	 */
	private static final String ARTICLE = "http://www.appserver.example/do?g=api&m=hd&a=article_display&tnid=";

	private RaidersActivity activity;
	/**
	 * The page whose type argument is 6, found in setUp and used by every test.
	 */
	private MaterialListView novice;

	@Before
	public void setUp() {
		TestBackend.start();
		activity = Robolectric.buildActivity(RaidersActivity.class).setup().get();
		// novice is assigned inside the poll because the fragment's list may not exist until the
		// pager creates it; the wait ends at 10 rows, the first page.
		TestUi.waitFor(() -> count(novice = ProductUi.page(activity, 6)) == 10);
	}

	@Test
	public void browseArticlesByCategory() {
		// The tabs share the strip with the margins asked for: none.
		assertEquals(Collections.singleton("0/0"), TestUi.tabMargins(activity.findViewById(R.id.tabs)));
		TestUi.waitForText(row(novice, 0), "装修前必做的五件事");
		ProductUi.swipeUp(novice);
		// Row 10 is the loading row until page 2 comes back: wait for the article itself.
		TestUi.waitFor(() -> count(novice) == 11 && TestUi.texts(row(novice, 10)).contains("入住前的准备"));

		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
		MaterialListView fengShui = ProductUi.page(activity, 9);
		TestUi.waitFor(() -> count(fengShui) == 1);
		TestUi.waitForText(row(fengShui, 0), "客厅风水小知识");
	}

	@Test
	public void readArticle() throws Exception {
		row(novice, 0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(RaidersDetailedActivity.class.getName(), intent.getComponent().getClassName());
		// The detail is built from the intent the row click recorded, so it receives the same
		// extras.
		RaidersDetailedActivity detail = Robolectric.buildActivity(RaidersDetailedActivity.class, intent).setup().get();
		View root = detail.getWindow().getDecorView();
		TestUi.waitForText(root, "装修前必做的五件事");
		// The WebView can be added after the title shows, hence a separate wait before reading its
		// URL.
		TestUi.waitFor(() -> !ProductUi.find(root, WebView.class).isEmpty());
		String url = shadowOf(ProductUi.find(root, WebView.class).get(0)).getLastLoadedUrl();
		assertEquals(ARTICLE + "1", url);
		assertTrue(ProductUi.fetch(url).contains("一、定预算"));
	}

	@Test
	public void likeArticle() {
		// The row view is kept across the login. The first click, with no user, opens
		// LoginActivity and leaves agrees at 5.
		View row = row(novice, 1);
		row.findViewById(R.id.imageView_like).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(5, ProductUi.row("articles", "2").getIntValue("agrees"));

		// After login the same click likes the article: agrees goes from 5 to 6, the user's likes
		// gain "3:2", and no activity starts.
		TestUi.login("13900000039");
		row.findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> "6".equals(((TextView) row(novice, 1).findViewById(R.id.textView_like_num)).getText().toString()));
		assertEquals(6, ProductUi.row("articles", "2").getIntValue("agrees"));
		assertTrue(ProductUi.likes("13900000039").contains("3:2"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareArticle() {
		// Registers the package with the package manager before sharing.
		ProductUi.weChatInstalled();
		row(novice, 0).findViewById(R.id.imageView_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.imageView_wx).performClick();
		TestUi.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		Platform.ShareParams friend = ShareSDK.getPlatform(Wechat.NAME).getShareParams();
		assertEquals("装修前必做的五件事", friend.getTitle());
		assertEquals("http://www.app.example/do?g=api&m=hd&a=article_display&tnid=1", friend.getUrl());

		row(novice, 0).performClick();
		RaidersDetailedActivity detail = Robolectric.buildActivity(RaidersDetailedActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Clears the first share's toast so that the wait below can only pass on the second share.
		ShadowToast.reset();
		View root = detail.getWindow().getDecorView();
		TestUi.waitFor(() -> root.findViewById(R.id.imageView_wx_f) != null);
		root.findViewById(R.id.imageView_wx_f).performClick();
		TestUi.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(ARTICLE + "1", ShareSDK.getPlatform(WechatMoments.NAME).getShareParams().getUrl());
	}
}
