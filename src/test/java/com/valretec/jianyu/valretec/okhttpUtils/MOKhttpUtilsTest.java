/*
 * Checks how screens react to backend answers through MOKhttpUtils, over real HTTP to the test
 * backend. A good answer fills the list with the screen's own cards. An unreachable server leaves
 * one LoadFailCard, whose retry button loads the list once the backend is back. A rejected token
 * clears App's user, opens LoginActivity and finishes the screen. setUp starts the backend before
 * each test, and the retry test starts it again itself.
 */
package com.valretec.jianyu.valretec.okhttpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.FollowListActivity;
import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Beans.UserBean;
import com.valretec.jianyu.valretec.Fragment.DesignerFrament;
import com.valretec.jianyu.valretec.MainActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.TestBackend;
import com.valretec.jianyu.valretec.TestUi;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListAdapter;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.WorksCard;
import com.valretec.jianyu.valretec.recyclerCard.card.LoadFailCard;
import com.valretec.jianyu.valretec.recyclerCard.card.User.FollowListItemCard;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** MOKhttpUtils as the screens use it, over real requests to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MOKhttpUtilsTest {

	@Before
	public void setUp() {
		TestBackend.start();
	}

	private static MaterialListAdapter adapter(MaterialListView list) {
		return (MaterialListAdapter) list.getAdapter();
	}

	@Test
	public void statusOneAddsTheScreensCards() {
		// FollowListActivity needs a logged-in user, so the login response is parsed into a
		// UserBean and set on App.
		App.getInstance().setUserBean(JSON.parseObject(TestBackend.login("13800138000"), UserBean.class));
		FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
		final MaterialListView list = activity.findViewById(R.id.listview);
		TestUi.waitFor(() -> adapter(list).getItemCount() > 0);
		assertTrue(adapter(list).getCard(0) instanceof FollowListItemCard);
	}

	@Test
	public void anErrorOnAnEmptyListShowsTheRetryCardAndTheRetryLoads() throws Exception {
		int closed;
		// Binding port 0 gets a free port, which is closed again at once, so nothing listens on it
		// afterwards.
		try (ServerSocket s = new ServerSocket(0)) {
			closed = s.getLocalPort();
		}
		// Points the HTTP proxy port at the closed port, so the requests below are expected to
		// fail to connect.
		System.setProperty("http.proxyPort", String.valueOf(closed));
		// Pooled connections to the stand-in would still answer: the next request must find it gone.
		OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		DesignerFrament designers = null;
		// Keeps the last DesignerFrament found; if there is none, designers stays null and the
		// next line throws.
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof DesignerFrament) designers = (DesignerFrament) f;
		}
		final MaterialListView list = designers.getView().findViewById(R.id.listview);
		TestUi.waitFor(() -> adapter(list).getItemCount() == 1 && adapter(list).getCard(0) instanceof LoadFailCard);

		// With the backend running again, the retry can succeed. The wait first lets the single
		// fail row be laid out, so its button exists.
		TestBackend.start();
		TestUi.waitFor(() -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.button_recall).performClick();
		// More than one card, with a WorksCard first, shows that the retry replaced the fail card
		// with loaded data.
		TestUi.waitFor(() -> adapter(list).getItemCount() > 1);
		assertTrue(adapter(list).getCard(0) instanceof WorksCard);
	}

	@Test
	public void statusTwoClearsTheUserAndOpensTheLogin() {
		UserBean user = JSON.parseObject(TestBackend.login("13800138000"), UserBean.class);
		// A token the backend rejects, so the screen must drop the user, start LoginActivity and
		// finish itself.
		user.setToken("expired");
		App.getInstance().setUserBean(user);
		FollowListActivity activity = Robolectric.buildActivity(FollowListActivity.class).setup().get();
		// peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
		// then takes.
		TestUi.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertNull(App.getInstance().getUserBean());
		assertTrue(activity.isFinishing());
	}
}
