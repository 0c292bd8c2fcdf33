/*
 * Drives the material screens under Robolectric against the test backend that setUp starts before
 * each test. Activities are launched with string extras, and their MaterialListView rows are
 * reached through ProductUi. Assertions compare what rows show with what the backend tables hold.
 * A click that would open another screen is checked through the next started intent, and where the
 * flow goes on, that intent is handed to a newly built activity. TestUi.waitFor polls for each
 * asynchronous load before the assertions, and data is added to the backend before the screen that
 * reads it is launched.
 */
package com.valretec.jianyu.valretec.jobs;

import static com.valretec.jianyu.valretec.jobs.ProductUi.card;
import static com.valretec.jianyu.valretec.jobs.ProductUi.count;
import static com.valretec.jianyu.valretec.jobs.ProductUi.find;
import static com.valretec.jianyu.valretec.jobs.ProductUi.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valretec.jianyu.valretec.Activity.ProductActivity;
import com.valretec.jianyu.valretec.Activity.SelectionActivity;
import com.valretec.jianyu.valretec.Activity.SelectionAllActivity;
import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Activity.ViewPagerImageShowActivity;
import com.valretec.jianyu.valretec.Beans.BuildingSelectionBeans;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.ProductShowCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Selection.SelectionItemInformationCard;
import com.valretec.jianyu.valretec.recyclerCard.cardView.Selection.ProductRecommendItemCardView;
import com.valretec.jianyu.valretec.recyclerCard.cardView.Selection.SelectionClassificationShowCardView;
import com.valretec.jianyu.valretec.recyclerCard.cardView.Selection.SelectionRecommendShowCardView;
import com.valretec.jianyu.valretec.widget.ImageCycleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** J41–J46: the materials home, all categories, a category's products in four orders, a product, its like and its photos. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

	@Before
	public void setUp() {
		// Runs before every test so each screen loads from the backend; addBrands, ProductUi.row
		// and ProductUi.likes all read or change the tables it serves.
		TestBackend.start();
	}

	/**
	 * Extras must come in key and value pairs, since extras[i + 1] is read for each key. setup()
	 * takes the activity through create, start and resume, so any load it begins there is already
	 * under way when this returns.
	 */
	private static <T extends Activity> T launch(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Casts whatever the id finds to TextView, so the id must name a TextView inside row; an id
	 * absent from row gives a NullPointerException.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Tests match the shown image by a substring of the controller's string form, such as a file
	 * name or a resource id; the view must be a SimpleDraweeView.
	 */
	private static String image(View view) {
		return String.valueOf(((SimpleDraweeView) view).getController());
	}

	/**
	 * Reads every adapter position in order, scrolling each into view through row, so the result
	 * follows the adapter order and not only what was on screen.
	 */
	private static List<String> titles(MaterialListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count(list); i++) out.add(text(row(list, i), R.id.textView_title));
		return out;
	}

	/**
	 * Returns the first view whose texts include text and fails the test when none does, so a
	 * later click never lands on nothing.
	 */
	private static View child(List<? extends View> views, String text) {
		for (View v : views) if (TestUi.texts(v).contains(text)) return v;
		throw new AssertionError("no " + text);
	}

	/** Adds brands 8 to 12 of the test's own, brand n with n % 3 + 1 products. */
	private static void addBrands() {
		// Both tables are changed while holding the server object's lock, so code locking on the
		// same object sees either none or all of the new rows.
		synchronized (TestBackend.server()) {
			// Brand n gets n % 3 + 1 products: 8 gets 3, 9 gets 1, 10 gets 2, 11 gets 3 and 12
			// gets 1, which is 10 products over five brands.
			for (int n = 8; n <= 12; n++) {
				TestBackend.server().db().getJSONArray("brands").add(new JSONObject().fluentPut("id", "" + n).fluentPut("caption", "品牌" + n)
						.fluentPut("company_name", "公司" + n).fluentPut("logo", "http://img.backend.example/img/brand" + n + ".png"));
				for (int k = 0; k <= n % 3; k++) {
					// The product id is the brand number, a "0", then k, so brand 8's products are
					// 800, 801 and 802, and ids never clash across brands.
					TestBackend.server().db().getJSONArray("products").add(new JSONObject().fluentPut("id", n + "0" + k).fluentPut("brand", "" + n)
							.fluentPut("title", "品牌" + n + "产品" + k).fluentPut("price", "10.00").fluentPut("image", "http://img.backend.example/img/p.png"));
				}
			}
		}
	}

	/** The titles of the products the server sent for the brand row at a position. */
	private static List<String> own(MaterialListView list, int position) {
		List<String> out = new ArrayList<>();
		// Reads what the card received from the server, not what the row shows, so comparing the
		// two in browseMaterialsHome tests the row binding.
		for (BuildingSelectionBeans.ProductListBean p : ((SelectionItemCard) card(list, position)).getBuildingSelectionBeans().getProduct_list()) out.add(p.getTitle());
		return out;
	}

	@Test
	public void browseMaterialsHome() {
		// The brands are added before launch so that the pages the screen loads include brands 8
		// to 12.
		addBrands();
		SelectionActivity activity = launch(SelectionActivity.class);
		MaterialListView list = activity.findViewById(R.id.material_listview);
		// The first page gives 11 rows; the wait is needed because the load finishes off the test
		// thread.
		TestUi.waitFor(() -> count(list) == 11);
		// Row 0 holds the banner, whose pager adapter is expected to have 2 pages.
		ImageCycleView banner = find(row(list, 0), ImageCycleView.class).get(0);
		assertEquals(2, find(banner, ViewPager.class).get(0).getAdapter().getCount());
		assertTrue(TestUi.texts(row(list, 2)).containsAll(List.of("抛光砖 800x800 米白", "128.00", "仿古砖 600x600 灰")));
		assertTrue(TestUi.texts(row(list, 3)).contains("整体橱柜 U型"));
		// Row 5 is the first brand row; its brand name and products can arrive after the row
		// count, hence the waits on text.
		TestUi.waitForText(row(list, 5), "金石瓷砖");
		TestUi.waitForText(row(list, 5), "水磨石砖 600x600");

		ProductUi.swipeUp(list);
		// Swiping to the end asks for the next page; 17 rows with a SelectionItemCard last means
		// the loading row has been replaced by data.
		TestUi.waitFor(() -> count(list) == 17 && card(list, 16) instanceof SelectionItemCard);
		TestUi.waitForText(row(list, 11), "恒丰瓷砖");

		// Scrolled to the end and back, so that rows are bound again: each brand row holds exactly its own products.
		ProductUi.swipeUp(list);
		// Rows 5 to 16 are brand rows. Each row's nested list must show exactly the cards that
		// own(list, i) returns, in order, so a recycled row still showing another brand's products
		// fails here.
		for (int i = 5; i < 17; i++) {
			List<String> own = own(list, i);
			MaterialListView products = row(list, i).findViewById(R.id.list);
			List<String> shown = new ArrayList<>();
			for (int k = 0; k < count(products); k++) shown.add(((SelectionItemInformationCard) card(products, k)).getProductListBean().getTitle());
			assertEquals(own, shown);
		}
		// The last row is brand 12, which addBrands gave a single product, since 12 % 3 + 1 = 1.
		assertEquals(List.of("品牌12产品0"), own(list, 16));
	}

	@Test
	public void browseAllCategoriesAndBrands() {
		SelectionActivity home = launch(SelectionActivity.class);
		MaterialListView homeList = home.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(homeList) == 11);
		// Row 1 holds the link to all categories. The click only records an intent, which the test
		// then starts by hand.
		row(homeList, 1).findViewById(R.id.relativeLayout_all).performClick();
		Intent all = shadowOf(home).getNextStartedActivity();
		assertEquals(SelectionAllActivity.class.getName(), all.getComponent().getClassName());
		SelectionAllActivity activity = Robolectric.buildActivity(SelectionAllActivity.class, all).setup().get();
		MaterialListView left = activity.findViewById(R.id.listView_select);
		MaterialListView right = activity.findViewById(R.id.listView_data);
		// The left list holds 2 top categories, and the right list fills with the first category's
		// entries.
		TestUi.waitFor(() -> count(left) == 2);
		assertEquals("地面材料", text(row(left, 0), R.id.textView_title));
		TestUi.waitForText(right, "木地板");

		// Selecting the second category replaces what the right list shows.
		row(left, 1).performClick();
		TestUi.waitForText(right, "卫浴");
		// A subcategory view opens ProductActivity with its id and title as string extras.
		child(find(right, SelectionClassificationShowCardView.class), "橱柜").performClick();
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(ProductActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("21", category.getStringExtra("id"));
		assertEquals("橱柜", category.getStringExtra("title"));

		// The right list is expected to show 7 recommended brand views. The third one opens a
		// brand list, passing the brand and the title as extras.
		TestUi.waitFor(() -> find(right, SelectionRecommendShowCardView.class).size() == 7);
		find(right, SelectionRecommendShowCardView.class).get(2).performClick();
		Intent brand = shadowOf(activity).getNextStartedActivity();
		assertEquals("3", brand.getStringExtra("brand"));
		assertEquals("森木地板", brand.getStringExtra("title"));
	}

	@Test
	public void browseCategoryAndBrandProducts() {
		// Category mode takes the id and title extras; the first page holds 8 products.
		ProductActivity activity = launch(ProductActivity.class, "id", "11", "title", "瓷砖");
		MaterialListView list = activity.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(list) == 8);
		TestUi.waitForText(activity.getWindow().getDecorView(), "瓷砖");
		ProductUi.swipeUp(list);
		// The next page adds one product card at position 8, making 9 rows in all.
		TestUi.waitFor(() -> count(list) == 9 && card(list, 8) instanceof ProductShowCard);
		assertEquals("水磨石砖 600x600", text(row(list, 8), R.id.textView_title));

		// Brand mode passes the brand extra instead of id, and the same activity then lists that
		// brand's 2 products in order.
		ProductActivity brand = launch(ProductActivity.class, "brand", "2", "title", "雅居瓷砖");
		MaterialListView brandList = brand.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(brandList) == 2);
		assertEquals(List.of("木纹砖 200x1000", "大理石瓷砖 750x1500"), titles(brandList));
	}

	/** The four sort tabs order a category's first page as the stand-in's counts and prices say. */
	@Test
	public void fourSortsFollowTheStandInsPrices() {
		ProductActivity activity = launch(ProductActivity.class, "id", "11", "title", "瓷砖");
		MaterialListView list = activity.findViewById(R.id.material_listview);
		List<JSONObject> tiles = new ArrayList<>();
		// Expected orders are computed from the products table, using only the rows whose catid is
		// 11, the category the screen shows.
		for (Object o : TestBackend.table("products")) if ("11".equals(((JSONObject) o).getString("catid"))) tiles.add((JSONObject) o);
		Comparator<JSONObject> price = Comparator.comparingDouble(p -> p.getDoubleValue("price"));
		// The tabs and orders pair by index. Popularity sorts by agrees, highest first. The price
		// tab is clicked twice, first for high to low and then for low to high. The comprehensive
		// tab uses a comparator that ranks all rows equal, so the stable sort of an ordered stream
		// keeps table order.
		int[] tabs = {R.id.linearlayout_popularity, R.id.linearLayout_price, R.id.linearLayout_price, R.id.linearlayout_comprehensive};
		// Popularity negates agrees so that the largest count sorts first; rows with equal counts
		// keep their table order.
		List<Comparator<JSONObject>> orders = List.of(Comparator.comparingInt((JSONObject p) -> -p.getIntValue("agrees")), price.reversed(), price, (a, b) -> 0);
		TestUi.waitFor(() -> count(list) == 8);
		for (int i = 0; i < tabs.length; i++) {
			List<String> expected = new ArrayList<>();
			// Only the first 8 are compared, the size of the first page.
			tiles.stream().sorted(orders.get(i)).limit(8).forEach(p -> expected.add(p.getString("title")));
			activity.findViewById(tabs[i]).performClick();
			// Waits on both the count and the first title, because the list keeps 8 rows between
			// sorts and the count alone would pass before the new order arrives.
			TestUi.waitFor(() -> count(list) == 8 && expected.get(0).equals(((ProductShowCard) card(list, 0)).getProductListBean().getTitle()));
			assertEquals(expected, titles(list));
		}
	}

	@Test
	public void viewProduct() throws Exception {
		// Product 1's detail has 4 rows: the photo banner, the info, the web page and the related
		// products.
		SelectionDetailsActivity activity = launch(SelectionDetailsActivity.class, "id", "1");
		MaterialListView list = activity.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(list) == 4);
		assertTrue(TestUi.texts(row(list, 1)).containsAll(List.of("金石瓷砖", "金石陶瓷有限公司", "瓷砖", "128.00", "20")));
		TestUi.waitFor(() -> !find(row(list, 2), WebView.class).isEmpty());
		// The page URL carries the product id as tnid, and fetch reads the same URL from the
		// backend to check its content.
		String page = shadowOf(find(row(list, 2), WebView.class).get(0)).getLastLoadedUrl();
		assertEquals("http://www.app.example/do?g=api&m=product&a=product_display&tnid=1", page);
		assertTrue(ProductUi.fetch(page).contains("高光泽"));
		// The backend row's clicks is expected to be 301 once the detail has loaded.
		assertEquals(301, ProductUi.row("products", "1").getIntValue("clicks"));

		TestUi.waitFor(() -> find(row(list, 3), ProductRecommendItemCardView.class).size() == 4);
		// Every row bound again, as after recycling: one live page, and the related products once.
		list.getAdapter().notifyDataSetChanged();
		List<WebView> pages = find(row(list, 2), WebView.class);
		assertEquals(1, pages.size());
		assertFalse(shadowOf(pages.get(0)).wasDestroyCalled());
		assertEquals(page, shadowOf(pages.get(0)).getLastLoadedUrl());
		assertEquals(4, count(row(list, 3).findViewById(R.id.listView)));
		// A related product opens another SelectionDetailsActivity with its id and with the FINISH
		// extra set to true.
		child(find(row(list, 3), ProductRecommendItemCardView.class), "仿古砖 600x600 灰").performClick();
		Intent related = shadowOf(activity).getNextStartedActivity();
		assertEquals(SelectionDetailsActivity.class.getName(), related.getComponent().getClassName());
		assertEquals("2", related.getStringExtra("id"));
		assertTrue(related.getBooleanExtra(SelectionDetailsActivity.FINISH, false));
	}

	@Test
	public void likeProduct() {
		// Liking needs a logged-in user; the same mobile number is used at the end to read that
		// user's likes.
		TestUi.login("13900000045");
		SelectionActivity activity = launch(SelectionActivity.class);
		MaterialListView list = activity.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(list) == 11);
		// Row 2's left item is product 1. Its like count should reach 21 and its icon should
		// switch to icon_liked, matching agrees in the backend.
		row(list, 2).findViewById(R.id.imageView_left_like).performClick();
		TestUi.waitFor(() -> "21".equals(text(row(list, 2), R.id.textView_left_num)));
		assertTrue(image(row(list, 2).findViewById(R.id.imageView_left_like)).contains(String.valueOf(R.mipmap.icon_liked)));
		assertEquals(21, ProductUi.row("products", "1").getIntValue("agrees"));
		// The user's likes must gain the entry "4:1"; the article test checks "3:2" in the same
		// list.
		assertTrue(ProductUi.likes("13900000045").contains("4:1"));
	}

	@Test
	public void viewProductPhotosFullScreen() {
		SelectionDetailsActivity activity = launch(SelectionDetailsActivity.class, "id", "1");
		MaterialListView list = activity.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(list) == 4);
		// Clicking the first ImageView in row 0's banner opens the full-screen viewer.
		find(find(row(list, 0), ImageCycleView.class).get(0), ImageView.class).get(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewPagerImageShowActivity.class.getName(), intent.getComponent().getClassName());
		ViewPagerImageShowActivity photos = Robolectric.buildActivity(ViewPagerImageShowActivity.class, intent).setup().get();
		TextView num = photos.findViewById(R.id.textView_num);
		// The counter reads position/total counting from 1: it shows 1/2 on the first of two
		// photos and 2/2 after setCurrentItem(1).
		assertEquals("1/2", num.getText().toString());
		ViewPager pager = photos.findViewById(R.id.viewPager);
		pager.setCurrentItem(1);
		TestUi.waitFor(() -> "2/2".equals(num.getText().toString()));
		// Index 1 among the pager's drawee views is taken as the second photo, and clicking it
		// must finish the viewer.
		View shown = find(pager, SimpleDraweeView.class).get(1);
		assertTrue(image(shown).contains("prod1b.png"));
		shown.performClick();
		assertTrue(photos.isFinishing());
	}

	/** A product liked on its detail screen shows as liked, with the new count, in the list it was opened from. */
	@Test
	public void detailLikeShowsInTheList() {
		// A fresh user, so the like below is this user's first on product 3.
		TestUi.login("13900000046");
		ProductActivity products = launch(ProductActivity.class, "id", "11", "title", "瓷砖");
		MaterialListView list = products.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(list) == 8);
		// Row 2 of the category list opens product 3, as the id extra below confirms.
		row(list, 2).performClick();
		Intent intent = shadowOf(products).getNextStartedActivity();
		assertEquals("3", intent.getStringExtra("id"));
		SelectionDetailsActivity detail = Robolectric.buildActivity(SelectionDetailsActivity.class, intent).setup().get();
		MaterialListView detailList = detail.findViewById(R.id.material_listview);
		TestUi.waitFor(() -> count(detailList) == 4);
		row(detailList, 1).findViewById(R.id.imageView_like).performClick();
		TestUi.waitFor(() -> "13".equals(text(row(detailList, 1), R.id.textView_like_num)));

		// The list activity is still alive behind the detail screen, and its row 2 must show 13
		// and the liked icon without the list being reopened.
		TestUi.waitFor(() -> "13".equals(text(row(list, 2), R.id.textView_like_num)));
		assertTrue(image(row(list, 2).findViewById(R.id.imageView_like)).contains(String.valueOf(R.mipmap.icon_liked)));
		assertTrue(ProductUi.likes("13900000046").contains("4:3"));
	}
}
