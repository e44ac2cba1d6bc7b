/*
 * Handles AppsFlyer deep-link results. A found link with a non-empty value or campaign is written
 * to MmkvCache and triggers AnalyticsManager.syncSession; for other statuses the error is only
 * read.
 */
package app.analytics2;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import app.analytics3.AnalyticsManager;
import app.ads.MmkvCache;

public final class DeepLinkHandler implements DeepLinkListener {
    @Override
    public final void onDeepLinking(DeepLinkResult deepLinkResult) {

        DeepLinkResult.Status status = deepLinkResult.getStatus();

        if (status == DeepLinkResult.Status.FOUND) {

            DeepLink deepLink = deepLinkResult.getDeepLink();

            try {
                // If getDeepLink returned null, this call throws and the catch below ends the
                // callback early.
                deepLink.toString();

                String deepLinkValue = deepLink.getDeepLinkValue();
                String campaign = deepLink.getCampaign();

                boolean isValidLink = (deepLinkValue != null && deepLinkValue.length() != 0);

                // Either field being non-empty is enough, and both are then stored, so the other
                // one may be written as null or empty.
                if (isValidLink || !(campaign == null || campaign.length() == 0)) {
                    MmkvCache.put(deepLinkValue, "ilhludfgzlkvvaefr");
                    MmkvCache.put(campaign, "hrdghhilhudfgzvsdfvaefr");
                    AnalyticsManager.syncSession();
                }
            } catch (Exception ignored) {
                return;
            }

            // Check if deferred (ignored)
            deepLink.isDeferred().booleanValue();

        } else if (status != DeepLinkResult.Status.NOT_FOUND) {
            deepLinkResult.getError().toString();
        }
    }
}
