/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core;

import android.content.Context;

import io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader.DCloudAdLoader;

public class DCloudAdManager {
    /** Hands the context and the config to the loader that every ad loads through. */
    public static void init(Context context, InitConfig initConfig) {
        DCloudAdLoader loader = DCloudAdLoader.getInstance();
        loader.setContext(context);
        loader.setInitConfig(initConfig);
    }

    public static class InitConfig {
        private String appId;
        private String adId;

        public InitConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitConfig setAdId(String adId) {
            this.adId = adId;
            return this;
        }
    }

    public static class PrivacyConfig {
    }
}
