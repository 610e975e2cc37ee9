/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.internal.mediation.preload;

import io.dcloud.ads.internal.mediation.response.AdResponseInfo;

import java.util.HashMap;
import java.util.Map;

public class AdConfigRegistry {
    private static final AdConfigRegistry INSTANCE = new AdConfigRegistry();
    private final Map<String, AdResponseInfo> preloaded = new HashMap<>();

    public static AdConfigRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, AdResponseInfo> getPreloadedSources() {
        return preloaded;
    }
}
