/*
 * A list card with four clickable rows: change, about, suggestion and exit. build finds each row
 * in the inflated card and registers this view as the click listener for all four, so build must
 * run before any row can react. onClick routes by view id: the change and suggestion rows first
 * check the login state on the hosting activity and open either the login screen or their own
 * screen. The about row opens a web screen with a url and a title extra. The exit row hands the
 * click back to a listener held by the card.
 */
package com.valretec.jianyu.valretec.recyclerCard.cardView.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.valretec.jianyu.valretec.Activity.BaseActivity;
import com.valretec.jianyu.valretec.Activity.LoginActivity;
import com.valretec.jianyu.valretec.Activity.PersonalDataActivity;
import com.valretec.jianyu.valretec.Activity.SuggestActivity;
import com.valretec.jianyu.valretec.Activity.WebActivity;
import com.valretec.jianyu.valretec.R;
import com.valretec.jianyu.valretec.recyclerCard.basic.CardItemView;
import com.valretec.jianyu.valretec.recyclerCard.card.User.UserMoreCard;

public class UserMoreCardView extends CardItemView<UserMoreCard> implements View.OnClickListener
{
	/**
	 * Kept from the constructor because onClick casts it to BaseActivity, so this view must be
	 * created with a BaseActivity context or a ClassCastException follows on the first login
	 * check.
	 */
	private Context mContext = null;
	private LinearLayout linearLayout_change;
	private LinearLayout linearLayout_about;
	private LinearLayout linearLayout_suggestion;
	private LinearLayout linearLayout_exit;

	public UserMoreCardView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
	}

	public UserMoreCardView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
	}

	public UserMoreCardView(Context context)
	{
		super(context);
		mContext = context;
	}

	@Override
	@SuppressLint("NewApi")
	public void build(UserMoreCard card)
	{
		// The lookups run after super.build, and the layout must contain all four ids, since a
		// missing row gives null and the setOnClickListener call below throws.
		super.build(card);
		linearLayout_change = (LinearLayout) findViewById(R.id.linearLayout_change);
		linearLayout_about = (LinearLayout) findViewById(R.id.linearLayout_about);
		linearLayout_suggestion = (LinearLayout) findViewById(R.id.linearLayout_suggestion);
		linearLayout_exit = (LinearLayout) findViewById(R.id.linearLayout_exit);
		linearLayout_change.setOnClickListener(this);
		linearLayout_exit.setOnClickListener(this);
		linearLayout_suggestion.setOnClickListener(this);
		linearLayout_about.setOnClickListener(this);

	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		// Ids not matched by any case are ignored, so a new row needs both a listener in build and
		// a case here.
		switch (v.getId())
		{
			case R.id.linearLayout_change:
				// A user who is not logged in goes to the login screen instead of the personal
				// data screen, and the same rule guards the suggestion row below.
				if (!((BaseActivity) mContext).isLogin())
				{
					intent = new Intent(mContext, LoginActivity.class);
				}
				else
				{
					intent = new Intent(mContext, PersonalDataActivity.class);
				}
				mContext.startActivity(intent);
				break;
			case R.id.linearLayout_about:
				intent = new Intent(mContext, WebActivity.class);
				intent.putExtra("url", "http://wx.homeapp.example/wx/views/my/about.html");
				intent.putExtra("title", "关于");
				mContext.startActivity(intent);
				break;
			case R.id.linearLayout_suggestion:
				if (!((BaseActivity) mContext).isLogin())
				{
					intent = new Intent(mContext, LoginActivity.class);
				}
				else
				{
					intent = new Intent(mContext, SuggestActivity.class);
				}
				mContext.startActivity(intent);
				break;
			case R.id.linearLayout_exit:
				// Exit starts nothing itself and passes the clicked view and the card to the
				// card's listener, so a card built without that listener throws a
				// NullPointerException here.
				getCard().getOnNormalButtonPressedListener().onButtonPressedListener(v, getCard());
				break;
		}
	}
}
