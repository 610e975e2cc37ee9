/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.util;

public class AdErrorUtil {
    public static String getErrorMsg(int code) {
        switch (code) {
            case -5000: return "no ad config was served";
            case -5001: return "the ad config is empty";
            case -5002: return "no ad config for adpid ";
            case -5003: return "no ad platform is configured";
            case -5004: return "no ad adapter is registered";
            case -5005: return "every ad platform failed: ";
            case -5006: return "the ad is not loaded";
            case -5011: return "the ad config is for another ad type";
            case -5012: return "no ad loader could be started";
            default: return "ad error " + code;
        }
    }
}
