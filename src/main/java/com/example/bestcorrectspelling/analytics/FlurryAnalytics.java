/*
 * Logs an event to Flurry under the string its name() returns.
 */
package com.example.bestcorrectspelling.analytics;

import com.flurry.android.FlurryAgent;

public class FlurryAnalytics {

    public static void sendEvent(AnalyticsEvent event) {
        FlurryAgent.logEvent(event.name());
    }
}
