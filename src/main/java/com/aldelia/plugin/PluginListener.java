/*
 * AldeLia.onResume and onPause call the matching methods on every added listener; AldeLia calls
 * none of the other five.
 */
package com.aldelia.plugin;

import android.content.Intent;

/**
 * The host's lifecycle calls that a plug-in hears once it is added with AldeLia.addListener.
 */
public interface PluginListener {
    void onStart();
    void onStop();
    void onResume();
    void onPause();
    void onDestroy();
    boolean onBackPressed();
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
