package com.valretec.jianyu.valretec.recyclerCard.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.recyclerCard.card.AlphaCard;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.RecycleViewLoadMoreCard;
import com.valretec.jianyu.valretec.recyclerCard.cardView.AlphaCarditem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardListTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private AlphaCard card(int height) {
        AlphaCard card = new AlphaCard(activity);
        card.setItemHeight(height);
        return card;
    }

    private AlphaCarditem itemAt(MaterialListView list, int position) {
        return (AlphaCarditem) list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void materialListViewInflatesEachCardsLayoutAndBuildsIt() {
        MaterialListView list = new MaterialListView(activity);
        activity.setContentView(list);
        AlphaCard first = card(120);
        AlphaCard second = card(80);
        list.add(first);
        list.add(second);
        idle();
        assertSame(first, itemAt(list, 0).getCard());
        assertEquals(120, itemAt(list, 0).findViewById(R.id.view_alpha).getLayoutParams().height);
        assertSame(second, itemAt(list, 1).getCard());

        list.remove(first);
        idle();
        MaterialListAdapter adapter = (MaterialListAdapter) list.getAdapter();
        assertEquals(Arrays.<Card>asList(second), adapter.getAllList());
        assertSame(second, itemAt(list, 0).getCard());

        list.clear();
        idle();
        assertEquals(0, adapter.getItemCount());
    }

    /** The calls MOKhttpUtils makes around each request: setPage(1) for a fresh load, update, then updateSwipeRefreshSuccess. */
    @Test
    public void superSwipeRefreshAdvancesPagesAndStopsAfterAShortPage() {
        final SuperSwipeRefresh refresh = new SuperSwipeRefresh(activity);
        MaterialListView list = new MaterialListView(activity);
        refresh.addView(list);
        activity.setContentView(refresh);
        final int[] requested = {0};
        refresh.setPageSize(2);
        refresh.setView(activity, list);
        refresh.setEnableLoadMore(true);
        refresh.setOnLoadMoreListener(new SuperSwipeRefresh.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                requested[0] = refresh.getPage();
            }
        });

        refresh.setPage(1);
        list.add(card(400));
        list.add(card(400));
        refresh.update(false);
        refresh.updateSwipeRefreshSuccess(2, false, "0");
        assertEquals(2, refresh.getPage());
        assertTrue(refresh.isEnableLoadMore());

        // Scrolling to the last card asks the screen for page 2 and shows the load-more footer.
        idle();
        list.scrollBy(0, 1000);
        idle();
        assertEquals(2, requested[0]);
        List<Card> cards = ((MaterialListAdapter) list.getAdapter()).getAllList();
        assertTrue(cards.get(cards.size() - 1) instanceof RecycleViewLoadMoreCard);

        refresh.update(true);
        list.add(card(400));
        refresh.updateSwipeRefreshSuccess(1, true, "0");
        assertEquals(3, cards.size());
        assertFalse(refresh.isEnableLoadMore());

        // A refresh replaces the list with page 1 again: its count is less than before.
        refresh.setPage(1);
        list.clear();
        list.add(card(400));
        list.add(card(400));
        refresh.update(false);
        refresh.updateSwipeRefreshSuccess(2 - 3, false, "0");
        assertEquals(2, refresh.getPage());
        assertTrue(refresh.isEnableLoadMore());
    }

    @Test
    public void abViewUtilScalesFromTheDesignButLeavesNotScaleViewsAlone() {
        LinearLayout root = new LinearLayout(activity);
        View scaled = new View(activity);
        View kept = new View(activity);
        kept.setTag("NotScale");
        root.addView(scaled, new LinearLayout.LayoutParams(360, 100));
        root.addView(kept, new LinearLayout.LayoutParams(360, 100));

        AbViewUtil.scaleContentView(root);

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(Math.round(screenWidth / 2f), scaled.getLayoutParams().width);
        assertEquals(360, kept.getLayoutParams().width);
        assertEquals(100, kept.getLayoutParams().height);
    }
}
