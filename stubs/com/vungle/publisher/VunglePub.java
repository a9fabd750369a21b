/*
 * Stand-in for Vungle's SDK: no network, no real ads; it logs what it plays and tells its listeners.
 */
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class VunglePub {
    public static final String TAG = "VunglePub";
    private static final VunglePub instance = new VunglePub();
    private EventListener[] listeners = new EventListener[0];
    private boolean playable;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        Log.i(TAG, "init " + appId);
        playable = appId != null && appId.length() != 0;
        if (playable) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    for (EventListener listener : listeners)
                        listener.onAdPlayableChanged(true);
                }
            });
        }
    }

    public void setEventListeners(EventListener... listeners) {
        this.listeners = listeners;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd() {
        playAd(new AdConfig());
    }

    /**
     * In this stub listeners hear start and end during the call; the real SDK shows the ad in its
     * own activity and reports the end later.
     */
    public void playAd(AdConfig config) {
        if (playable)
            Log.i(TAG, "playAd " + config);
        for (EventListener listener : listeners) {
            if (playable) {
                listener.onAdStart();
                listener.onAdEnd(true);
            } else {
                listener.onAdUnavailable("no ad is playable");
            }
        }
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
