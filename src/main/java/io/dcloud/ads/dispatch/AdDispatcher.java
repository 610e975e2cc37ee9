/*
 * Chooses which ad platform fills a slot and reports one outcome through onLoadSuccess or
 * onLoadFailed, which subclasses override. run calls prepareConfig, which parses the slot's config
 * into a platform list and the bidding and skip-waterfall flags, then dispatchLoad picks adapters
 * and creates loaders. Each loader is an Observable with this dispatcher as its observer, so
 * update runs whenever a loader notifies. update decides from the loader statuses (-1 pending, 1
 * ready, 0 failed) whether to wait, pick a winner or fail. With order "0" a loader is created for
 * every source at once; otherwise loadNext creates one loader at a time and removes each source it
 * uses.
 */
package io.dcloud.ads.dispatch;

import android.app.Activity;
import android.text.TextUtils;

import io.dcloud.ads.internal.mediation.request.AdRequestBase;
import io.dcloud.ads.internal.mediation.adapter.AdAdapterRegistry;
import io.dcloud.ads.internal.mediation.preload.AdConfigRegistry;
import io.dcloud.ads.internal.mediation.response.AdResponseInfo;
import io.dcloud.ads.internal.mediation.config.AdPlatformConfig;
import io.dcloud.ads.internal.mediation.config.AdSourceItem;
import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.poly.base.utils.PolyLog;
import io.dcloud.ads.poly.base.utils.PolyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AdDispatcher extends AdRequestBase  implements Observer, Runnable {

    /**
     * Loaders in creation order. update scans them in this order, so in priority mode an earlier
     * loader beats a later one.
     */
    private List<BaseAdLoader> loaders;
    private DCloudAdSlot adSlot;
    /**
     * Sources not yet turned into loaders in serial mode; reportAllFailed treats an empty list as
     * nothing left to try.
     */
    private List<AdSourceItem> sources;
    private Activity activity;
    /**
     * Copied from the config in prepareConfig; if either flag is set, dispatchLoad forces order
     * "0".
     */
    private boolean isBidding = false;
    private boolean isSkipWaterfall = false;
    private AdPlatformConfig adPlatformConfig;
    /**
     * "0" runs all sources in parallel; any other value runs them serially.
     */
    private String order = "1";
    private Map<String, IAdAdapter> adapters;
    protected AdType adType = AdType.AD_NONE;
    /**
     * Payload each loader passed to update in priority mode, kept so the winner's payload can be
     * delivered even if it notified before earlier loaders finished.
     */
    private Map<BaseAdLoader, Object> loadResponse = new HashMap<>();
    /**
     * Platform names with preloaded responses. A source without its own adapter falls back to the
     * "dcloud" adapter only when its name is a key here.
     */
    private Map<String, AdResponseInfo> dcResponse;

    public List<BaseAdLoader> getLoaders() {
        return loaders;
    }


    public AdDispatcher(DCloudAdSlot adSlot, Activity activity) {
        this.loaders = new ArrayList<>();
        this.adSlot = adSlot;
        this.activity = activity;
    }

    @Override
    protected Activity getActivity() {
        return activity;
    }

    @Override
    public void run() {
        // Every failing check in prepareConfig has already called onLoadFailed, so a false result
        // simply stops here.
        if (prepareConfig()) {
            dispatchLoad();
        }
    }

    protected boolean prepareConfig() {
        // A missing or empty config fails with -5002, with the ad id appended to the message.
        if (adSlot.getConfig() == null || adSlot.getConfig().length() == 0) {
            adSlot.setConfig(null);
            onLoadFailed(-5002, AdErrorUtil.getErrorMsg(-5002) + adSlot.getAdpid());
            return false;
        }
        AdPlatformConfig apc = new AdPlatformConfig.Builder()
                .slot(adSlot)
                .build(adSlot.getConfig());
        // The raw config string is dropped once it has been parsed, and the slot takes the ad id
        // stored in the config.
        adSlot.setConfig(null);
        adSlot.setAdpid(apc.getAdpid());
        String strs = apc.getPlatformList();
        if (TextUtils.isEmpty(strs)) {
            onLoadFailed(-5003, AdErrorUtil.getErrorMsg(-5003));
            return false;
        }
        List<String> platformList = new ArrayList<>();
        try {
            platformList.addAll(Arrays.asList(TextUtils.split(strs, ",")));
        } catch (Exception e) {
        }
        isBidding = apc.isBiddingEnabled();
        isSkipWaterfall = apc.isSkipWaterfall();
        PolyLog.i("uniAd", adSlot.getAdpid() + "------" + platformList.toString());
        // Sorting applies only to a plain waterfall with at least two platforms; the bidding and
        // skip-waterfall modes rank loaders in update instead.
        if (platformList.size() > 1 && !isBidding && !isSkipWaterfall) {
            JSONObject sorts = apc.getSortConfig();
            JSONObject thresholds = apc.getThresholds();
            platformList = PolyUtils.sortPlatforms(activity, platformList, adSlot.getAdpid(), sorts, thresholds);
        }
        // An empty list at this point, whether it came from the split or from sortPlatforms, fails
        // with -5003.
        if (platformList.isEmpty()) {
            onLoadFailed(-5003, AdErrorUtil.getErrorMsg(-5003));
            return false;
        }
        apc.setPlatformList(platformList);
        adPlatformConfig = apc;
        // adPlatformConfig is already stored, but a type that differs from the subclass's adType
        // stops the load with -5011.
        if (apc.getAdType() != adType) {
            onLoadFailed(-5011, AdErrorUtil.getErrorMsg(-5011));
            return false;
        }
        return true;
    }

    protected void dispatchLoad() {
        order = adPlatformConfig.getOrder();
        if (isBiddingEnabled() || isSkipWaterfall()) {
            // 如果存在竞价或跳过瀑布流模式的联盟，则按照先到先得策略
            order = "0";
        }
        PolyLog.d("uniAd", "ord:" + order);
        // 查询并准备好需要使用的adapter
        adapters = AdAdapterRegistry.getInstance().getAdapters();
        // Subclass adapters go into the map taken from the registry; an adapter with the same
        // platform name replaces the registry's one.
        Map<String, IAdAdapter> extraAdapter = getExtraAdapters();
        if (extraAdapter != null) {
            adapters.putAll(extraAdapter);
        }
        dcResponse = AdConfigRegistry.getInstance().getPreloadedSources();
        // The first failing check sets the code: -5004 for no adapters, -5003 for no sources,
        // -5012 when serial mode finds no usable adapter. Parallel mode returns after
        // collectLoaders, which reports its own -5012.
        int errCode = -1;
        if (adapters.size() > 0) {
            // 解析并准备好需要使用的联盟
            sources = adPlatformConfig.getSources();
            if (adPlatformConfig.getSources().size() > 0) {
                if (order.equals("0")) {
                    // 平行模式
                    collectLoaders();
                    return;
                } else {
                    // 串行模式
                    loadNext();
                    // loadNext keeps skipping sources that lack an adapter, so an empty loaders
                    // list means every source was used up without a match.
                    if (loaders.isEmpty()) {
                        errCode = -5012;
                    } else {
                        return;
                    }
                }
            } else {
                errCode = -5003;
            }
        } else {
            errCode = -5004;
        }
        onLoadFailed(errCode, AdErrorUtil.getErrorMsg(errCode));
    }

    /**
     * Subclass hook keyed by platform name; the null default adds nothing.
     */
    public Map<String, IAdAdapter> getExtraAdapters() {
        return null;
    }

    boolean isSkipWaterfall() {
        return isSkipWaterfall;
    }

    boolean isBiddingEnabled() {
        return isBidding;
    }
    /**
     * 平行模式下遍历所有联盟来源查找adapter，没有可用的adloader时报告错误
     */
    protected void collectLoaders() {
        for (AdSourceItem adSourceItem : sources) {
            IAdAdapter adapter = adapters.get(adSourceItem.getPlatformName());
            // A source whose platform has no adapter and no preloaded response creates no loader,
            // so update never waits for it.
            if (adapter == null && dcResponse.containsKey(adSourceItem.getPlatformName())) {
                adapter = adapters.get("dcloud");
            }
            if (adapter != null) {
                BaseAdLoader loader = adapter.getAd(activity, adSlot);
                loader.addObserver(this);
                loaders.add(loader);
            }
        }
        if (loaders.isEmpty()) {
            // 没有实例化有效的adloader，报告错误
            onLoadFailed(-5012, AdErrorUtil.getErrorMsg(-5012));
        }
    }

    /**
     * 加载下一个联盟来源，没有可用的adapter时跳到再下一个
     */
    protected void loadNext() {
        if (sources.isEmpty()) {
            return;
        }
        // Removing the head means each source is tried at most once. A source without an adapter
        // is skipped by recursing, one level per skipped source.
        AdSourceItem adSourceItem = sources.remove(0);
        IAdAdapter adapter = adapters.get(adSourceItem.getPlatformName());
        if (adapter == null && dcResponse.containsKey(adSourceItem.getPlatformName())) {
            adapter = adapters.get("dcloud");
        }
        if (adapter != null) {
            BaseAdLoader loader = adapter.getAd(activity, adSlot);
            loader.addObserver(this);
            loaders.add(loader);
        } else {
            loadNext();
        }
    }

    // 由子类覆盖以接收加载结果
    public synchronized void onLoadFailed(int iCode, String msg) {
        throw null;
    }

    // 由子类覆盖以接收加载结果
    public synchronized void onLoadSuccess(Object ad) {
        throw null;
    }

    @Override
    protected boolean isSerial() {
        // Reads the config's serial mode, which is separate from the order value that dispatchLoad
        // uses to choose between collectLoaders and loadNext.
        return "1".equals(adPlatformConfig.getSerialMode());
    }

    /**
     * Bubble sort by getBiddingECPM, highest first. Only a strictly higher later price swaps, so
     * equal prices keep their order. For example, [30, 50, 40] becomes [50, 30, 40] after j=0 and
     * [50, 40, 30] after j=1.
     */
    private void sortByEcpm(List<BaseAdLoader> readyLoaders) {
        if (readyLoaders.size() > 1) {
            for (int i = 0; i < readyLoaders.size() - 1; i++) {
                for (int j = 0; j < readyLoaders.size() - i - 1; j++) {
                    if (readyLoaders.get(j + 1).getBiddingECPM() > readyLoaders.get(j).getBiddingECPM()) {
                        BaseAdLoader swap = readyLoaders.get(j);
                        readyLoaders.set(j, readyLoaders.get(j + 1));
                        readyLoaders.set(j + 1, swap);
                    }
                }
            }
        }
    }

    /**
     * Called only from the serial branch of update. It returns false while sources remain or any
     * loader is still pending (-1). Otherwise it reports -5005 with each reportable error message
     * appended and returns true.
     */
    private boolean reportAllFailed() {
        if (sources.isEmpty()) {
            // 汇总所有的错误结果上报
            JSONArray ja = new JSONArray();
            StringBuilder sb = new StringBuilder();
            sb.append(AdErrorUtil.getErrorMsg(-5005));
            for (BaseAdLoader bil : loaders) {
                if (bil.getAdStatus() == -1) {
                    // 数据未就绪
                    return false;
                } else if (bil.isNeedReport()) {
                    sb.append(bil.getErrorMsg());
                    sb.append(",");
                    ja.put(bil.getResult());
                }
            }
            onLoadFailed(-5005, sb.toString());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void update(Observable ob, Object data) {
        // Parallel mode. Loaders finish in any order, so every call rescans all loaders' statuses
        // from scratch.
        if (order.equals("0")) {
            String err = "";
            if (!isBiddingEnabled()) {
                if (isSkipWaterfall()) {
                    // 按照先到先得策略，只选择成功的返回 <---- 不支持竞价
                    BaseAdLoader owner = (BaseAdLoader) ob;
                    // The notifying loader's success is passed on at once, as data if the loader
                    // supplied it and otherwise as the loader itself. Later successes call
                    // onLoadSuccess again; in ContentPageAdLoader the notified flag keeps only the
                    // first.
                    if (owner.getAdStatus() == 1) {
                        onLoadSuccess(data == null ? ob : data);
                    }
                    // 以下逻辑处理上报数据
                    JSONArray ja = new JSONArray();
                    boolean isSuccess = false;
                    boolean isReportAll = true;
                    StringBuilder sb = new StringBuilder();
                    sb.append(AdErrorUtil.getErrorMsg(-5005));
                    for (BaseAdLoader bil : loaders) {
                        int s = bil.getAdStatus();
                        // One pending loader means not all have finished, so no failure can be
                        // reported yet.
                        if (-1 == s) {
                            isReportAll = false;
                            break;
                        } else if (1 != s && 0 != s) {
                            continue;
                        } else {
                            if (1 == s) {
                                isSuccess = true;
                            }
                            if (bil.isNeedReport()) {
                                ja.put(bil.getResult());
                                if (0 == s) {
                                    sb.append(bil.getErrorMsg());
                                    sb.append(",");
                                }
                            }
                        }
                    }
                    // Failure goes out only when every loader has finished and none succeeded.
                    if (isReportAll && !isSuccess) {
                        // 全部结束且全部失败，返回错误码及内容
                        err = sb.toString();
                    } else {
                        return;
                    }
                } else {
                    // 按照优先级策略
                    loadResponse.put((BaseAdLoader) ob, data);
                    StringBuilder sb = new StringBuilder();
                    sb.append(AdErrorUtil.getErrorMsg(-5005));
                    BaseAdLoader success = null;
                    // Returns as soon as an earlier loader is still pending, so a ready loader
                    // wins only after every loader before it has failed. With A failed, B pending
                    // and C ready, the call waits; once B fails, C wins.
                    for (BaseAdLoader bil : loaders) {
                        int s = bil.getAdStatus();
                        if (-1 == s) {
                            // 有一个没结束，就继续等待
                            return;
                        } else if (1 == s) {
                            success = bil;
                            break;
                        } else if (0 == s && bil.isNeedReport()) {
                            sb.append(bil.getErrorMsg());
                            sb.append(",");
                        }
                    }
                    // 汇总所有的错误结果上报
                    JSONArray ja = new JSONArray();
                    boolean isReportAll = true;
                    // This second pass only decides isReportAll. A pending loader after the winner
                    // does not matter, because the branch below returns once a winner exists.
                    for (BaseAdLoader bil : loaders) {
                        int s = bil.getAdStatus();
                        if (-1 == s) {
                            isReportAll = false;
                            break;
                        } else if (1 != s && 0 != s) {
                            continue;
                        }
                        if (bil.isNeedReport()) {
                            ja.put(bil.getResult());
                        }
                    }
                    // Each later update call finds the same winner again, so it can be reported
                    // more than once.
                    if (success != null) {
                        Object response = loadResponse.get(success);
                        onLoadSuccess(response != null ? response : success);
                    }

                    if (isReportAll && success == null) {
                        // 全部结束且全部失败，返回错误码及内容
                        err = sb.toString();
                    } else {
                        return;
                    }
                }
            } else {
                // 汇总所有的错误结果上报
                JSONArray ja = new JSONArray();
                boolean isReportAll = true;
                StringBuilder sb = new StringBuilder();
                sb.append(AdErrorUtil.getErrorMsg(-5005));
                // Finished loaders are sorted into groups. Ready ones are split by bidding
                // support, and failed ones are kept so they can be told the bidding result.
                List<BaseAdLoader> readyLoaders = new ArrayList<>();
                List<BaseAdLoader> bidLoaders = new ArrayList<>();
                List<BaseAdLoader> noBidLoaders = new ArrayList<>();
                List<BaseAdLoader> failedLoaders = new ArrayList<>();
                for (BaseAdLoader bil : loaders) {
                    int s = bil.getAdStatus();
                    if (-1 == s) {
                        isReportAll = false;
                        break;
                    } else if (1 != s && 0 != s) {
                        continue;
                    }
                    if (bil.isNeedReport()) {
                        ja.put(bil.getResult());
                    }
                    if (1 == s) {
                        // 获取准备好了的adn
                        readyLoaders.add(bil);
                        if (bil.isPlatformSupportBidding()) {
                            bidLoaders.add(bil);
                        } else {
                            noBidLoaders.add(bil);
                        }
                    } else {
                        if (bil.isNeedReport()) {
                            sb.append(bil.getErrorMsg());
                            sb.append(",");
                        }
                        failedLoaders.add(bil);
                    }
                }
                // Nothing is decided until every loader has finished.
                if (!isReportAll) {
                    return;
                }
                // fill stays true only when no bidding loader bid above 0 and every non-bidding
                // loader with a positive price meets its threshold. When it stays true, the
                // configured order picks the winner; otherwise prices do.
                boolean fill = true;
                // 支持竞价的联盟都没有出价时，再按阈值判断是否填充
                for (BaseAdLoader baseAdLoader : bidLoaders) {
                    if (baseAdLoader.getBiddingECPM() > 0) {
                        fill = false;
                        break;
                    }
                }
                if (fill) {
                    Map<BaseAdLoader, Boolean> map = new HashMap<>();
                    for (BaseAdLoader baseAdLoader : noBidLoaders) {
                        boolean isECPM = true;
                        if (baseAdLoader.getBiddingECPM() > 0) {
                            String tag = baseAdLoader.getType();
                            // The comparison uses the price stored for this ad id and platform,
                            // not the loader's own bid. For example, a threshold of 100 with a
                            // stored price of 80 marks the loader false.
                            int currentPrice = PolyUtils.getPrice(activity, adSlot.getAdpid(), tag);
                            JSONObject thresholds = adPlatformConfig.getThresholds();
                            int ecpm = 0;
                            if (thresholds != null) {
                                ecpm = thresholds.optInt(tag);
                            }
                            if (ecpm <= 0 || currentPrice < ecpm) {
                                // 没有阈值或没达到阈值，过滤
                                isECPM = false;
                            }
                        }
                        map.put(baseAdLoader, isECPM);
                    }
                    // A single loader marked false switches to the price-ranking path below.
                    fill = !map.containsValue(Boolean.FALSE);
                }
                if (fill) {
                    // The winner is the first type in this order that has a ready loader. Only the
                    // first loader matching each type is looked at.
                    List<String> sortPlatformList = adPlatformConfig.getOrderedTypes();
                    if (sortPlatformList.size() > 1) {
                        JSONObject sorts = adPlatformConfig.getSortConfig();
                        JSONObject thresholds = adPlatformConfig.getThresholds();
                        sortPlatformList = PolyUtils.sortPlatforms(activity, sortPlatformList, adSlot.getAdpid(), sorts, thresholds);
                    }//排序设置结束

                    BaseAdLoader baseAdLoader = null;
                    for (String type : sortPlatformList) {
                        if (baseAdLoader != null) {
                            break;
                        }
                        for (BaseAdLoader adLoader : readyLoaders) {
                            if (adLoader.getType().equalsIgnoreCase(type)) {
                                if (adLoader.getAdStatus() == 1) {
                                    baseAdLoader = adLoader;
                                }
                                break;
                            }
                        }
                    }
                    if (baseAdLoader != null) {
                        onLoadSuccess(baseAdLoader);
                        return;
                    }
                    // Reached when no ordered type matches a ready loader, including when no
                    // loader is ready.
                    err = sb.toString();
                } else {
                    BaseAdLoader success = null;
                    if (readyLoaders.size() > 0) {
                        // Prices are sorted highest first before the threshold pass reorders the
                        // non-bidding loaders at the front.
                        sortByEcpm(readyLoaders);
                        List<BaseAdLoader> movedBehind = new ArrayList<>();
                        for (BaseAdLoader base : readyLoaders) {
                            if (base.isPlatformSupportBidding()) {
                                break;
                            } else {
                                if (base.getBiddingECPM() > 0) {
                                    String tag = base.getType();
                                    int currentPrice = PolyUtils.getPrice(activity, adSlot.getAdpid(), tag);
                                    JSONObject thresholds = adPlatformConfig.getThresholds();
                                    int ecpm = 0;
                                    if (thresholds != null) {
                                        ecpm = thresholds.optInt(tag);
                                    }
                                    // A price at or above a positive threshold keeps the loader in
                                    // place.
                                    if (ecpm > 0 && currentPrice >= ecpm) {
                                        continue;
                                    }
                                }
                                movedBehind.add(base);
                            }
                        }
                        // Non-bidding loaders without a price or below their threshold are moved
                        // behind the rest. The scan stops at the first bidding loader. For example,
                        // with A=50 (no bidding, below its threshold), B=40 (bidding) and C=30, the
                        // list becomes B, C, A, so B wins with preEcpm 40 and nextEcpm 30.
                        readyLoaders.removeAll(movedBehind);
                        readyLoaders.addAll(movedBehind);
                        success = readyLoaders.remove(0);
                        // preEcpm is the winner's price and nextEcpm is the runner-up's, floored
                        // at 0. With only one ready loader, nextEcpm stays 0.
                        int preEcpm = success.getBiddingECPM();
                        int nextEcpm = 0;
                        if (readyLoaders.size() > 0) {
                            nextEcpm = readyLoaders.get(0).getBiddingECPM();
                        }
                        if (nextEcpm < 0) {
                            nextEcpm = 0;
                        }
                        // The winner and every loser, both the other ready loaders and the failed
                        // ones, get the same price pair; losers also receive 2 as the last
                        // argument.
                        success.biddingSuccess(preEcpm, nextEcpm);
                        for (BaseAdLoader adLoader : readyLoaders) {
                            adLoader.biddingFail(preEcpm, nextEcpm, 2);
                        }
                        for (BaseAdLoader baseAdLoader : failedLoaders) {
                            baseAdLoader.biddingFail(preEcpm, nextEcpm, 2);
                        }
                    }

                    if (success != null) {
                        onLoadSuccess(success);
                        return;
                    } else {//  填充结束  没有返回任何值
                        err = sb.toString();
                    }
                }
            }
            // Single failure exit for parallel mode. err holds the -5005 message followed by each
            // reportable error, each ending in a comma.
            onLoadFailed(-5005, err);
        } else {
            // 串行模式
            BaseAdLoader owner = (BaseAdLoader) ob;
            // In serial mode only the latest loader has just finished, so its success ends the
            // waterfall at once.
            if (owner.getAdStatus() == 1) {
                JSONArray ja = new JSONArray();
                for (BaseAdLoader bil : loaders) {
                    if (bil.isNeedReport()) {
                        ja.put(bil.getResult());
                    }
                }
                onLoadSuccess(data == null ? ob : data);
            } else {
                // Nothing is left to try and the failure has been reported, so there is no further
                // loading.
                if (reportAllFailed()) {
                    return;
                }
                // 还有未加载的联盟，继续加载下一个
                loadNext();
                // If loadNext used up the remaining sources without creating a loader, no new
                // loader will notify, so the failure is reported here. If it did create one, that
                // loader is pending and this returns false.
                reportAllFailed();
            }
        }
    }
}
