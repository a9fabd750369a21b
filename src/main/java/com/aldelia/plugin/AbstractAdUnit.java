/*
 * Base for an ad unit: configure keeps the JSON config in _adunit_config for subclasses, which
 * implement both play forms and identification.
 */
package com.aldelia.plugin;

import android.content.Context;

public abstract class AbstractAdUnit {
    /**
     * Null until configure is called; a later configure replaces it.
     */
    protected JSON _adunit_config;

    public AbstractAdUnit(Context context) {
    }

    public void configure(JSON json) {
        this._adunit_config = json;
    }

    public abstract void play(String location, JSON params);
    public abstract void play();
    public abstract String identify();
    public abstract String getId();
}
