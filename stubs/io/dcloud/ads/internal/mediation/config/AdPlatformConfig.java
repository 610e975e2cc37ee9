/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.internal.mediation.config;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdPlatformConfig {
    private String adpid;
    private JSONObject json = new JSONObject();
    private List<String> platformList = new ArrayList<>();

    public String getAdpid() {
        return adpid;
    }

    /** The platforms as the config lists them, joined by commas. */
    public String getPlatformList() {
        return json.optString("platforms", "");
    }

    public void setPlatformList(List<String> platformList) {
        this.platformList = platformList;
    }

    public boolean isBiddingEnabled() {
        return json.optBoolean("bidding", false);
    }

    public boolean isSkipWaterfall() {
        return json.optBoolean("skipWaterfall", false);
    }

    public JSONObject getSortConfig() {
        return json.optJSONObject("sorts");
    }

    public JSONObject getThresholds() {
        return json.optJSONObject("thresholds");
    }

    public AdType getAdType() {
        try {
            return AdType.valueOf(json.optString("adType", AdType.AD_NONE.name()));
        } catch (IllegalArgumentException e) {
            return AdType.AD_NONE;
        }
    }

    public String getOrder() {
        return json.optString("order", "1");
    }

    public String getSerialMode() {
        return json.optString("serialMode", "1");
    }

    public List<String> getOrderedTypes() {
        return new ArrayList<>(platformList);
    }

    public List<AdSourceItem> getSources() {
        List<AdSourceItem> sources = new ArrayList<>();
        for (String platform : platformList) {
            sources.add(new AdSourceItem(platform));
        }
        return sources;
    }

    public static class Builder {
        private DCloudAdSlot slot;

        public Builder slot(DCloudAdSlot slot) {
            this.slot = slot;
            return this;
        }

        public AdPlatformConfig build(JSONObject json) {
            AdPlatformConfig config = new AdPlatformConfig();
            config.json = json;
            config.adpid = json.optString("adpid", slot.getAdpid());
            return config;
        }
    }
}
