// Stand-in for com.hyphenate.helpdesk.callback.Callback (Easemob helpdesk SDK, not served).
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
