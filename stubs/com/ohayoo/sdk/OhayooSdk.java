// Stand-in for the Ohayoo publisher SDK (sign-in, billing, events, ads), which can't be had here.
// Sign-in is a local guest id, billing always answers unpaid, and no ad is played.
package com.ohayoo.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class OhayooSdk {
    private static final String TAG = "OhayooSdk";
    private boolean mReady = false;
    private String mUserId = null;

    public void init(Activity activity, String gameCode, Runnable onReady) {
        Log.i(TAG, "init " + gameCode + " on " + activity.getClass().getName());
        mReady = true;
        onReady.run();
    }

    public String guestLogin() {
        if (mUserId == null)
            mUserId = "guest-" + UUID.randomUUID().toString().replace("-", "");
        return mUserId;
    }

    public void logout() {
        mUserId = null;
    }

    public boolean pay(String orderId, String price) {
        Log.i(TAG, "pay " + orderId + " " + price + ": unpaid");
        return false;
    }

    public void onEvent(String name, String... fields) {
        Log.i(TAG, name + " " + Arrays.toString(fields));
    }

    public void loadAd(int position) {
        Log.i(TAG, "load ad " + position);
    }

    public boolean showAd(String type) {
        Log.i(TAG, "show ad " + type);
        return mReady;
    }
}
