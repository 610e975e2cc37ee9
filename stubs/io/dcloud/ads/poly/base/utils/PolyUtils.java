/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.poly.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PolyUtils {
    /** Higher weights in sorts go first; platforms without a weight keep their order at the end. */
    public static List<String> sortPlatforms(Activity activity, List<String> platforms, String adpid,
                                             JSONObject sorts, JSONObject thresholds) {
        List<String> sorted = new ArrayList<>(platforms);
        if (sorts != null) {
            sorted.sort((a, b) -> sorts.optInt(b) - sorts.optInt(a));
        }
        return sorted;
    }

    /** The stand-in keeps no bidding history, so no platform has a stored price. */
    public static int getPrice(Activity activity, String adpid, String tag) {
        return 0;
    }
}
