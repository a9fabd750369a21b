/*
 * Drives PluginVungle as a host game would: it prints every ad action, configures two locations,
 * sets a user, resumes, then plays one configured and one unconfigured location.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.text.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the host game's part and prints what it hears. Run alone: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // Set before the plug-in is built, so actions raised while it loads are printed as well.
        AldeLia.setAdActionListener(new AldeLia.AdActionListener() {
            public void onAdAction(String place, String action, String... args) {
                System.out.println("ad action: place=" + place + " action=" + action + " " + TextUtils.join(" ", args));
            }
        });
        PluginVungle plugin = new PluginVungle(Robolectric.buildActivity(Activity.class).setup().get());
        // Set after construction, so the stub's log lines from configure onward are echoed to the
        // console.
        ShadowLog.stream = System.out;
        plugin.configure(JSON.parse("{\"id\": \"example-app\", \"ads\": {"
                + "\"menu\": {\"sound\": true, \"backbutton\": false, \"incentivized\": false},"
                + "\"bonus\": {\"sound\": false, \"backbutton\": true, \"incentivized\": true}}}"));
        plugin.setUserId("player1");
        // Reaches the plug-in only through the PluginListener list; with the stub it just logs
        // onResume.
        AldeLia.onResume();
        // configure deferred Vungle's init to the main looper; idling runs it and the playable
        // notice it posts, so the following play finds an ad.
        ShadowLooper.idleMainLooper();
        System.out.println("play bonus:");
        plugin.play("bonus", JSON.EmptyJSON);
        System.out.println("play nowhere (not configured):");
        // nowhere is not under ads, so no ad plays and the printout shows nothing for it.
        plugin.play("nowhere", JSON.EmptyJSON);
    }
}
