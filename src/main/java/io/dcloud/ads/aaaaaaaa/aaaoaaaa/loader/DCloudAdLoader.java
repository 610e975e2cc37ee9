/*
 * Loads ads by first fetching config from AdConfigRegistry and then posting a loader for the ad
 * type onto HandlerUtil's handler. Every load method follows the same path: it requests config
 * with a numeric type code, reports a failure or a null or empty config to the caller's listener
 * (empty uses -5001), and otherwise attaches the config to a slot and posts the matching loader
 * Runnable. Splash requests build their own slot from SplashConfig sizes and keep the loader they
 * create, so later action callbacks can reach it. The class only stores context and init config
 * through its setters and hands them back through its getters. The personal-ad flag is saved
 * through AdUtil and pushed to every registered adapter.
 */
package io.dcloud.ads.aaaaaaaa.aaaoaaaa.loader;

import android.app.Activity;
import android.content.Context;

import io.dcloud.ads.sdk.internal.manager.DefaultAdManager;
import io.dcloud.ads.sdk.internal.api.AdManager;
import io.dcloud.ads.sdk.internal.config.AdConfigRegistry;
import io.dcloud.ads.sdk.internal.adapter.AdAdapterRegistry;
import io.dcloud.ads.sdk.internal.draw.DrawAdLoader;
import io.dcloud.ads.sdk.internal.feed.FeedAdLoader;
import io.dcloud.ads.sdk.internal.fullscreen.FullScreenAdLoader;
import io.dcloud.ads.sdk.internal.interstitial.InterstitialAdLoader;
import io.dcloud.ads.sdk.internal.rewardvideo.RewardVideoAdLoader;
import io.dcloud.ads.sdk.internal.setup.AdSetup;
import io.dcloud.ads.sdk.internal.splash.SplashAdLoader;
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

public class DCloudAdLoader implements AdLoader {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built loader to
     * other threads.
     */
    private static volatile DCloudAdLoader instance;
    private AdManager adManager;
    private Context context;
    private DCloudAdManager.InitConfig initConfig;

    /**
     * The constructor is private, so instances come only from getInstance. Each construction also
     * creates an AdSetup whose reference is not kept.
     */
    private DCloudAdLoader() {
        new AdSetup();
    }

    /**
     * The first check skips the lock once the loader exists. The second check, under the class
     * lock, makes sure that two threads racing on the first call create only one loader. adManager
     * is set before the volatile write, so any caller that sees a non-null instance also sees its
     * manager.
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
     * The config type is passed to requestConfig unchanged. Splash uses 1, B2S splash uses 3, and
     * every other ad type uses 2.
     */
    private void loadSplashInternal(final Activity activity, final SplashConfig splashConfig, final AdLoader.SplashAdLoadListener splashAdLoadListener, int configType) {
        // The callback gets an empty id rather than an adpid, because splash has no caller slot;
        // the slot is built below from splashConfig.
        AdConfigRegistry.getInstance().requestConfig(activity, configType, new AdConfigRegistry.SplashConfigCallback("") {
            // Set only in onLoadSuccess. Until then it stays null, and the action callbacks return
            // without doing anything.
            SplashAdLoader splashAd;

            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                // The base handling runs before the caller's listener hears of the failure.
                super.onLoadFailed(code, message, fromCache);
                splashAdLoadListener.onError(code, message);
            }

            @Override
            public void onActionArray(JSONArray actions) {
                // Null or empty arrays are ignored, as are any actions that arrive before a splash
                // loader exists.
                if (actions == null || actions.length() <= 0 || splashAd == null) {
                    return;
                }
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject action = actions.optJSONObject(i);
                    if (action != null) {
                        // A missing "action" key becomes an empty string, so equals is safe. Names
                        // other than push and redPackage are skipped; for example,
                        // [{"action":"push"},{"action":"x"}] calls onPush once.
                        String actionName = action.optString("action", "");
                        if (actionName.equals("push")) {
                            splashAd.onPush(action);
                        } else if (actionName.equals("redPackage")) {
                            splashAd.onRedPackage(action);
                        }
                    }
                }
            }

            @Override
            public void onActionArrayWithFlag(JSONArray actions, boolean flag) {
                if (splashAd != null) {
                    splashAd.onActions(actions, flag);
                }
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                super.onLoadSuccess(config);
                // A null config or one with no keys is reported as -5001, and no loader is
                // created.
                if (config == null || config.length() == 0) {
                    splashAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                try {
                    // Tags the config with "splash" under a fixed key before the config is
                    // attached to the new slot. If put throws JSONException, loading goes on
                    // without the tag.
                    config.put("577C71786D57", "splash");
                } catch (JSONException e) {
                }
                // Only width and height come from splashConfig, so splashConfig must be non-null
                // by the time config arrives.
                DCloudAdSlot slot = new DCloudAdSlot.Builder().height(splashConfig.getHeight()).width(splashConfig.getWidth()).build();
                slot.setConfig(config);
                this.splashAd = new SplashAdLoader(slot, activity, splashAdLoadListener);
                // A zero delay still queues the loader on the handler instead of running it inline
                // inside the config callback.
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

    @Override
    public boolean getPersonalAd(Context context) {
        return AdUtil.getPersonalAd(context);
    }

    @Override
    public void loadB2SSplashAd(Activity activity, SplashConfig splashConfig, AdLoader.SplashAdLoadListener splashAdLoadListener) {
        loadSplashInternal(activity, splashConfig, splashAdLoadListener, 3);
    }

    @Override
    public void loadContentPage(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.ContentPageLoadListener contentPageLoadListener) {
        // Content pages use config type 2 and the caller's adpid. Unlike splash, the failure path
        // does not call the base onLoadFailed.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                // Content-page errors carry a third argument, and this path always passes null for
                // it.
                contentPageLoadListener.onError(code, message, null);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    contentPageLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001), null);
                    return;
                }
                // This changes the caller's slot, so reusing one slot for a second request
                // replaces its config.
                dCloudAdSlot.setConfig(config);
                // The loader runs later on the handler's thread, so the listener is called from
                // there and not from the config callback.
                HandlerUtil.getHandler().post(new ContentPageAdLoader(dCloudAdSlot, activity, contentPageLoadListener));
            }
        });
    }

    @Override
    public void loadDrawAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.DrawAdLoadListener drawAdLoadListener) {
        // Same fetch-then-post path as content pages, with config type 2 and a two-argument
        // onError.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                drawAdLoadListener.onError(code, message);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    drawAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(config);
                HandlerUtil.getHandler().post(new DrawAdLoader(dCloudAdSlot, activity, drawAdLoadListener));
            }
        });
    }

    @Override
    public void loadFeedAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.FeedAdLoadListener feedAdLoadListener) {
        // Feed ads follow the same path, and the caller's slot receives the fetched config.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                feedAdLoadListener.onError(code, message);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    feedAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(config);
                HandlerUtil.getHandler().post(new FeedAdLoader(dCloudAdSlot, activity, feedAdLoadListener));
            }
        });
    }

    @Override
    public void loadFullScreenAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.FullScreenVideoAdLoadListener fullScreenVideoAdLoadListener) {
        // Full-screen ads follow the same path; an empty config is reported as -5001 before any
        // loader is posted.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                fullScreenVideoAdLoadListener.onError(code, message);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    fullScreenVideoAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(config);
                HandlerUtil.getHandler().post(new FullScreenAdLoader(dCloudAdSlot, activity, fullScreenVideoAdLoadListener));
            }
        });
    }

    @Override
    public void loadInterstitialAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.InterstitialAdLoadListener interstitialAdLoadListener) {
        // Interstitial ads follow the same path, with config type 2 keyed by the slot's adpid.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                interstitialAdLoadListener.onError(code, message);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    interstitialAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(config);
                HandlerUtil.getHandler().post(new InterstitialAdLoader(dCloudAdSlot, activity, interstitialAdLoadListener));
            }
        });
    }

    @Override
    public void loadRewardVideoAd(final Activity activity, final DCloudAdSlot dCloudAdSlot, final AdLoader.RewardVideoAdLoadListener rewardVideoAdLoadListener) {
        // Reward video ads follow the same path; the posted RewardVideoAdLoader gets the slot
        // after setConfig has run.
        AdConfigRegistry.getInstance().requestConfig(activity, 2, new AdConfigRegistry.ConfigCallback(dCloudAdSlot.getAdpid()) {
            @Override
            public void onLoadFailed(int code, String message, boolean fromCache) {
                rewardVideoAdLoadListener.onError(code, message);
            }

            @Override
            public void onLoadSuccess(JSONObject config) {
                if (config == null || config.length() == 0) {
                    rewardVideoAdLoadListener.onError(-5001, AdErrorUtil.getErrorMsg(-5001));
                    return;
                }
                dCloudAdSlot.setConfig(config);
                HandlerUtil.getHandler().post(new RewardVideoAdLoader(dCloudAdSlot, activity, rewardVideoAdLoadListener));
            }
        });
    }

    @Override
    public void loadSplashAd(Activity activity, SplashConfig splashConfig, AdLoader.SplashAdLoadListener splashAdLoadListener) {
        loadSplashInternal(activity, splashConfig, splashAdLoadListener, 1);
    }

    @Override
    public void setPersonalAd(Context context, boolean personal) {
        // The stored flag is updated first, so adapters registered after this call are not told
        // here but can read the flag through getPersonalAd.
        AdUtil.setPersonalAd(context, personal);
        Map<String, IAdAdapter> adapters = AdAdapterRegistry.getInstance().getAdapters();
        Iterator<String> it = adapters.keySet().iterator();
        while (it.hasNext()) {
            // Each adapter in the registry's map at the time of the call receives the new value.
            adapters.get(it.next()).setPersonalAd(personal);
        }
    }

    @Override
    public void setPrivacyConfig(DCloudAdManager.PrivacyConfig privacyConfig) {
    }
}
