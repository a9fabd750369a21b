/*
 * Checks PluginVungle against the stubbed Vungle SDK under Robolectric, using two records: the
 * stub's log lines under VunglePub.TAG and the host's ad actions gathered as "place action args"
 * strings. Work that configure or init posts to the main looper only shows after
 * ShadowLooper.idleMainLooper, so tests idle before asserting on it. Most tests start from
 * configure, which clears load-time actions, so each test's assertions see only what its own calls
 * cause.
 */
package com.aldelia.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.aldelia.reflect.AdType;
import com.vungle.publisher.VunglePub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginVungleTest {
    /**
     * bonus is incentivized with sound off and back button on, menu the reverse, so a play's
     * logged settings show which location was used.
     */
    private static final String CONFIG = "{\"id\": \"app1\", \"ads\": {"
            + "\"menu\": {\"sound\": true, \"backbutton\": false, \"incentivized\": false},"
            + "\"bonus\": {\"sound\": false, \"backbutton\": true, \"incentivized\": true}}}";
    /**
     * Each entry joins place, action and args with spaces; an empty place leaves a leading space,
     * as in " show android loaded".
     */
    private final List<String> actions = new ArrayList<String>();
    private PluginVungle plugin;

    @Before
    public void setUp() {
        // Set in setUp so every test, including those that never configure, records into this
        // instance's own list.
        AldeLia.setAdActionListener(new AldeLia.AdActionListener() {
            public void onAdAction(String place, String action, String... args) {
                actions.add(place + " " + action + " " + TextUtils.join(" ", args));
            }
        });
        plugin = new PluginVungle(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * Idles so the posted init runs, then drops the load-time actions it caused.
     */
    private void configure() throws Exception {
        plugin.configure(JSON.parse(CONFIG));
        ShadowLooper.idleMainLooper();
        actions.clear();
    }

    /**
     * Joins the stub's messages under VunglePub.TAG, one per line, in the order logged.
     */
    private String vungleLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(VunglePub.TAG))
            log.append(item.msg).append('\n');
        return log.toString();
    }

    @Test
    public void configureInitsVungleOnTheMainThreadWithTheAdUnitListener() throws Exception {
        plugin.configure(JSON.parse(CONFIG));
        // Empty right after configure, which proves init is posted to the main looper rather than
        // called inline.
        assertEquals("", vungleLog());
        ShadowLooper.idleMainLooper();
        assertEquals("init app1\n", vungleLog());
        // Arrives only after idling, when the stub's posted playable notice runs; the place is
        // empty because nothing has played yet.
        assertEquals(Arrays.asList(" show android loaded"), actions);
    }

    @Test
    public void playAtAConfiguredLocationUsesItsSettings() throws Exception {
        configure();
        plugin.setUserId("user7");
        plugin.play("bonus", JSON.EmptyJSON);
        // AdConfig's toString shows bonus's settings and the user id reached Vungle, with the
        // location as placement.
        assertTrue(vungleLog().contains("sound=false backbutton=true incentivized=true user=user7 placement=bonus"));
        assertEquals("bonus", plugin._currentPlace);
        // bonus is incentivized, so it counts as REWARDED; menu below is not and counts as
        // INTERSTITIAL.
        assertEquals(AdType.REWARDED, plugin._currentAdType);
        plugin.play("menu", JSON.EmptyJSON);
        assertTrue(vungleLog().contains("sound=true backbutton=false incentivized=false user=user7 placement=menu"));
        assertEquals(AdType.INTERSTITIAL, plugin._currentAdType);
    }

    @Test
    public void playAtAnUnknownLocationPlaysNothing() throws Exception {
        configure();
        plugin.play("menu", JSON.EmptyJSON);
        // Played after a successful menu play, so the asserts below prove a miss resets place and
        // type instead of keeping menu's.
        plugin.play("nowhere", JSON.EmptyJSON);
        // Nothing reaches the stub for nowhere, so no placement=nowhere line is logged.
        assertFalse(vungleLog().contains("nowhere"));
        assertEquals("", plugin._currentPlace);
        assertEquals(AdType.UNKNOWN, plugin._currentAdType);
    }

    @Test
    public void playWithoutLocationUsesVungleDefaults() throws Exception {
        configure();
        // Expects a plain AdConfig with the stub's defaults: sound on, the rest off, no user and
        // no placement.
        plugin.play();
        assertTrue(vungleLog().contains("playAd sound=true backbutton=false incentivized=false user=null placement=null"));
    }

    @Test
    public void isCacheAvailableGivesVunglesAnswer() throws Exception {
        configure();
        // True because configure's init got the non-empty app id app1.
        assertTrue(plugin.isCacheAvailable());
        // An empty app id makes the stub unplayable, so the same question must now give false.
        plugin.init("");
        ShadowLooper.idleMainLooper();
        assertFalse(plugin.isCacheAvailable());
    }

    @Test
    public void reportToVungleSetsTheWrapperFramework() {
        // Expected to name cocos2dx as the wrapper framework first, then pass the given version.
        plugin.reportToVungle("2.1");
        assertEquals("wrapper framework cocos2dx\nwrapper framework version 2.1\n", vungleLog());
    }

    @Test
    public void reportToVungleLeavesTheInjectorUntouchedWithoutVersion() {
        // Both null and empty versions must skip the Injector entirely, leaving the log empty.
        plugin.reportToVungle(null);
        plugin.reportToVungle("");
        assertEquals("", vungleLog());
    }

    @Test
    public void theHostsLifecycleReachesVungle() {
        // No configure here: the test relies on a PluginVungle reaching AldeLia's listener list by
        // construction alone.
        AldeLia.onResume();
        assertTrue(vungleLog().endsWith("onResume\n"));
        AldeLia.onPause();
        assertTrue(vungleLog().endsWith("onPause\n"));
    }

    @Test
    public void adEventsReachTheHostThroughTheAdUnitListener() throws Exception {
        configure();
        plugin.play("menu", JSON.EmptyJSON);
        // One stub play gives onAdStart and onAdEnd, which the host is expected to see as four
        // actions, each tagged with the place.
        assertEquals(Arrays.asList("menu adstart android", "menu adbegin android",
                "menu adfinish android", "menu adend android"), actions);
        actions.clear();
        // An empty app id makes the next play report onAdUnavailable, expected as a single error
        // action carrying ad_unavailable.
        plugin.init("");
        ShadowLooper.idleMainLooper();
        plugin.play("menu", JSON.EmptyJSON);
        assertEquals(Arrays.asList("menu error android ad_unavailable"), actions);
    }

    @Test
    public void adEventsReachTheHostThroughTheDefaultListenerWithoutConfigure() {
        // Without configure the plug-in's default listener must still route events; its load-time
        // show action carries no loaded argument.
        plugin.init("app2");
        ShadowLooper.idleMainLooper();
        plugin.play();
        // Every place is empty because play() names no location.
        assertEquals(Arrays.asList(" show android", " adstart android", " adbegin android",
                " adfinish android", " adend android"), actions);
    }

    @Test
    public void jsonLookUpsFallBackToEmptyJSON() throws Exception {
        // sound is a string and backbutton a number, so only a JSON true should read as true.
        JSON json = JSON.parse("{\"id\": \"app1\", \"ads\": {\"menu\": {\"sound\": \"yes\", \"backbutton\": 1}}}");
        assertSame(JSON.EmptyJSON, json.get("missing"));
        assertSame(JSON.EmptyJSON, json.get("missing").get("menu"));
        // A string value has no members, so looking inside it also gives EmptyJSON.
        assertSame(JSON.EmptyJSON, json.get("id").get("menu"));
        assertEquals("", json.get("missing").getStringValue());
        JSON menu = json.get("ads").get("menu");
        assertFalse(menu.get("sound").getBooleanValue());
        assertFalse(menu.get("backbutton").getBooleanValue());
        assertFalse(menu.get("incentivized").getBooleanValue());
    }
}
