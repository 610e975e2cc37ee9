/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.adapter;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public interface IAdAdapter {
    void setPersonalAd(boolean personal);

    /** Starts loading an ad for the slot and returns its loader, which tells its observers when it ends. */
    BaseAdLoader getAd(Activity activity, DCloudAdSlot slot);
}
