/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.entry;

import org.json.JSONObject;

public class DCloudAdSlot {
    private String adpid;
    private int width;
    private int height;
    private JSONObject config;

    public String getAdpid() {
        return adpid;
    }

    public void setAdpid(String adpid) {
        this.adpid = adpid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    public static class Builder {
        private final DCloudAdSlot slot = new DCloudAdSlot();

        public Builder adpid(String adpid) {
            slot.adpid = adpid;
            return this;
        }

        public Builder width(int width) {
            slot.width = width;
            return this;
        }

        public Builder height(int height) {
            slot.height = height;
            return this;
        }

        public DCloudAdSlot build() {
            return slot;
        }
    }
}
