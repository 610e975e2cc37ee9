package io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader;

import android.app.Activity;
import android.content.Context;

import io.dcloud.ads.sdk.internal.manager.DefaultAdManager;
import io.dcloud.ads.sdk.internal.api.AdManager;
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry;
import io.dcloud.ads.sdk.internal.adapter.AdAdapterRegistry;
import io.dcloud.ads.contentpage.ContentPageAdLoader;
import io.dcloud.ads.core.DCloudAdManager;
import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdUtil;
import io.dcloud.ads.poly.base.utils.HandlerUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton ad entry point. Every load follows one flow: request a config, report a null or empty
 * config as -5001, otherwise attach it to the slot and post the matching loader.
 */
public class DCloudAdLoader implements AdLoader {
    private static volatile DCloudAdLoader instance;
    private AdManager adManager;
    private Context context;
    private DCloudAdManager.InitConfig initConfig;

    /**
     * No reference to the AdSetup is kept, so only the act of building it matters here.
     */
    private DCloudAdLoader() {
        new io.dcloud.ads.sdk.internal.setup.AdSetup();
    }

    /**
     * The first call builds the loader and its DefaultAdManager; later calls return the same
     * object.
     */
    public static DCloudAdLoader getInstance() {
        if (instance == null) {
            synchronized (DCloudAdLoader.class) {
                if (instance == null) {
                    DCloudAdLoader loader = new DCloudAdLoader();
                    loader.adManager = new DefaultAdManager();
                    instance = loader;
                }
            }
        }
        return instance;
    }

    /**
     * The int is passed to requestConfig unchanged. Splash uses 1, B2S splash uses 3, and every
     * other ad type uses 2.
     */
    private void loadSplashInternal(final Activity activity, final SplashConfig splashConfig, final AdLoader.SplashAdLoadListener splashAdLoadListener, int i) {
        AdConfigRegistry.getInstance().requestConfig(activity, i, new AdConfigRegistry.SplashConfigCallback("") {
            // Stays null until onLoadSuccess builds it, so action callbacks that arrive before
            // then are ignored.
            io.dcloud.ads.sdk.internal.splash.SplashAdLoader splashAd;

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.SplashConfigCallback
            public void onLoadFailed(int i2, String str, boolean z) {
                // The parent handler runs before the listener hears of the failure.
                super.onLoadFailed(i2, str, z);
                splashAdLoadListener.onError(i2, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.SplashConfigCallback
            public void onActionArray(JSONArray jSONArray) {
                io.dcloud.ads.sdk.internal.splash.SplashAdLoader splash;
                // Quits on a null or empty array, or when no splash loader exists yet.
                if (jSONArray == null || jSONArray.length() <= 0 || (splash = this.splashAd) == null) {
                    return;
                }
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i2);
                    // Non-object entries are skipped. A missing "action" reads as "" and matches
                    // neither branch, as does any other value.
                    if (optJSONObject != null) {
                        String optString = optJSONObject.optString("action", "");
                        if (optString.equals("push")) {
                            splash.onPush(optJSONObject);
                        } else if (optString.equals("redPackage")) {
                            splash.onRedPackage(optJSONObject);
                        }
                    }
                }
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.SplashConfigCallback
            public void onActionArrayWithFlag(JSONArray jSONArray, boolean z) {
                // The array and flag go to the loader unchecked, even when the array is null.
                io.dcloud.ads.sdk.internal.splash.SplashAdLoader splash = this.splashAd;
                if (splash != null) {
                    splash.onActions(jSONArray, z);
                }
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.SplashConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                super.onLoadSuccess(jSONObject);
                SplashConfig splashConfig2 = splashConfig;
                // No loader is built for an empty config. The listener gets -5001 with the message
                // AdErrorUtil holds for it.
                if (jSONObject == null || jSONObject.length() == 0) {
                    splashAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                try {
                    // Tags the config as splash under a fixed key. A JSONException is ignored, so
                    // loading goes on with the config untagged.
                    jSONObject.put("577C71786D57", "splash");
                } catch (JSONException unused) {
                }
                // Only width and height carry over from SplashConfig into the slot.
                DCloudAdSlot build = new DCloudAdSlot.Builder().height(splashConfig2.getHeight()).width(splashConfig2.getWidth()).build();
                build.setConfig(jSONObject);
                // Assigned before posting so that later action callbacks find the loader.
                this.splashAd = new io.dcloud.ads.sdk.internal.splash.SplashAdLoader(build, activity, splashAdLoadListener);
                // A zero delay still queues the loader on HandlerUtil's handler instead of running
                // it inline.
                HandlerUtil.getHandler().postDelayed(this.splashAd, 0);
            }
        });
    }

    public Context getContext() {
        return this.context;
    }

    public AdManager getAdManager() {
        return this.adManager;
    }

    public DCloudAdManager.InitConfig getInitConfig() {
        return this.initConfig;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setInitConfig(DCloudAdManager.InitConfig initConfig) {
        this.initConfig = initConfig;
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public boolean getPersonalAd(Context context) {
        return AdUtil.getPersonalAd(context);
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadB2SSplashAd(Activity activity, SplashConfig splashConfig, AdLoader.SplashAdLoadListener splashAdLoadListener) {
        loadSplashInternal(activity, splashConfig, splashAdLoadListener, 3);
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadContentPage(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.ContentPageLoadListener contentPageLoadListener) {
        // The caller's slot is changed in place by setConfig, so reusing one slot for overlapping
        // loads shares a single config.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                // Content-page errors take a third argument, always null here. The boolean flag is
                // dropped and, unlike splash, no parent handler runs.
                contentPageLoadListener.onError(i, str, null);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    contentPageLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001), null);
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new ContentPageAdLoader(dCloudAdSlot, activity, contentPageLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadDrawAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.DrawAdLoadListener drawAdLoadListener) {
        // Same flow as loadContentPage, differing only in the listener and the loader type.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                drawAdLoadListener.onError(i, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    drawAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new io.dcloud.ads.sdk.internal.draw.DrawAdLoader(dCloudAdSlot, activity, drawAdLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadFeedAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.FeedAdLoadListener feedAdLoadListener) {
        // Same flow as loadContentPage, differing only in the listener and the loader type.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                feedAdLoadListener.onError(i, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    feedAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new io.dcloud.ads.sdk.internal.feed.FeedAdLoader(dCloudAdSlot, activity, feedAdLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadFullScreenAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.FullScreenVideoAdLoadListener fullScreenVideoAdLoadListener) {
        // Same flow as loadContentPage, differing only in the listener and the loader type.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                fullScreenVideoAdLoadListener.onError(i, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    fullScreenVideoAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new io.dcloud.ads.sdk.internal.fullscreen.FullScreenAdLoader(dCloudAdSlot, activity, fullScreenVideoAdLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadInterstitialAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.InterstitialAdLoadListener interstitialAdLoadListener) {
        // Same flow as loadContentPage, differing only in the listener and the loader type.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                interstitialAdLoadListener.onError(i, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    interstitialAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new io.dcloud.ads.sdk.internal.interstitial.InterstitialAdLoader(dCloudAdSlot, activity, interstitialAdLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadRewardVideoAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.RewardVideoAdLoadListener rewardVideoAdLoadListener) {
        // Same flow as loadContentPage, differing only in the listener and the loader type.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadFailed(int i, String str, boolean z) {
                rewardVideoAdLoadListener.onError(i, str);
            }

            @Override // io.dcloud.ads.sdk.internal.config.AdConfigRegistry.ConfigCallback
            public void onLoadSuccess(JSONObject jSONObject) {
                if (jSONObject == null || jSONObject.length() == 0) {
                    rewardVideoAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(jSONObject);
                HandlerUtil.getHandler().post(new io.dcloud.ads.sdk.internal.rewardvideo.RewardVideoAdLoader(dCloudAdSlot, activity, rewardVideoAdLoadListener));
            }
        });
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void loadSplashAd(Activity activity, SplashConfig splashConfig, AdLoader.SplashAdLoadListener splashAdLoadListener) {
        loadSplashInternal(activity, splashConfig, splashAdLoadListener, 1);
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void setPersonalAd(Context context, boolean z) {
        // The preference is stored before any adapter is told, so it stays saved even if an
        // adapter call throws.
        AdUtil.setPersonalAd(context, z);
        Map<String, IAdAdapter> adapters = AdAdapterRegistry.getInstance().getAdapters();
        Iterator<String> it = adapters.keySet().iterator();
        while (it.hasNext()) {
            // Each adapter is looked up by key, so a key mapped to null throws a
            // NullPointerException and stops the remaining updates.
            adapters.get(it.next()).setPersonalAd(z);
        }
    }

    @Override // io.dcloud.ads.core.api.AdLoader
    public void setPrivacyConfig(DCloudAdManager.PrivacyConfig privacyConfig) {
    }
}
