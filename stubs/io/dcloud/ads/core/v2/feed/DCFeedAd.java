/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.feed;

import org.json.JSONObject;

public class DCFeedAd {
    private final JSONObject content;

    public DCFeedAd(JSONObject content) {
        this.content = content;
    }
}
