/*
 * Forwards a content-page ad result to a ContentPageLoadListener. The inherited dispatcher does
 * the loading, and only the first success, cast to ContentPage, or the first failure reaches the
 * listener.
 */
package io.dcloud.ads.contentpage;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.ContentPage;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.dispatch.AdDispatcher;

import java.util.concurrent.atomic.AtomicBoolean;

public class ContentPageAdLoader extends AdDispatcher {

    /**
     * Set by whichever result method runs first. Both methods are synchronized on this instance,
     * so later results are dropped.
     */
    private final AtomicBoolean notified = new AtomicBoolean(false);
    private final AdLoader.ContentPageLoadListener listener;

    public ContentPageAdLoader(DCloudAdSlot adSlot, Activity activity,
                                AdLoader.ContentPageLoadListener listener) {
        super(adSlot, activity);
        // prepareConfig compares this type with the parsed config and fails with -5011 when they
        // differ.
        this.adType = AdType.AD_CONTENT_PAGE;
        this.listener = listener;
    }

    @Override
    public synchronized void onLoadSuccess(Object ad) {
        if (!notified.get()) {
            notified.set(true);
            listener.onContentPageAdLoad((ContentPage) ad);
        }
    }

    @Override
    public synchronized void onLoadFailed(int iCode, String msg) {
        if (!notified.get()) {
            notified.set(true);
            listener.onError(iCode, msg, null);
        }
    }
}
