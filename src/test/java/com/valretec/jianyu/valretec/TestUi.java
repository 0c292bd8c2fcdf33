package com.valretec.jianyu.valretec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/** Drives the real views as a user would: the app's requests answer on OkHttp's threads and post back to the main looper. */
public class TestUi {

	/** Runs the main looper until the condition holds; fails after thirty seconds. */
	public static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) return;
				if (System.currentTimeMillis() > end) throw new AssertionError("the screen never showed what was waited for");
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until no request is running and the answers they posted to the main looper have run. */
	public static void waitForRequests() {
		waitFor(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown TextViews under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
		}
	}

	/** Waits until some shown text under the view contains the given text. */
	public static void waitForText(final View view, final String text) {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (String s : texts(view)) if (s.contains(text)) return true;
				return false;
			}
		});
	}

	/** Logs a number in on the stand-in and keeps the user in the app, as a finished login does; returns that user. */
	public static UserBean login(String mobile) {
		UserBean user = JSON.parseObject(TestBackend.login(mobile), UserBean.class);
		App.getInstance().setUserBean(user);
		return user;
	}

	/** The shown TextView with the given text under a view. */
	public static TextView text(View root, String text) {
		ArrayList<View> out = new ArrayList<>();
		root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
		for (View v : out) if (v.isShown()) return (TextView) v;
		throw new AssertionError("no text " + text + " in " + texts(root));
	}

	/** Clicks the nearest view that listens, from the text upwards, as a finger on that text would. */
	public static void click(View root, String text) {
		View v = text(root, text);
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		v.performClick();
		waitFor(() -> true);
	}

	/** The side margins of each tab of a TabLayout, as "left/right"; the same margins once each. */
	public static Set<String> tabMargins(View tabs) {
		ViewGroup strip = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
		Set<String> out = new HashSet<>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) strip.getChildAt(i).getLayoutParams();
			out.add(p.leftMargin + "/" + p.rightMargin);
		}
		return out;
	}

	/** The URL of each request the app made for an action (&a=<action>), in order, from its own request log (ServerLogActivity). */
	public static List<String> requested(String action) {
		List<String> out = new ArrayList<>();
		try {
			for (String line : Files.readAllLines(new File(App.getInstance().getFilesDir(), "server.log").toPath(), StandardCharsets.UTF_8)) {
				if (line.startsWith("请求：") && line.contains("&a=" + action + "&")) out.add(line.substring(3));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out;
	}

	/** The schemes of the app's requests for an action; each scheme once. */
	public static Set<String> schemes(String action) {
		Set<String> out = new HashSet<>();
		for (String url : requested(action)) out.add(url.substring(0, url.indexOf("://")));
		return out;
	}

	/** Types into the EditText with the given id once it shows. */
	public static void type(View root, int id, String text) {
		waitFor(() -> root.findViewById(id) != null);
		((EditText) root.findViewById(id)).setText(text);
	}
}
