/* Stand-in for Vungle's SDK. */
package com.vungle.publisher.inject;

import android.util.Log;

import com.vungle.publisher.VunglePub;
import com.vungle.publisher.env.WrapperFramework;

/**
 * Shared singleton whose setters only log values, storing nothing.
 */
public class Injector {
    private static final Injector instance = new Injector();

    public static Injector getInstance() {
        return instance;
    }

    public void setWrapperFramework(WrapperFramework wrapperFramework) {
        Log.i(VunglePub.TAG, "wrapper framework " + wrapperFramework);
    }

    public void setWrapperFrameworkVersion(String version) {
        Log.i(VunglePub.TAG, "wrapper framework version " + version);
    }
}
