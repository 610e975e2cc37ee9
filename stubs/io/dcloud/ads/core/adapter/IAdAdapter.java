/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.adapter;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;

public interface IAdAdapter {
    void setPersonalAd(boolean personal);

    void getAd(Activity activity, DCloudAdSlot slot);
}
