/*
 * Robolectric tests of the "my likes" screen, ILikeActivity, run against the TestBackend started
 * before each test. Each test logs a user in and opens the screen. It then selects a tab with
 * shown, which pairs a tab index with the list type handed to ProductUi.page, and waits for a
 * single row. open clicks that row and returns the Intent the activity started. Results are
 * checked in the UI and through ProductUi's reads of backend rows and of a user's likes.
 */
package com.valretec.jianyu.valretec.jobs;

import static com.valretec.jianyu.valretec.jobs.ProductUi.count;
import static com.valretec.jianyu.valretec.jobs.ProductUi.page;
import static com.valretec.jianyu.valretec.jobs.ProductUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.valretec.jianyu.valretec.Activity.DairyDetailedActivity;
import com.valretec.jianyu.valretec.Activity.ILikeActivity;
import com.valretec.jianyu.valretec.Activity.ProductActivity;
import com.valretec.jianyu.valretec.Activity.RaidersDetailedActivity;
import com.valretec.jianyu.valretec.Activity.SelectionActivity;
import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

/** J47–J49: my liked cases, articles, materials and diaries; removing and sharing one. */
@RunWith(RobolectricTestRunner.class)
public class LikesJobsTest {

	/** A user of the seed data who likes diary 7, case 1, article 1 and product 1. */
	private static final String LIKER = "13800138000";

	@Before
	public void setUp() {
		// Runs before every test. Every test below reaches this backend through the activities and
		// through the ProductUi and TestUi helpers.
		TestBackend.start();
	}

	/**
	 * Builds ILikeActivity directly with the POSITION extra. Each test passes the same index it
	 * then selects with shown: 3 for diaries, 0 for cases, 2 for materials.
	 */
	private static ILikeActivity myLikes(int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ILikeActivity.class).putExtra(ILikeActivity.POSITION, position);
		return Robolectric.buildActivity(ILikeActivity.class, intent).setup().get();
	}

	/**
	 * The tab is selected before the list is looked up, so the page fetched belongs to that tab.
	 * Tab and type differ in number: tab 0 is type 2, tab 1 type 3, tab 2 type 4 and tab 3 type 1.
	 * The wait for exactly one row also ends on a page that shows only the empty text, as the last
	 * test relies on.
	 */
	private static MaterialListView shown(ILikeActivity activity, int tab, int type) {
		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(tab).select();
		MaterialListView list = page(activity, type);
		TestUi.waitFor(() -> count(list) == 1);
		return list;
	}

	/**
	 * The row count can reach one before the title is bound, so the title is awaited before the
	 * click. getNextStartedActivity takes the Intent off Robolectric's queue, so each call of open
	 * sees only what its own click started.
	 */
	private static Intent open(ILikeActivity activity, MaterialListView list, String title) {
		TestUi.waitForText(row(list, 0), title);
		row(list, 0).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void browseMyLikes() {
		TestUi.login(LIKER);
		SelectionActivity home = Robolectric.buildActivity(SelectionActivity.class).setup().get();
		MaterialListView homeList = home.findViewById(R.id.material_listview);
		// The home list must hold eleven rows before row 1's relativeLayout_like is clicked.
		TestUi.waitFor(() -> count(homeList) == 11);
		row(homeList, 1).findViewById(R.id.relativeLayout_like).performClick();
		// The Intent the home screen started is fed straight to buildActivity, so ILikeActivity
		// gets the same extras as when launched from home. Those extras must make page 2 current.
		ILikeActivity activity = Robolectric.buildActivity(ILikeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager_viewpager)).getCurrentItem());
		// tabMargins over all tabs must give a set with the one value "0/0", so no tab's margins
		// differ.
		assertEquals(Collections.singleton("0/0"), TestUi.tabMargins(activity.findViewById(R.id.tabs)));
		Intent product = open(activity, shown(activity, 2, 4), "抛光砖 800x800 米白");
		assertEquals(SelectionDetailsActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1", product.getStringExtra("id"));

		Intent works = open(activity, shown(activity, 0, 2), "简约三居 暖木之家");
		assertEquals(WorksDetailsActivity.class.getName(), works.getComponent().getClassName());
		assertEquals("1", works.getStringExtra("id"));

		Intent article = open(activity, shown(activity, 1, 3), "装修前必做的五件事");
		assertEquals(RaidersDetailedActivity.class.getName(), article.getComponent().getClassName());
		// Articles carry a url extra, where the other three types carry an id.
		assertEquals("http://api.homeapp.example/do?g=api&m=hd&a=article_display&tnid=1", article.getStringExtra("url"));

		Intent diary = open(activity, shown(activity, 3, 1), "北欧小两居装修全记录");
		assertEquals(DairyDetailedActivity.class.getName(), diary.getComponent().getClassName());
		assertEquals("7", diary.getStringExtra("id"));
	}

	@Test
	public void removeLike() {
		TestUi.login(LIKER);
		ILikeActivity activity = myLikes(3);
		MaterialListView diaries = shown(activity, 3, 1);
		TestUi.waitForText(row(diaries, 0), "北欧小两居装修全记录");
		// The diary's agrees count is read before removal, so the check afterwards can expect
		// exactly one less.
		int agrees = ProductUi.row("diaries", "7").getIntValue("agrees");
		row(diaries, 0).findViewById(R.id.imageView_delete).performClick();
		TestUi.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestUi.waitForText(row(diaries, 0), "您还没有收藏哦~");
		// A like is stored as "type:id": diary 7 of type 1 gives "1:7".
		assertFalse(ProductUi.likes(LIKER).contains("1:7"));
		assertEquals(agrees - 1, ProductUi.row("diaries", "7").getIntValue("agrees"));
	}

	@Test
	public void shareLikedCase() {
		TestUi.login(LIKER);
		ProductUi.weChatInstalled();
		ILikeActivity activity = myLikes(0);
		MaterialListView cases = shown(activity, 0, 2);
		TestUi.waitForText(row(cases, 0), "简约三居 暖木之家");
		row(cases, 0).findViewById(R.id.imageView_share).performClick();
		// The share dialog is the latest dialog. The title and url checked afterwards are read
		// back from ShareSDK's WechatMoments platform.
		ShadowDialog.getLatestDialog().findViewById(R.id.imageView_wx_f).performClick();
		TestUi.waitFor(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		Platform.ShareParams params = ShareSDK.getPlatform(WechatMoments.NAME).getShareParams();
		assertEquals("简约三居 暖木之家", params.getTitle());
		assertEquals("http://www.app.example/do?g=api&m=designer&a=works_display&tnid=1", params.getUrl());
	}

	/** A like shows in "my likes" under its own type only, and removing it there takes it out. */
	@Test
	public void likeShowsUnderItsTypeUntilRemoved() {
		// The final check expects this user's likes to be empty, so the product liked here must be
		// the user's only like.
		String mobile = "13900000047";
		TestUi.login(mobile);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("brand", "2");
		ProductActivity products = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
		MaterialListView list = products.findViewById(R.id.material_listview);
		// Brand 2 lists two products. The second row's like icon is clicked, and the backend must
		// then hold "4:4" for this user.
		TestUi.waitFor(() -> count(list) == 2);
		row(list, 1).findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> ProductUi.likes(mobile).contains("4:4"));

		ILikeActivity activity = myLikes(2);
		MaterialListView materials = shown(activity, 2, 4);
		TestUi.waitForText(row(materials, 0), "大理石瓷砖 750x1500");
		// Each pair is the tab and type of one of the other three pages. Each of them must show
		// the empty text in row 0, so the like appears under materials only.
		for (int[] other : new int[][]{{0, 2}, {1, 3}, {3, 1}}) {
			TestUi.waitForText(row(shown(activity, other[0], other[1]), 0), "您还没有收藏哦~");
		}

		((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(2).select();
		// The loop left tab 3 selected, so tab 2 is selected again before the materials list kept
		// from earlier is used.
		row(materials, 0).findViewById(R.id.imageView_delete).performClick();
		TestUi.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestUi.waitForText(row(materials, 0), "您还没有收藏哦~");
		// A newly built activity loads its list again, so seeing the empty text there as well
		// shows the removal was stored and not only dropped from the open list.
		TestUi.waitForText(row(shown(myLikes(2), 2, 4), 0), "您还没有收藏哦~");
		assertTrue(ProductUi.likes(mobile).isEmpty());
	}
}
