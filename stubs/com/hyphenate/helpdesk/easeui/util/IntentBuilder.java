// Stand-in for com.hyphenate.helpdesk.easeui.util.IntentBuilder (Easemob helpdesk UI, not served): builds
// the Intent that opens the stand-in chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {

    private final Context context;
    private String serviceIMNumber;
    private boolean showUserNick;

    public IntentBuilder(Context context) {
        this.context = context;
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        this.serviceIMNumber = serviceIMNumber;
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_IM_NUMBER, serviceIMNumber);
        intent.putExtra(ChatActivity.EXTRA_SHOW_NICK, showUserNick);
        return intent;
    }
}
