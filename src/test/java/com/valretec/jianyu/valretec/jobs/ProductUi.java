package com.valretec.jianyu.valretec.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the article, product and like job tests. */
class ProductUi {

	/** WeChat installed, as Android would have it: the package com.tencent.mm is known to the package manager. */
	static void weChatInstalled() {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	/** The list of the tab page whose "type" argument is the given one. */
	static MaterialListView page(FragmentActivity activity, int type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f.getArguments() != null && f.getArguments().getInt("type") == type && f.getView() != null) {
				return find(f.getView(), MaterialListView.class).get(0);
			}
		}
		throw new AssertionError("no page of type " + type);
	}

	static int count(MaterialListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
	}

	static <T> T card(MaterialListView list, int position) {
		return (T) ((MaterialListAdapter) list.getAdapter()).getCard(position);
	}

	/** The shown row at a position, scrolled into view. */
	static View row(final MaterialListView list, final int position) {
		list.scrollToPosition(position);
		TestUi.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Scrolls the list to its end as a user swipes up, which asks for the next page. */
	static void swipeUp(MaterialListView list) {
		for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
			list.scrollBy(0, 400);
			TestUi.waitFor(() -> true);
		}
		list.scrollBy(0, 10);
	}

	static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> out = new ArrayList<>();
		if (type.isInstance(view)) out.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
		}
		return out;
	}

	static JSONObject row(String table, String id) {
		for (Object o : TestBackend.table(table)) if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
		throw new AssertionError(table + " " + id);
	}

	static List<Object> likes(String mobile) {
		for (Object o : TestBackend.table("users")) if (mobile.equals(((JSONObject) o).getString("mobile"))) return ((JSONObject) o).getJSONArray("likes");
		return new ArrayList<>();
	}

	/** What a WebView given this URL would show: the page the backend stand-in serves for it. */
	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
