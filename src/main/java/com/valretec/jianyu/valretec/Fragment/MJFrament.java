/*
 * Home page list holding a banner card followed by a single MJCard. Banner data is kept in
 * ShareUtils under "index_banner". initView first shows the cached banner, or three bundled images
 * when nothing is cached. It then fetches a fresh list, stores it and applies it again. The
 * service icon asks the host BaseActivity to switch to chat.
 */
package com.valretec.jianyu.valretec.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Application.Constant;
import com.valretec.jianyu.valretec.Beans.ADInfo;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.Utils.AbViewUtil;
import com.valretec.jianyu.valretec.Utils.ShareUtils;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponse;
import com.valretec.jianyu.valretec.okhttpUtils.IBaseResponseCallBack;
import com.valretec.jianyu.valretec.okhttpUtils.MOKhttpUtils;
import com.valretec.jianyu.valretec.recyclerCard.basic.MaterialListView;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.BannerCard;
import com.valretec.jianyu.valretec.recyclerCard.card.MJ.MJCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MJFrament extends BaseFragment implements View.OnClickListener {

    private View holderView;
    private MaterialListView materialListView;
    private boolean isScaled;
    private TextView textView_city;
    private TextView textView_title;
    private ImageView imageView_service;
    /**
     * The same list instance is given to bannerCard; setBanner refills it in place and then sets
     * it on the card again.
     */
    private ArrayList<ADInfo> adInfos;
    private BannerCard bannerCard;
    private int alpha=1;
    private RelativeLayout topbar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated and populated only once; later calls reuse the view, detach it from any old
        // parent and return it.
        if (holderView == null) {
            holderView = inflater.inflate(R.layout.template_fragment_materiallistview_layout, container, false);
            initView();
        }
        ViewGroup parent = (ViewGroup) holderView.getParent();
        if (parent != null) {
            parent.removeView(holderView);
        }
        if (!isScaled) {
            AbViewUtil.scaleContentView((ViewGroup) holderView);
            isScaled = Boolean.TRUE;
        }
        return holderView;
    }

    @Override
    public void initView() {
        materialListView=(MaterialListView)holderView.findViewById(R.id.listview);
        textView_city=(TextView)holderView.findViewById(R.id.textView_city);
        textView_title=(TextView)holderView.findViewById(R.id.textView_title);
        imageView_service=(ImageView)holderView.findViewById(R.id.image_right);
        topbar=(RelativeLayout)holderView.findViewById(R.id.topbar);
        textView_title.setText("狸想家");
        textView_city.setText("");
        bannerCard=new BannerCard(getContext());
        adInfos=new ArrayList<>();
        bannerCard.setADList(adInfos);
        materialListView.add(bannerCard);
        MJCard mjCard=new MJCard(getActivity());
        materialListView.add(mjCard);
        topbar.setBackgroundColor(getResources().getColor(R.color.black_4D000000));
        imageView_service.setOnClickListener(this);
        // The cached or default banner is applied before the network request, so the banner has
        // content while the request is pending.
        setBanner();
        getIndexBanner();
    }

    @Override
    public void onClick(View v) {
        ((BaseActivity)getActivity()).selectChat();
    }



    //获取banner
    private void getIndexBanner() {
        // No activity or views are passed to doGet, and the fail and error callbacks are empty, so
        // a failed request leaves the banner as setBanner last left it. On success the raw data
        // string is cached first and then parsed by setBanner.
        Map<String,String> map=new HashMap<>();
        map.put(Constant.HttpParameter.banner_parameter[0],"1");
       MOKhttpUtils.getInstance().doGet(null,null,null,false,"http://app.example/do?g=api&m=ad&a=index", map, null, new IBaseResponseCallBack() {
            @Override
            public void onFail(IBaseResponse iBaseResponse) {

            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(IBaseResponse response, int id) {
                ShareUtils.putString(getActivity(),"index_banner",response.getData());
                setBanner();
            }
        });
    }

    private void setBanner(){
        // A non-null, non-empty cache is parsed with fastjson into ADInfo items. Otherwise three
        // placeholder entries point at bundled mipmap images. Either way the adapter is told the
        // whole data set changed.
        if(ShareUtils.getString(getActivity(),"index_banner")!=null&&!ShareUtils.getString(getActivity(),"index_banner").equals("")){
            List<ADInfo> adInfoList=JSON.parseArray(ShareUtils.getString(getActivity(),"index_banner"),ADInfo.class);
            adInfos.clear();
            adInfos.addAll(adInfoList);
            bannerCard.setADList(adInfos);
            materialListView.getAdapter().notifyDataSetChanged();
        }else {
            adInfos.clear();
            adInfos.add(new ADInfo("1111",0,"drawable://"+ R.mipmap.mrt1,"",""));
            adInfos.add(new ADInfo("1111",0,"drawable://"+ R.mipmap.mrt2,"",""));
            adInfos.add(new ADInfo("1111",0,"drawable://"+ R.mipmap.mrt3,"",""));
            bannerCard.setADList(adInfos);
            materialListView.getAdapter().notifyDataSetChanged();
        }
    }
}
