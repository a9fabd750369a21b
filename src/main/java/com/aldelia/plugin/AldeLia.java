/*
 * Static hub between host and plug-ins: the host's onResume and onPause fan out to every added
 * PluginListener in the order added, and plug-ins' onAdAction goes to the one host listener.
 */
package com.aldelia.plugin;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The framework's static side: the host passes its lifecycle on, and plug-ins report ad actions.
 */
public class AldeLia {
    public static final String SOURCE_NAME = "android";

    public interface AdActionListener {
        void onAdAction(String place, String action, String... args);
    }

    /**
     * Static and never cleared, so listeners live for the whole process; adding the same listener
     * twice makes it hear each call twice.
     */
    private static final List<PluginListener> _listeners = new ArrayList<PluginListener>();
    /**
     * Only one host listener; a later setAdActionListener replaces the earlier one.
     */
    private static AdActionListener _adActionListener;

    public static void setAdActionListener(AdActionListener listener) {
        _adActionListener = listener;
    }

    public static void addListener(PluginListener listener) {
        _listeners.add(listener);
    }

    public static void onResume() {
        for (PluginListener listener : _listeners)
            listener.onResume();
    }

    public static void onPause() {
        for (PluginListener listener : _listeners)
            listener.onPause();
    }

    /**
     * Posts to the main looper's queue, so the runnable runs later even when called on the main
     * thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void onAdAction(String place, String action, String... args) {
        // With no listener set, the action is dropped without error.
        if (_adActionListener != null)
            _adActionListener.onAdAction(place, action, args);
    }
}
