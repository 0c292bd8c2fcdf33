// Stand-in for the chat screen of the Easemob helpdesk UI (not served): shows the service IM number
// that IntentBuilder put in its Intent.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ChatActivity extends Activity {

    public static final String EXTRA_IM_NUMBER = "im_number";
    public static final String EXTRA_SHOW_NICK = "show_nick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("客服：" + getIntent().getStringExtra(EXTRA_IM_NUMBER));
        setContentView(textView);
    }
}
