/*
 * Wraps the shared VunglePub SDK instance as an ad unit. The constructor registers the unit with
 * AldeLia and installs a default listener. configure reads the unit's JSON, swaps in a
 * PluginAdUnitListener and starts SDK initialization on the main thread. play(location, params)
 * looks up per-location settings, records the current place and ad type in shared fields, then
 * plays with an AdConfig. Both listener classes read those fields when SDK callbacks arrive and
 * forward show, start, finish and error events to AldeLia.onAdAction.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.aldelia.reflect.AdType;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.vungle.publisher.env.WrapperFramework;
import com.vungle.publisher.inject.Injector;

import java.util.Hashtable;

public class PluginVungle extends AbstractAdUnit implements InterfaceAds, PluginListener{
    protected static void LogE(String msg, Exception e) {
        Log.e(TAG, msg, e);
        e.printStackTrace();
    }
    
    protected static void LogD(String msg) {
        if (mDebug)
            Log.d(TAG, msg);
    }

    /**
     * The cast requires the Context given to the constructor to be an Activity; any other Context
     * throws ClassCastException when init's runnable runs.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }
    
    private Context mContext;
    private EventListener mListener;
    public PluginVungle(Context context) {
        super(context);
        mContext = context;
        // Default listener until configure replaces it with PluginAdUnitListener.
        mListener = new PluginVungleListener();
        AldeLia.addListener(this);
    }
    
    @Override
    public void configure(JSON json) {
        super.configure(json);
        String id = json.get("id").getStringValue();
        mListener = new PluginAdUnitListener(this);
        // init only posts work to the main thread, so the runnable reads mListener when it runs
        // and picks up the listener assigned just above. play needs _adunit_config, so configure
        // must run before play(location, params).
        init(id);
        this._adunit_config = json;
    }
	protected final VunglePub vungle = VunglePub.getInstance();

	/**
	 * vungle.init and setEventListeners are posted to the main thread rather than called from the
	 * caller's thread.
	 */
	public void init(final String app_id) {
	    AldeLia.runOnMainThread( new Runnable(){
	        public void run() {
		        vungle.init(getActivity(), app_id);
		        vungle.setEventListeners(mListener);
	        }
		});
	}
	
    /**
     * Tags the SDK injector with the cocos2dx wrapper and the given version, but only for a
     * non-null, non-empty version; otherwise nothing is set.
     */
    public void reportToVungle(String pluginVersion) {
        if (pluginVersion != null && pluginVersion.length() != 0) {
            final Injector injector = Injector.getInstance();
            injector.setWrapperFramework(WrapperFramework.cocos2dx);
            injector.setWrapperFrameworkVersion(pluginVersion);
        }
    }

    public void show() {
        vungle.playAd();
    }

    /**
     * sound_enabled, backButtonEnabled and incentivized map directly onto AdConfig, and id becomes
     * the placement. Any exception from building the config or playing is logged through LogE and
     * not rethrown.
     */
    public void show(boolean sound_enabled, boolean backButtonEnabled,
            boolean incentivized, String incentivizedUserId, String id) {
        try {
            final AdConfig adConfig = new AdConfig();

            adConfig.setSoundEnabled(sound_enabled);
            adConfig.setBackButtonImmediatelyEnabled(backButtonEnabled);
            adConfig.setIncentivized(incentivized);
            adConfig.setIncentivizedUserId(incentivizedUserId);
            adConfig.setPlacement(id);

            vungle.playAd(adConfig);
        } catch (Exception e) {
            LogE("Exception in logEventWithDuration", e);
        }
    }

    public boolean isCacheAvailable() {
        return vungle.isAdPlayable();
    }


	/**
	 * The Hashtable-based InterfaceAds entry points do nothing; ads are driven through configure
	 * and play instead.
	 */
	@Override
	public void init(Hashtable<String, String> params) {
		return;
	}

	@Override
	public void showAds(Hashtable<String, String> params) {
		return;
	}

	@Override
	public void hideAds(Hashtable<String, String> params) {
		return;
	}

	/**
	 * Static so the static LogD can read it, which means setDebug on any instance turns debug
	 * logging on for all of them.
	 */
	private static boolean mDebug = false;
	@Override
	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "VungleDroid/3.3.4";
	}

	@Override
	public String getPluginVersion() {
		return "1.0";
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onResume() {
        vungle.onResume();
	}

	@Override
	public void onPause() {
        vungle.onPause();
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

    /**
     * Written by play and read by both listeners when callbacks arrive, so each event is reported
     * against the most recently played location; an unconfigured location resets it to "".
     */
    public String _currentPlace = "";
    public AdType _currentAdType;
    static final String TAG = "PluginVungle";
    private String _user = "";

    public void setUserId(String user_id) {
        _user = user_id;
    }
    
    @Override
    public void play(String location, JSON params) {
        JSON config = _adunit_config.get("ads").get(location);
        // Compared by reference against the EmptyJSON sentinel, which stands for a location with
        // no entry under "ads"; the method then returns without playing.
        if (config == JSON.EmptyJSON) {
            // not configured
            _currentPlace = "";
            _currentAdType = AdType.UNKNOWN;
            return;
        }
        boolean sound = config.get("sound").getBooleanValue();
        boolean backbutton = config.get("backbutton").getBooleanValue();
        boolean incentivized = config.get("incentivized").getBooleanValue();
        _currentPlace = location;
        // For example, a location configured with incentivized true is recorded as REWARDED and
        // shown with _user as the incentivized user id and the location name as the placement.
        _currentAdType = incentivized ? AdType.REWARDED : AdType.INTERSTITIAL;
        show(sound, backbutton, incentivized, _user, location);
    }
    
    @Override
    public void play() {
        show();
    }

    /**
     * Reports the same events as PluginAdUnitListener, except that its show event carries no
     * "loaded" detail.
     */
    class PluginVungleListener implements EventListener {
        public void openUrl(final String url) {
        }

        @Override
        public void closeCompleted(boolean arg0, boolean arg1) {
            do_adfinish();
        }

        /**
         * Both closeCompleted and onAdEnd call this, and each call emits adfinish followed by
         * adend.
         */
        private void do_adfinish() {
            AldeLia.onAdAction(_currentPlace, "adfinish", AldeLia.SOURCE_NAME);
            AldeLia.onAdAction(_currentPlace, "adend", AldeLia.SOURCE_NAME);
        }
        @Override
        public void onAdEnd(boolean arg0) {
            do_adfinish();
        }

        @Override
        public void onAdEngagementStart(String arg0) {
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            if (isAdPlayable) {
                AldeLia.onAdAction(_currentPlace, "show", AldeLia.SOURCE_NAME);
            }
        }

        @Override
        public void onAdViewed(boolean arg0) {
        }

        @Override
        public void onAdStart() {
            AldeLia.onAdAction(_currentPlace, "adstart", AldeLia.SOURCE_NAME);
            AldeLia.onAdAction(_currentPlace, "adbegin", AldeLia.SOURCE_NAME);
        }

        @Override
        public void onAdUnavailable(String arg0) {
            AldeLia.onAdAction(_currentPlace, "error", AldeLia.SOURCE_NAME, "ad_unavailable");
        }

    }

    @Override
    public String identify() {
        return "VungleDroid/3.3.4";
    }

    @Override
    public String getId() {
        return "Vungle";
    }
    
    /**
     * Reads the current place through an explicit PluginVungle reference passed in at construction
     * rather than through the enclosing instance.
     */
    class PluginAdUnitListener implements EventListener {

        PluginVungle _adunit;
        public PluginAdUnitListener(PluginVungle adunit) {
            this._adunit = adunit;
        }
        
        @Override
        public void openUrl(final String url) {
        }

        @Override
        public void closeCompleted(boolean logged, boolean something) {
            this.do_adfinish(this._adunit._currentPlace, this._adunit._currentAdType);
        }

        private void do_adfinish(String place, AdType type) {
            AldeLia.onAdAction(place, "adfinish", AldeLia.SOURCE_NAME);
            AldeLia.onAdAction(place, "adend", AldeLia.SOURCE_NAME);
        }

        @Override
        public void onAdEnd(boolean something) {
            this.do_adfinish(this._adunit._currentPlace, this._adunit._currentAdType);
        }

        @Override
        public void onAdEngagementStart(String something) {
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            if (isAdPlayable) {
                // The extra "loaded" argument marks a show event raised because the SDK reported
                // an ad as playable.
                AldeLia.onAdAction(this._adunit._currentPlace, "show", AldeLia.SOURCE_NAME, "loaded");
            }
        }

        @Override
        public void onAdViewed(boolean something) {
        }

        @Override
        public void onAdStart() {
            AldeLia.onAdAction(this._adunit._currentPlace, "adstart", AldeLia.SOURCE_NAME);
            AldeLia.onAdAction(this._adunit._currentPlace, "adbegin", AldeLia.SOURCE_NAME);
        }

        @Override
        public void onAdUnavailable(String error_msg) {
            // The SDK's error text is not forwarded; every unavailable callback is reported with
            // the fixed reason "ad_unavailable".
            AldeLia.onAdAction(this._adunit._currentPlace, "error", AldeLia.SOURCE_NAME, "ad_unavailable");
        }

    }

}
