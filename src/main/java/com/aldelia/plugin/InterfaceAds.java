/*
 * Contract for an ad plug-in driven by string parameter tables, plus debug toggling and version
 * reporting.
 */
package com.aldelia.plugin;

import java.util.Hashtable;

public interface InterfaceAds {
    void init(Hashtable<String, String> params);
    void showAds(Hashtable<String, String> params);
    void hideAds(Hashtable<String, String> params);
    void setDebug(boolean debug);
    String getSDKVersion();
    String getPluginVersion();
}
