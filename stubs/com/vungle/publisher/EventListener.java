/* Stand-in for Vungle's SDK. */
package com.vungle.publisher;

/**
 * Ad event callbacks with no default behavior.
 */
public interface EventListener {
    void openUrl(String url);
    void closeCompleted(boolean logged, boolean something);
    void onAdEnd(boolean wasCallToActionClicked);
    void onAdEngagementStart(String something);
    void onAdPlayableChanged(boolean isAdPlayable);
    void onAdViewed(boolean something);
    void onAdStart();
    void onAdUnavailable(String reason);
}
