/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.interstitial;

import org.json.JSONArray;

public interface DCInterstitialAdLoadListener {
    void onError(int code, String message, JSONArray jsonArray);

    void onInterstitialAdLoad();
}
