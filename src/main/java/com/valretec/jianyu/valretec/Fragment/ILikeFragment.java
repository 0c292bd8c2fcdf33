/*
 * Shows a paged list of the user's saved items for one category, taken from the fragment
 * arguments, and lets each card be deleted, shared or opened. Loading starts from
 * setUserVisibleHint on the first time the page is shown, and pull-to-refresh (Refresh) and
 * load-more (loadMore) also call getData. getData parses the server data into the bean list for
 * the category and passes it to the matching refresh method, which builds cards and attaches the
 * click handler from setOnClick. delete removes a card after the server confirms and posts a count
 * event on EventBus for some categories. The fragment registers with EventBus in onCreateView,
 * unregisters in onDestroy, and closes the host dialog whenever a DialogBean arrives.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.DairyDetailedActivity;
import com.valretec.jianyu.valretec.Activity.RaidersDetailedActivity;
import com.valretec.jianyu.valretec.Activity.SelectionDetailsActivity;
import com.valretec.jianyu.valretec.Activity.WorksDetailsActivity;
import com.valretec.jianyu.valretec.Application.App;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.DairyMyLoveBean;
import com.valretec.jianyu.valretec.Beans.DialogBean;
import com.valretec.jianyu.valretec.Beans.LoveDiaryBean;
import com.valretec.jianyu.valretec.Beans.LoveProductBean;
import com.valretec.jianyu.valretec.Beans.LoveWorksBean;
import com.valretec.jianyu.valretec.Beans.ProductMyloveBean;
import com.valretec.jianyu.valretec.Beans.RaidersMyLoveBean;
import com.valretec.jianyu.valretec.Beans.WorksMyLoveBean;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.ShareInfoUtil;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.basic.OnButtonPressListener;
import com.valretec.jianyu.valretec.recyclerCard.basic.SuperSwipeRefresh;
import com.valretec.jianyu.valretec.recyclerCard.card.Card;
import com.valretec.jianyu.valretec.recyclerCard.card.Designer.NotResultCard;
import com.valretec.jianyu.valretec.recyclerCard.card.ILike.IlikeListItemCard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏界面
 * <p>
 * 日记 type==1
 * 作品  type==2
 * 攻略  type==3
 * 选材  type==4
 */

public class ILikeFragment extends BaseFragment implements SuperSwipeRefresh.OnLoadMoreListener, SuperSwipeRefresh.OnRefreshReceyerListener {

    /**
     * Volatile because a background thread in setUserVisibleHint spins until initView assigns this
     * field, and volatile makes the main thread's write visible to that loop.
     */
    private volatile SuperSwipeRefresh superSwipeRefresh;
    private MaterialListView materialListView;
    /**
     * 标题
     */
    private String title = "";
    /**
     * Kept across onCreateView calls, so the inflated layout and its cards are built once and
     * reused when the fragment's view is recreated.
     */
    private View holderView;
    /**
     * Argument key under which the category number is passed in the fragment's Bundle.
     */
    public static String TYPE = "type";
    /**
     * 当前类型
     */
    private int type;
    /**
     * 每页显示多少条
     */
    private int pageSize = 10;
    /**
     * 第一次加载
     */
    private boolean isFirst = true;

    /**
     * Inflates and wires the views only on the first call; later calls reuse holderView but reread
     * the arguments each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_superswiperefresh_materiallistview, container, false);
            initView();
        }
        // A View can have only one parent, so the cached view is detached from its previous
        // container before being returned; otherwise adding it again would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            type = bundle.getInt(TYPE);
        }
        // onCreateView can run more than once for the same instance, and EventBus throws if a
        // subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return holderView;
    }

    @Override
    public void initView() {
        superSwipeRefresh = (SuperSwipeRefresh) holderView.findViewById(R.id.superSwipeRefresh);
        materialListView = (MaterialListView) holderView.findViewById(R.id.listview);
        // Links the refresh layout to the list and sets the page size and load-more listener
        // before any data arrives.
        superSwipeRefresh.setView(getActivity(), materialListView);
        superSwipeRefresh.setPageSize(pageSize);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnRefreshReceyerListener(this);
        superSwipeRefresh.setOnLoadMoreListener(this);
        materialListView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Loads one page of saved items; type is the category as a string and page counts from 1,
     * while isLoadMore=false means the result replaces the list and true means it is appended.
     */
    private void getData(final String type, int page, final boolean isLoadMore) {
        // The spinner is switched on only for first-page loads not already spinning, so a
        // load-more does not trigger the pull-down indicator.
        if (!isLoadMore && !superSwipeRefresh.isRefreshing()) {
            superSwipeRefresh.setRefreshing(true);
        }
        Map<String, String> param = new HashMap<>();
        // Parameter names come from a constant array: index 0 holds the category key and index 1
        // the page key.
        param.put(Constant.HttpParameter.my_love_parameter[0], type);
        param.put(Constant.HttpParameter.my_love_parameter[1], page + "");
        // The refresh layout, list and isLoadMore flag are handed to the request helper along with
        // the query; the callbacks below only show toasts or build cards.
        MOKhttpUtils.getInstance().doGet(((BaseActivity) getActivity()), superSwipeRefresh, materialListView, isLoadMore, false, true, "http://api.homeapp.example/do?g=api&m=member&a=mylove", param, null, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                // The category string is turned back into an int to choose the bean class; because
                // callers always pass type + "", this equals the type field, and a value that
                // matches no case leaves the list unchanged.
                switch (Integer.parseInt(type)) {
                    case Constant.Key.Dairy:
                        List<DairyMyLoveBean> dairyMyLoveBeen = JSON.parseArray(response.getData(), DairyMyLoveBean.class);
                        refreshDairy(dairyMyLoveBeen, isLoadMore);
                        break;
                    case Constant.Key.Works:
                        List<WorksMyLoveBean> worksMyLoveBeen = JSON.parseArray(response.getData(), WorksMyLoveBean.class);
                        refreshWorks(worksMyLoveBeen, isLoadMore);
                        break;
                    case Constant.Key.Raiders:
                        List<RaidersMyLoveBean> raidersMyLoveBeen = JSON.parseArray(response.getData(), RaidersMyLoveBean.class);
                        refreshRaider(raidersMyLoveBeen, isLoadMore);
                        break;
                    case Constant.Key.Product:
                        List<ProductMyloveBean> productMyloveBeen = JSON.parseArray(response.getData(), ProductMyloveBean.class);
                        refreshProduct(productMyloveBeen, isLoadMore);
                        break;
                }
            }
        });
    }

    /**
     * 删除收藏
     */
    private void delete(final String tnid, final String type, final Card card) {
        // Sends the item id and category to the delete endpoint; card is the list entry to remove
        // once the server answers.
        Map<String, String> param = new HashMap<>();
        param.put(Constant.HttpParameter.delete_thing_parameter[0], tnid);
        param.put(Constant.HttpParameter.delete_thing_parameter[1], type);
        // No refresh layout or list is passed here, so deleting does not drive the pull-down
        // spinner.
        MOKhttpUtils.getInstance().doGet(((BaseActivity) getActivity()), null, null, false, true, true, "http://api.homeapp.example/do?g=api&m=member&a=delete-love", param, null, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {
                App.showToast(iBaseResponse.getMsg());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                App.showToast("请求数据失败");
            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                App.showToast("删除成功！");
                //通知点赞
                if (ILikeFragment.this.type == Constant.Key.Product) {
                    EventBus.getDefault().post(new LoveProductBean(tnid, ((IlikeListItemCard) card).getProductMyloveBean().getAgrees() + "", 0));
                }
                if (ILikeFragment.this.type == Constant.Key.Works) {
                    EventBus.getDefault().post(new LoveWorksBean(tnid, ((IlikeListItemCard) card).getWorksMyLoveBean().getAgrees() + "", 0));
                }
                if (ILikeFragment.this.type == Constant.Key.Dairy) {
                    EventBus.getDefault().post(new LoveDiaryBean(tnid, ((IlikeListItemCard) card).getDairyMyLoveBean().getAgrees() + "", 0));
                }
                // The card is removed first; the empty card appears only if the list is now empty
                // and load-more is off, since with load-more still on more pages may exist.
                materialListView.remove(card);
                if (!superSwipeRefresh.isEnableLoadMore() && materialListView.getAdapter().getItemCount() == 0) {
                    setNotResultCart();
                }
            }
        });
    }

    /**
     * 攻略
     * 刷新界面
     */
    private void refreshRaider(List<RaidersMyLoveBean> myLoveBeen, boolean isLoadMore) {
        // A first-page result clears the list; if it is also empty the placeholder card is shown
        // and the loop below adds nothing.
        if (!isLoadMore) {
            materialListView.clear();
            if (myLoveBeen.size() == 0) {
                setNotResultCart();
            }
        }
        // Each bean is wrapped in its own card, and the click handler is attached before the card
        // joins the list.
        for (int i = 0; i < myLoveBeen.size(); i++) {
            IlikeListItemCard ilikeListItemCard = new IlikeListItemCard(getActivity());
            ilikeListItemCard.setRaidersMyLoveBean(myLoveBeen.get(i));
            setOnClick(ilikeListItemCard);
            materialListView.add(ilikeListItemCard);
        }
    }

    /**
     * 显示空界面
     */
    private void setNotResultCart() {
        // Clearing first makes the placeholder the only item, so it never appears below real
        // cards.
        materialListView.clear();
        NotResultCard notResultCard = new NotResultCard(getActivity());
        notResultCard.setMsg("您还没有收藏哦~");
        materialListView.add(notResultCard);
    }


    /**
     * 选材
     * 刷新界面
     */
    private void refreshProduct(List<ProductMyloveBean> myLoveBeen, boolean isLoadMore) {
        // Same first-page clearing and empty handling as refreshRaider, filling cards with product
        // beans.
        if (!isLoadMore) {
            materialListView.clear();
            if (myLoveBeen.size() == 0) {
                setNotResultCart();
            }
        }
        for (int i = 0; i < myLoveBeen.size(); i++) {
            IlikeListItemCard ilikeListItemCard = new IlikeListItemCard(getActivity());
            ilikeListItemCard.setProductMyloveBean(myLoveBeen.get(i));
            setOnClick(ilikeListItemCard);
            materialListView.add(ilikeListItemCard);
        }
    }

    /**
     * 日记
     */
    private void refreshDairy(List<DairyMyLoveBean> myLoveBeen, boolean isLoadMore) {
        // Same pattern for diary beans.
        if (!isLoadMore) {
            materialListView.clear();
            if (myLoveBeen.size() == 0) {
                setNotResultCart();
            }
        }
        for (int i = 0; i < myLoveBeen.size(); i++) {
            IlikeListItemCard ilikeListItemCard = new IlikeListItemCard(getActivity());
            ilikeListItemCard.setDairyMyLoveBean(myLoveBeen.get(i));
            setOnClick(ilikeListItemCard);
            materialListView.add(ilikeListItemCard);
        }
    }

    /**
     * 作品
     * 刷新界面
     */
    private void refreshWorks(List<WorksMyLoveBean> myLoveBeen, boolean isLoadMore) {
        // Same pattern for works beans.
        if (!isLoadMore) {
            materialListView.clear();
            if (myLoveBeen.size() == 0) {
                setNotResultCart();
            }
        }
        for (int i = 0; i < myLoveBeen.size(); i++) {
            IlikeListItemCard ilikeListItemCard = new IlikeListItemCard(getActivity());
            ilikeListItemCard.setWorksMyLoveBean(myLoveBeen.get(i));
            setOnClick(ilikeListItemCard);
            materialListView.add(ilikeListItemCard);
        }
    }

    /**
     * 设置点击监听
     */
    private void setOnClick(final IlikeListItemCard ilikeListItemCard) {
        // One listener per card; it dispatches on the id of the pressed view: delete icon, share
        // icon, or anything else to open the detail screen.
        ilikeListItemCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                switch (view.getId()) {
                    case R.id.imageView_delete:
                        // The fragment's type chooses which bean getter to use, matching the
                        // setter called when the card was built.
                        switch (type) {
                            case Constant.Key.Dairy:
                                delete(ilikeListItemCard.getDairyMyLoveBean().getId(), type + "", ilikeListItemCard);
                                break;
                            case Constant.Key.Works:
                                delete(ilikeListItemCard.getWorksMyLoveBean().getId(), type + "", ilikeListItemCard);
                                break;
                            case Constant.Key.Raiders:
                                delete(ilikeListItemCard.getRaidersMyLoveBean().getId(), type + "", ilikeListItemCard);
                                break;
                            case Constant.Key.Product:
                                delete(ilikeListItemCard.getProductMyloveBean().getId(), type + "", ilikeListItemCard);
                                break;
                        }
                        break;
                    case R.id.imageView_share:
                        // These locals shadow the title field and collect the share text, picture
                        // and link for the current category.
                        String title = "";
                        String content = "";
                        String img = "";
                        String url = "";
                        switch (type) {
                            case Constant.Key.Dairy:
                                title = ilikeListItemCard.getDairyMyLoveBean().getTitle();
                                content = ilikeListItemCard.getDairyMyLoveBean().getStyle();
                                img = ilikeListItemCard.getDairyMyLoveBean().getHeadimg();
                                url = ilikeListItemCard.getDairyMyLoveBean().getShare_url();
                                break;
                            case Constant.Key.Works:
                                title = ilikeListItemCard.getWorksMyLoveBean().getTitle();
                                content = ilikeListItemCard.getWorksMyLoveBean().getTag();
                                img = ilikeListItemCard.getWorksMyLoveBean().getImage();
                                url = ilikeListItemCard.getWorksMyLoveBean().getShare_url();
                                break;
                            case Constant.Key.Raiders:
                                title = ilikeListItemCard.getRaidersMyLoveBean().getTitle();
                                content = ilikeListItemCard.getRaidersMyLoveBean().getContent_list();
                                img = ilikeListItemCard.getRaidersMyLoveBean().getImage();
                                url = ilikeListItemCard.getRaidersMyLoveBean().getShare_url();
                                break;
                        }
                        // The result callbacks go through showResult, which runs the toast and
                        // dialog dismissal on the UI thread whichever thread invokes them.
                        ShareInfoUtil.createDialog(ILikeFragment.this.getActivity(), title, content, url, img, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                showResult("分享成功！");
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                showResult("分享失败！");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                showResult("取消分享！");
                            }
                        });
                        break;
                    // Any other press opens the detail screen; most categories pass only the id,
                    // while strategies pass content, image and title plus an address built by
                    // appending the item id to a fixed base.
                    default:
                        Intent intent = null;
                        switch (type) {
                            case Constant.Key.Dairy:
                                intent = new Intent(getActivity(), DairyDetailedActivity.class);
                                intent.putExtra("id", ilikeListItemCard.getDairyMyLoveBean().getId());
                                break;
                            case Constant.Key.Works:
                                intent = new Intent(getActivity(), WorksDetailsActivity.class);
                                intent.putExtra("id", ilikeListItemCard.getWorksMyLoveBean().getId());
                                break;
                            case Constant.Key.Raiders:
                                intent = new Intent(getActivity(), RaidersDetailedActivity.class);
                                intent.putExtra("content", ilikeListItemCard.getRaidersMyLoveBean().getContent_list());
                                intent.putExtra("image", ilikeListItemCard.getRaidersMyLoveBean().getImage());
                                intent.putExtra("title", ilikeListItemCard.getRaidersMyLoveBean().getTitle());
                                intent.putExtra("url", "http://api.homeapp.example/do?g=api&m=hd&a=article_display&tnid=" + ilikeListItemCard.getRaidersMyLoveBean().getId());
                                break;
                            case Constant.Key.Product:
                                intent = new Intent(getActivity(), SelectionDetailsActivity.class);
                                intent.putExtra("id", ilikeListItemCard.getProductMyloveBean().getId());
                                break;
                        }
                        startActivity(intent);
                }
            }
        });
    }

    /**
     * 显示分享结果
     */
    private void showResult(final String msg) {
        // Moves the toast and dismissDialog onto the UI thread, because views and dialogs must be
        // touched from it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                App.showToast(msg);
                ((BaseActivity) getActivity()).dismissDialog();
            }
        });
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * A title set here is replaced in onCreateView whenever the fragment has arguments.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * In a pager this hint can arrive before onCreateView, so two paths exist: if the view is
     * built the load is posted to it directly, otherwise a worker thread waits for the view and a
     * Handler starts the load afterwards.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // isFirst limits the automatic load to the first time the page becomes visible; it
            // flips to false inside the posted runnable, after getData is called.
            if (isFirst && superSwipeRefresh != null && !superSwipeRefresh.isRefreshing()) {
                superSwipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        superSwipeRefresh.setLoading(true);
                        getData(type + "", 1, false);
                        isFirst = !isFirst;
                    }
                });
            }
            // View not built yet, so superSwipeRefresh cannot be used until initView runs.
            if (isFirst && superSwipeRefresh == null) {
                // A Handler created with no argument binds to the looper of the thread calling
                // setUserVisibleHint, so handleMessage and the post inside it run back on that
                // thread.
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        superSwipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                superSwipeRefresh.setRefreshing(true);
                                getData(type + "", 1, false);
                                isFirst = !isFirst;
                            }
                        });
                    }
                };
                // The worker spins until initView assigns superSwipeRefresh, relying on the
                // volatile field to see the write, then signals the handler.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // 等待视图初始化完成
                        while (superSwipeRefresh == null) {

                        }
                        // Only the arrival of the message matters; handleMessage does not read its
                        // what value.
                        Message message = Message.obtain();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                });
                thread.start();
            }
        }
    }


    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The next page number comes from the refresh layout, and isLoadMore=true makes the result
        // append to the existing cards.
        getData(type + "", superSwipeRefresh.getPage(), true);
    }

    @Override
    public void Refresh(MaterialListView recyclerView) {
        // Pull-to-refresh always reloads page 1 and replaces the list.
        getData(type + "", 1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted DialogBean closes the host activity's dialog; with the default EventBus thread
     * mode the method runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(DialogBean dialogBean) {
        ((BaseActivity) getActivity()).dismissDialog();
    }
}
