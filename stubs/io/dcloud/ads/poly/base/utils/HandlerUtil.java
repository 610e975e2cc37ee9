/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.poly.base.utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
