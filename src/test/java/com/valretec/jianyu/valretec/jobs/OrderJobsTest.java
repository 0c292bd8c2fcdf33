/*
 * Robolectric tests of the deposit order, the price quote and its breakdown, the order list, an
 * order's team and progress steps, and an after-sales request with a photo, on a 480dp by 2400dp
 * screen against TestBackend. Most tests type into a form, choose options with pick and press a
 * button. They read the outcome from toasts, shown texts or backend rows fetched with
 * TestBackend.row. quote, deleteIcon and step climb from a text's view to the first ancestor
 * holding a given id. open checks the class of the next started Intent and builds that activity.
 * Gallery is registered under MediaStore.AUTHORITY so a query answers one picture path.
 */
package com.valretec.jianyu.valretec.jobs;

import static org.junit.Assert.assertEquals;
import static com.valretec.jianyu.valretec.TestUi.*;
import static com.valretec.jianyu.valretec.TestBackend.row;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.Activity.ActivityActivity;
import com.valretec.jianyu.valretec.Activity.CustomerServiceActivity;
import com.valretec.jianyu.valretec.Activity.OrderDetailedActivity;
import com.valretec.jianyu.valretec.Activity.OrderListActivity;
import com.valretec.jianyu.valretec.Activity.QuotedPriceActivity;
import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Fragment.OrderTeamFrament;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.widget.photopicker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Deposit, price quote and orders: J15, J16, J50–J53 and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OrderJobsTest {

	@Before
	public void setUp() {
		TestBackend.start();
	}

	/** J15: the deposit order goes to the https URL and its answer becomes a WeChat pay request (WeChat is not installed). */
	@Test
	public void payDeposit() throws Exception {
		login("13800138001");
		ActivityActivity a = Robolectric.buildActivity(ActivityActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		// The activity-rules text opens WebActivity. The page fetched from its url must contain
		// the rules text.
		root.findViewById(R.id.textView_text).performClick();
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("活动说明", web.getStringExtra("title"));
		assertTrue(ProductUi.fetch(web.getStringExtra("url")).contains("活动期间支付订金"));
		type(root, R.id.editText_num, "19912345678");
		type(root, R.id.editText_address, "海珠路8号");
		// An area of 85.5 is refused with one toast and 0 with another; 89 is then accepted.
		type(root, R.id.editText_area, "85.5");
		root.findViewById(R.id.button_get).performClick();
		assertEquals("请输入房间面积", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_area, "0");
		root.findViewById(R.id.button_get).performClick();
		assertEquals("请输入面积", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_area, "89");
		root.findViewById(R.id.textView_room).performClick();
		pick("三室");
		root.findViewById(R.id.textView_xuan).performClick();
		pick("旧房翻新");
		root.findViewById(R.id.button_get).performClick();
		// The pay step is seen through the WeChat SDK's log, where a failed sendReq is expected.
		TestUi.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
				.anyMatch(l -> l.msg.contains("sendReq failed")));
		JSONObject order = row("orders", "mobile", "19912345678");
		// Rooms were picked as three; the other layout parts stay at 0 halls, 1 kitchen, 1 toilet
		// and 0 balconies. The status is the one awaiting the deposit.
		assertEquals("89㎡ 3室0厅1厨1卫0阳台 旧房翻新 海珠路8号 待支付订金",
				order.getString("acreage") + " " + order.getString("house_type") + " " + order.getString("decoration_else") + " " + order.getString("address") + " " + order.getString("status"));
		assertTrue(order.getString("prepay_id").startsWith("wx"));
		// No screen must be started after the order; the pay request is the only outcome.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** J16: the lead is sent, the dialog shows, and "know" puts the computed price on the card. */
	@Test
	public void getPriceQuote() {
		login("13800138001");
		QuotedPriceActivity a = Robolectric.buildActivity(QuotedPriceActivity.class).setup().get();
		// Another screen with pickers of its own opens on top; its picker is not this one's.
		Robolectric.buildActivity(ActivityActivity.class).setup();
		View root = a.getWindow().getDecorView();
		type(root, R.id.editText_area, "85.5");
		root.findViewById(R.id.button_get).performClick();
		// The same 85.5 area is refused here, with this screen's own wording.
		assertEquals("请输出房间面积", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_area, "85");
		type(root, R.id.editText_num, "12345678901");
		root.findViewById(R.id.button_get).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(root, R.id.editText_num, "16612345678");
		root.findViewById(R.id.textView_room).performClick();
		pick("三室");
		root.findViewById(R.id.textView_office).performClick();
		pick("一厅");
		// 85 m² at 690 a m² gives 58650.0.
		assertEquals("58650.0", quote(root)[0]);
		JSONObject lead = row("orders", "mobile", "16612345678");
		assertEquals("85㎡ 3室1厅1厨1卫0阳台 智能报价 待回访",
				lead.getString("acreage") + " " + lead.getString("house_type") + " " + lead.getString("decoration_else") + " " + lead.getString("status"));
		// Every request to "application" must have used https.
		assertEquals(Collections.singleton("https"), TestUi.schemes("application"));
	}

	/** Rule: 690/m², +15% per extra kitchen or toilet, which also moves 1% from material to labour. */
	@Test
	public void quoteBreakdownFollowsTheLayout() {
		login("13800138001");
		QuotedPriceActivity a = Robolectric.buildActivity(QuotedPriceActivity.class).setup().get();
		View root = a.getWindow().getDecorView();
		type(root, R.id.editText_area, "100");
		type(root, R.id.editText_num, "13712345678");
		// 100 m² × 690 = 69000. Labour is 48% (33120), material 40% (27600), design 8% (5520) and
		// quality 4% (2760).
		assertEquals(Arrays.asList("69000.0", "33120.0", "27600.0", "5520.0", "2760.0"), Arrays.asList(quote(root)));
		root.findViewById(R.id.textView_kitchen).performClick();
		pick("二厨");
		root.findViewById(R.id.textView_toilet).performClick();
		pick("三卫");
		// Two kitchens and three toilets are three extras, so 69000 × 1.45 = 100050. Labour rises
		// to 51% (51025.5) and material falls to 37% (37018.5); design and quality stay at 8% and
		// 4%.
		assertEquals(Arrays.asList("100050.0", "51025.5", "37018.5", "8004.0", "4002.0"), Arrays.asList(quote(root)));
	}

	/** J50 */
	@Test
	public void viewMyOrders() {
		login("13800138000");
		View root = orders().getWindow().getDecorView();
		// The list is awaited through one order number; the other numbers, statuses and the layout
		// line must show with it.
		TestUi.waitForText(root, "LX20170101002");
		List<String> texts = TestUi.texts(root);
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("LX20170601003", "待确认", "LX20170501001", "施工中", "110㎡ 3室2厅1厨2卫 毛坯新装", "已完工")));
	}

	/** Rule: the cancel icon shows only on applications not yet confirmed (is_order 0). */
	@Test
	public void cancelIsOfferedOnlyForUnconfirmed() {
		login("13800138000");
		View root = orders().getWindow().getDecorView();
		TestUi.waitForText(root, "LX20170101002");
		// Only the order awaiting confirmation shows its delete icon; the one under way and the
		// finished one hide it.
		assertEquals(View.VISIBLE, deleteIcon(root, "LX20170601003").getVisibility());
		assertEquals(View.GONE, deleteIcon(root, "LX20170501001").getVisibility());
		assertEquals(View.GONE, deleteIcon(root, "LX20170101002").getVisibility());
	}

	/** J51 */
	@Test
	public void cancelAnApplication() {
		login("13800138000");
		View root = orders().getWindow().getDecorView();
		TestUi.waitForText(root, "LX20170601003");
		deleteIcon(root, "LX20170601003").performClick();
		TestUi.waitFor(() -> "取消订单成功！".equals(ShadowToast.getTextOfLatestToast()));
		TestUi.waitFor(() -> !TestUi.texts(root).contains("LX20170601003"));
		// The cancelled application is the orders row with id 3. It must be gone from the backend
		// while the other order stays listed.
		assertNull(row("orders", "id", "3"));
		assertTrue(TestUi.texts(root).contains("LX20170501001"));
	}

	/** J52: from the list to the order's progress and team, then dial the consultant. */
	@Test
	public void trackOrderAndCallConsultant() {
		login("13800138000");
		OrderListActivity list = orders();
		TestUi.waitForText(list.getWindow().getDecorView(), "LX20170501001");
		click(list.getWindow().getDecorView(), "LX20170501001");
		OrderDetailedActivity d = open(list, OrderDetailedActivity.class);
		TestUi.waitForText(d.getWindow().getDecorView(), "水电改造");
		assertEquals(Collections.singleton("0/0"), TestUi.tabMargins(d.findViewById(R.id.tabs)));
		((TabLayout) d.findViewById(R.id.tabs)).getTabAt(1).select();
		View team = fragment(d, OrderTeamFrament.class).getView();
		TestUi.waitForText(team, "黄顾问");
		assertTrue(TestUi.texts(team).containsAll(Arrays.asList("陈设计", "张工长", "刘监理")));
		// The button opens a dialog showing the consultant's number. Its call text starts an
		// ACTION_DIAL Intent with that number after "tel:".
		team.findViewById(R.id.button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TestUi.waitForText(dialog.getWindow().getDecorView(), "400-555-0101");
		dialog.getWindow().getDecorView().findViewById(R.id.textView_call).performClick();
		Intent dial = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0101", dial.getDataString());
	}

	/** Rule: steps before the current one are done (half shown, with time), the current one full, later ones faint without time. */
	@Test
	public void orderStepsShowDoneCurrentAndToCome() {
		login("13800138000");
		// Builds the details of order 1 directly from the id and type extras.
		OrderDetailedActivity d = Robolectric.buildActivity(OrderDetailedActivity.class,
				new Intent().putExtra("id", "1").putExtra("type", "1")).setup().get();
		View root = d.getWindow().getDecorView();
		TestUi.waitForText(root, "竣工验收");
		// Done steps show alpha 0.5 with their dates and the current step 1.0 with its date. Later
		// steps show 0.2 with an empty time, so their string ends in a space.
		assertEquals("0.5 2017-05-01", step(root, "签订合同"));
		assertEquals("0.5 2017-05-03", step(root, "开工交底"));
		assertEquals("1.0 2017-05-10", step(root, "水电改造"));
		assertEquals("0.2 ", step(root, "泥木工程"));
		assertEquals("0.2 ", step(root, "竣工验收"));
	}

	/** J53: a completed order's "申请售后" → description and a photo from the gallery → member/require-service. */
	@Test
	public void requestAfterSalesWithPhoto() throws Exception {
		login("13800138000");
		// A 64×48 PNG is written to the cache dir. Gallery.path is set before the provider is
		// registered, so its first query already answers this file.
		File photo = new File(App.getInstance().getCacheDir(), "leak.png");
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
		Gallery.path = photo.getPath();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

		OrderDetailedActivity d = Robolectric.buildActivity(OrderDetailedActivity.class,
				new Intent().putExtra("id", "2").putExtra("type", "1")).setup().get();
		View root = d.getWindow().getDecorView();
		TestUi.waitForText(root, "申请售后");
		click(root, "申请售后");
		CustomerServiceActivity cs = open(d, CustomerServiceActivity.class);
		View csRoot = cs.getWindow().getDecorView();
		csRoot.findViewById(R.id.button_sent).performClick();
		assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());

		csRoot.findViewById(R.id.imageView_img).performClick();
		Intent pickIntent = shadowOf(cs).getNextStartedActivity();
		// The picker must allow up to five photos.
		assertEquals(5, pickIntent.getIntExtra("max_num", 0));
		PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pickIntent).setup().get();
		GridView grid = picker.findViewById(R.id.gridView);
		// Grid item 1 is clicked, so the done button's label must read one of five.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		click(picker.getWindow().getDecorView(), "完成(1/5)");
		// The picker's result code and Intent are handed to the after-sales screen with
		// receiveResult.
		shadowOf(cs).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// The chosen photo's own tile takes no action: a tap on it opens nothing.
		MaterialListView tiles = csRoot.findViewById(R.id.listView);
		// Two tiles show after one photo is picked. A tap on tile 0's image must start nothing.
		TestUi.waitFor(() -> ProductUi.count(tiles) == 2);
		ProductUi.row(tiles, 0).findViewById(R.id.imageView_img).performClick();
		assertNull(shadowOf(cs).getNextStartedActivity());

		type(csRoot, R.id.editText_content, "卫生间墙角渗水");
		csRoot.findViewById(R.id.button_sent).performClick();
		TestUi.waitFor(() -> "申请售后成功！".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject service = row("services", "order_id", "2");
		assertEquals("卫生间墙角渗水", service.getString("content"));
		// The stored request must hold one album entry, and order 2's is_service must become "1".
		assertEquals(1, service.getJSONArray("album").size());
		assertEquals("1", row("orders", "id", "2").getString("is_service"));
	}

	/** The device's photo gallery (MediaStore) with one picture. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so the provider instance that Robolectric creates reads the path the test set.
		 * It must be set before any query.
		 */
		static String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
			c.addRow(new Object[]{path});
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// ---- helpers

	private static OrderListActivity orders() {
		return Robolectric.buildActivity(OrderListActivity.class).setup().get();
	}

	/** Clicks "获取报价", then "know" in the dialog; answers the card's total, labour, material, design and QC lines. */
	private static String[] quote(View root) {
		// The dialog is awaited until it shows and holds button_know, then closed with that
		// button. The five card texts are read only after it has gone.
		root.findViewById(R.id.button_get).performClick();
		TestUi.waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.button_know) != null);
		Dialog d = ShadowDialog.getLatestDialog();
		d.getWindow().getDecorView().findViewById(R.id.button_know).performClick();
		TestUi.waitFor(() -> !d.isShowing());
		int[] ids = {R.id.textView_total, R.id.textView_Labor, R.id.textView_material, R.id.textView_design, R.id.textView_quality};
		String[] out = new String[ids.length];
		for (int i = 0; i < ids.length; i++) out[i] = ((TextView) root.findViewById(ids[i])).getText().toString();
		return out;
	}

	private static View deleteIcon(View root, String orderNo) {
		// Climbs from the order number's text to the first ancestor containing imageView_delete,
		// then returns that icon.
		View card = text(root, orderNo);
		while (card.findViewById(R.id.imageView_delete) == null) card = (View) card.getParent();
		return card.findViewById(R.id.imageView_delete);
	}

	/** The alpha of a progress step's title and its time text. */
	private static String step(View root, String title) {
		// The title view's alpha, as printed by Float, and the card's time text, joined by a
		// space.
		View t = text(root, title);
		View card = t;
		while (card.findViewById(R.id.textView_time) == null) card = (View) card.getParent();
		return t.getAlpha() + " " + ((TextView) card.findViewById(R.id.textView_time)).getText();
	}

	private static <T extends Fragment> T fragment(OrderDetailedActivity d, Class<T> cls) {
		// Returns the first fragment of the given class; with none the test fails with an
		// AssertionError.
		for (Fragment f : d.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
		throw new AssertionError("no " + cls);
	}

	/** Picks an option in the open SelectDialog by its label. */
	private static void pick(String label) {
		// The open picker is the latest dialog. The wait after the click ends once the dialog has
		// closed, so the next pick sees a new dialog.
		Dialog d = ShadowDialog.getLatestDialog();
		TestUi.waitFor(d::isShowing);
		click(d.getWindow().getDecorView(), label);
		TestUi.waitFor(() -> !d.isShowing());
	}

	private static <T extends Activity> T open(Activity from, Class<T> cls) {
		// The class of the next started Intent must match before that screen is built from the
		// same Intent.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
