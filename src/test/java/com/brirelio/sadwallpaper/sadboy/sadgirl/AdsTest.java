/*
 * Checks the ad gate through the gallery's launch ad. Each test stores remote settings whose
 * graded21 string sets the limits, network and code, then starts the app. It reads back the marker
 * in the "howe" preference and the daily counters that AdManager keeps. Network names come from
 * settings such as "women", "aashish" and "ensures", while "other" names no network. Tests that
 * start twice destroy the first gallery before the second start, and the counters carry over from
 * the first start to the second.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class AdsTest extends AppHost {

    /** Remote settings whose graded21 (the gallery's ad at start) is the given graded string. */
    inadequate startWithLaunchAd(String graded21) {
        // putRemote merges the changes into the local defaults and stores them under version 2,
        // which RemoteSettingsTest shows a start downloads, so the start runs with this graded21.
        putRemote(2, "{jakarious:100, graded21:'" + graded21 + "'}");
        return start();
    }

    String marker() {
        return prefs.getString("howe", "");
    }

    long shown(Activity activity, String eventSetting) {
        // Reads the event name stored under the given preference key and asks AdManager how often
        // that event was counted today.
        return AdManager.getDailyCount(activity, prefs.getString(eventSetting, ""));
    }

    @Test
    public void anAdMobAdLoadsAndShowsItselfAtStartAndIsCounted() {
        // Uppercasing the whole string shows that the network name is matched regardless of case.
        inadequate activity = startWithLaunchAd(graded("5, 0, 5, 0, 1, 9", "women", "unit-a").toUpperCase());

        // A shown ad leaves the "nabble" string in the marker; the tests where nothing is shown
        // expect "receptor" instead.
        assertEquals(prefs.getString("nabble", "?"), marker());
        assertEquals(1, shown(activity, "borrowers"));
        assertEquals(1, shown(activity, "recon"));
    }

    @Test
    public void anAudienceNetworkAdLoadsAndShowsItselfAtStart() {
        inadequate activity = startWithLaunchAd(graded("5, 0, 5, 0, 1, 9", "aashish", "placement"));

        assertEquals(prefs.getString("nabble", "?"), marker());
        assertEquals(1, shown(activity, "borrowers"));
    }

    @Test
    public void aUnityAdShowsOnceItsPlacementIsReadyAndItsCompletionCounts() {
        // A Unity code has the form id#placement; idle lets the placement-ready callback arrive
        // before the checks.
        inadequate activity = startWithLaunchAd(graded("5, 0, 5, 0, 1, 9", "ensures", "1234#video"));
        idle();

        assertEquals(prefs.getString("nabble", "?"), marker());
        assertEquals(1, shown(activity, "borrowers"));
        // The completed Unity show is also counted as a click, which the click-limit test relies
        // on.
        assertEquals(1, AdManager.getDailyClickCount(activity, prefs.getString("borrowers", "")));
    }

    @Test
    public void aUnityAdWhosePlacementIsAlreadyReadyShowsAtOnce() {
        inadequate first = startWithLaunchAd(graded("5, 0, 5, 0, 1, 9", "ensures", "1234#interstitial"));
        idle();
        assertEquals(1, shown(first, "borrowers"));
        gallery.pause().stop().destroy();

        // No idle is needed here: the placement readied during the first start is shown at once.
        inadequate second = start();

        assertEquals(prefs.getString("nabble", "?"), marker());
        assertEquals(2, shown(second, "borrowers"));
    }

    @Test
    public void aUnityCodeWithoutPlacementShowsNothing() {
        inadequate activity = startWithLaunchAd(graded("5, 0, 5, 0, 1, 9", "ensures", "1234"));
        idle();

        assertEquals(prefs.getString("receptor", "?"), marker());
        assertEquals(0, shown(activity, "borrowers"));
    }

    @Test
    public void anUnknownNetworkShowsNothing() {
        inadequate activity = startWithLaunchAd("5, 0, 5, 0, 1, 9, other, code");

        assertEquals(prefs.getString("receptor", "?"), marker());
        assertEquals(0, shown(activity, "borrowers"));
    }

    @Test
    public void theDailyShowLimitStopsFurtherShows() {
        // The first limit is 1, so the one show at the first start uses the whole allowance and
        // the second start shows nothing.
        inadequate first = startWithLaunchAd(graded("1, 0, 5, 0, 1, 9", "women", "unit-a"));
        assertEquals(1, shown(first, "borrowers"));
        gallery.pause().stop().destroy();

        inadequate second = start();

        assertEquals(prefs.getString("receptor", "?"), marker());
        assertEquals(1, shown(second, "borrowers"));
    }

    @Test
    public void theDailyClickLimitStopsFurtherShows() {
        // The third limit is 1, so the click counted for the completed rewarded show reaches it.
        inadequate first = startWithLaunchAd(graded("5, 0, 1, 0, 1, 9", "ensures", "1234#rewarded"));
        idle();
        assertEquals(1, AdManager.getDailyClickCount(first, prefs.getString("borrowers", "")));
        gallery.pause().stop().destroy();
        // Version 3 switches to an AdMob ad with the same click limit; the "anandaanand" check
        // proves these settings were taken, so the unchanged count comes from the click limit.
        putRemote(3, "{jakarious:100, graded21:'" + graded("5, 0, 1, 0, 1, 9", "women", "unit-a") + "'}");

        inadequate second = start();

        assertEquals(3, prefs.getLong("anandaanand", 0));
        assertEquals(1, shown(second, "borrowers"));
    }

    @Test
    public void shouldShowWaitsForTheMinimumRequestsThenShowsEveryNthWithinTheDailyMaximum() {
        inadequate activity = start();
        // Seeds the "continuitypace" preference at 1, below the last argument 5.
        prefs.edit().putLong("continuitypace", 1).apply();

        boolean[] answers = new boolean[6];
        for (int request = 0; request < answers.length; request++) {
            // With both middle arguments 2, requests 1 and 2 are refused, and from the third on
            // every second request passes: requests 3 and 5 return true.
            answers[request] = AdManager.shouldShow(activity, "pace", 2L, 2L, 5L);
        }

        assertEquals("[false, false, true, false, true, false]", java.util.Arrays.toString(answers));
        // Raising "continuitypace" to 5, equal to the last argument, makes shouldShow refuse.
        prefs.edit().putLong("continuitypace", 5).apply();
        assertFalse(AdManager.shouldShow(activity, "pace", 2L, 2L, 5L));
    }

    @Test
    public void aPreloadedAdIsDestroyedWhenTheGalleryCloses() {
        putRemote(2, "{jakarious:100, graded22:'" + graded("5, 0, 5, 0, 1, 9", "women", "unit-b") + "'}");
        inadequate activity = start();
        // graded22 is preloaded and not shown at start; isAdLoaded confirms it before the gallery
        // is destroyed.
        assertTrue(AdManager.isAdLoaded(activity));

        gallery.pause().stop().destroy();

        assertFalse(AdManager.isAdLoaded(activity));
    }

    @Test
    public void aShowCostOpensTheCountdownWhichThenShowsTheAd() {
        // The second limit, 3000, routes the show through the favored countdown activity, started
        // for a result; meanwhile the marker is "ithaca".
        inadequate activity = startWithLaunchAd(graded("5, 3000, 5, 0, 1, 9", "women", "unit-a"));
        assertEquals(prefs.getString("ithaca", "?"), marker());
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(favored.class.getName(), asked.intent.getComponent().getClassName());

        ActivityController<favored> countdown = Robolectric.buildActivity(favored.class, asked.intent).setup();
        // The first child of the countdown layout's root must show the "brain" text.
        ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(prefs.getString("brain", "?"), ((TextView) screen.getChildAt(0)).getText().toString());
        // Advancing the main looper by exactly the 3000 ms finishes the countdown with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));

        assertTrue(countdown.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(countdown.get()).getResultCode());
        // The result is handed back by hand, as Robolectric does not chain activities; only then
        // is the ad shown and counted.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(countdown.get()).getResultCode(),
                shadowOf(countdown.get()).getResultIntent());
        assertEquals(prefs.getString("nabble", "?"), marker());
        assertEquals(1, shown(activity, "borrowers"));
    }
}
