/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.internal.mediation.adapter;

import io.dcloud.ads.core.adapter.IAdAdapter;

import java.util.HashMap;
import java.util.Map;

public class AdAdapterRegistry {
    private static final AdAdapterRegistry INSTANCE = new AdAdapterRegistry();
    private final Map<String, IAdAdapter> adapters = new HashMap<>();

    public static AdAdapterRegistry getInstance() {
        return INSTANCE;
    }

    /** Only a test calls this, to give the stand-in an ad network; null takes it away. */
    public void setAdapter(String platform, IAdAdapter adapter) {
        if (adapter == null) {
            adapters.remove(platform);
        } else {
            adapters.put(platform, adapter);
        }
    }

    /** A copy, so that a dispatcher's extra adapters stay its own. */
    public Map<String, IAdAdapter> getAdapters() {
        return new HashMap<>(adapters);
    }
}
