/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.util;

import android.content.Context;

public class AdUtil {
    private static final String PREFS = "dcloud_ad";

    public static boolean getPersonalAd(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("personal", true);
    }

    public static void setPersonalAd(Context context, boolean personal) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("personal", personal).apply();
    }
}
