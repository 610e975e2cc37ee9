/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.splash;

import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public interface DCSplashAdLoadListener {
    void onError(int code, String msg, JSONArray metaData);

    void onSplashAdLoad();

    void pushAd(JSONObject push);

    void redBag(View view, FrameLayout.LayoutParams params);
}
