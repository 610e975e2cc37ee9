/* Stand-in for the DCloud ad SDK, which is not served here: it has no ad unless a test gives one. */
package io.dcloud.ads.core.v2.interstitial;

import io.dcloud.ads.core.api.AdLoader;

public interface DCInterstitialAdListener extends AdLoader.VideoAdInteractionListener {
}
