/*
 * Checks the screen shown after setting a wallpaper (exim) and the other-apps screen it can open
 * (rainforest). afterSettingAWallpaper optionally stores remote settings at version 2, starts the
 * gallery, clicks the set button and follows to exim. It keeps exim's controller in result so
 * tests can pause and resume it. Whether an ad was shown today decides what formulas does: open
 * this app in the store app or on the web, open rainforest, or, with cadillac set, open a settings
 * link. The infospace button shows a preloaded ad or closes the screen.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class ScreensTest extends AppHost {

    /** Remote settings under which the gallery shows an ad at start, so that an ad was shown today. */
    String afterAd() {
        // The closing brace is left off so callers can append more fields; afterSettingAWallpaper
        // adds it.
        return "{jakarious:100, graded21:'" + graded("5, 0, 5, 0, 1, 9", "women", "unit-a") + "'";
    }

    ActivityController<exim> result;

    exim afterSettingAWallpaper(String remote) {
        if (remote != null) {
            putRemote(2, remote + "}");
        }
        inadequate activity = start();
        activity.findViewById(R.id.intake).performClick();
        result = follow(activity, exim.class);
        return result.get();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eximShowsTheMessageAndTheRatingPromptWhichOpensThisAppInTheStoreApp() {
        exim screen = afterSettingAWallpaper(null);
        // installStore registers an activity of the "harding" package that handles the
        // "waterfront" scheme, so the rating link resolves to it.
        installStore();

        assertEquals(setting("boulder"), text(screen, R.id.baanbhatt));
        assertEquals(prefs.getString("utsav", "?"), text(screen, R.id.decals));
        assertEquals(prefs.getString("eureka", "?"), text(screen, R.id.jones));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wiley).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.infospace).getVisibility());
        screen.findViewById(R.id.formulas).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        // The store link is "waterfront" plus this package name and goes explicitly to the store
        // package; the click also raises "positives" to 1.
        assertEquals(setting("waterfront") + app.getPackageName(), store.getDataString());
        assertEquals(setting("harding"), store.getComponent().getPackageName());
        assertEquals(1, prefs.getLong("positives", 0));
    }

    @Test
    public void withoutTheStoreAppTheRatingPromptOpensTheWebPage() {
        exim screen = afterSettingAWallpaper(null);

        screen.findViewById(R.id.formulas).performClick();

        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("patrons") + app.getPackageName(), web.getDataString());
        // With no store app, the link is "patrons" plus the package name and has no component,
        // leaving the choice of app to the system.
        assertEquals(null, web.getComponent());
    }

    @Test
    public void afterAnAdTodayEximOffersTheOtherAppsScreen() {
        exim screen = afterSettingAWallpaper(afterAd());

        assertEquals(prefs.getString("alienware", "?"), text(screen, R.id.decals));
        // wiley is hidden once an ad was shown today.
        assertEquals(View.GONE, screen.findViewById(R.id.wiley).getVisibility());
        screen.findViewById(R.id.formulas).performClick();

        follow(screen, rainforest.class);
    }

    @Test
    public void aCadillacOfOpusOpensTheSettingsLinkWithItsFlags() {
        // Uppercasing shows that cadillac is compared with "opus" regardless of case.
        exim screen = afterSettingAWallpaper(afterAd() + ", cadillac:'" + setting("opus").toUpperCase() + "'");

        screen.findViewById(R.id.formulas).performClick();

        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("thoughts") + setting("abdul"), link.getDataString());
        // The flags must be exactly FLAG_ACTIVITY_NEW_TASK, and the marker becomes "anchor".
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals(prefs.getString("anchor", "?"), prefs.getString("howe", ""));
    }

    @Test
    public void afterManyActionsTheSecondButtonHidesAndTheFirstIsCentred() {
        // "insists" starts at 15 and two set clicks follow; under that history exim hides
        // infospace, centres formulas and records "chili" as 1.
        prefs.edit().putLong("insists", 15).apply();
        inadequate activity = start();
        activity.findViewById(R.id.intake).performClick();
        activity.findViewById(R.id.intake).performClick();

        exim screen = follow(activity, exim.class).get();

        assertEquals(View.GONE, screen.findViewById(R.id.infospace).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.formulas).getLayoutParams()).getRules();
        // getRules holds TRUE or 0 per verb: formulas is centred in the parent and no longer
        // aligned right.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("chili", 0));
    }

    @Test
    public void theSecondButtonShowsThePreloadedAd() {
        // graded32 holds an Audience Network ad, and exim has it loaded before any click.
        exim screen = afterSettingAWallpaper("{jakarious:100, graded32:'" + graded("5, 0, 5, 0, 1, 9", "aashish", "placement") + "'");
        assertTrue(AdManager.isAdLoaded(screen));

        screen.findViewById(R.id.infospace).performClick();

        assertEquals(prefs.getString("nabble", "?"), prefs.getString("howe", ""));
        assertEquals(1, AdManager.getDailyCount(screen, prefs.getString("experts", "")));
        // Showing the ad keeps exim open; without an ad the same button finishes it, as the next
        // test shows.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withoutAnAdTheSecondButtonCloses() {
        exim screen = afterSettingAWallpaper(null);
        screen.findViewById(R.id.infospace).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void multipleCloses() {
        exim screen = afterSettingAWallpaper(null);
        screen.findViewById(R.id.multiple).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eximStaysOnResumeAfterItsOwnScreenAndClosesAfterTheOtherAppsScreen() {
        exim screen = afterSettingAWallpaper(afterAd());
        // A pause and resume after exim's own start leaves it open.
        result.pause().resume();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.formulas).performClick();
        follow(screen, rainforest.class);
        // After rainforest was opened, resuming exim finishes it.
        result.pause().resume();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOtherAppsScreenOpensItsEntriesOnTheWebOrInTheStoreApp() {
        exim screen = afterSettingAWallpaper(afterAd());
        screen.findViewById(R.id.formulas).performClick();
        rainforest others = follow(screen, rainforest.class).get();

        assertEquals(setting("lifecycle"), text(others, R.id.brushed));
        assertEquals(setting("toyota"), text(others, R.id.monoclonal));
        assertEquals(setting("quietly"), text(others, R.id.marry));
        assertEquals(prefs.getString("gifts", "?"), text(others, R.id.jour));
        // kyocera opens "patrons" plus "twin" on the web; once installStore has run, traps opens
        // "waterfront" plus "kotijit" in the store app.
        others.findViewById(R.id.kyocera).performClick();
        assertEquals(setting("patrons") + setting("twin"), shadowOf(others).getNextStartedActivity().getDataString());
        installStore();
        others.findViewById(R.id.traps).performClick();
        Intent store = shadowOf(others).getNextStartedActivity();
        assertEquals(setting("waterfront") + setting("kotijit"), store.getDataString());
        assertEquals(setting("harding"), store.getComponent().getPackageName());
    }

    @Test
    public void theOtherAppsScreenOpensWithoutStoredRemoteSettings() {
        String title = setting("lifecycle");
        // Without "latex", rainforest must still build its screen from the bundled text and show
        // no ad.
        prefs.edit().remove("latex").apply();

        // Built directly, and not followed from exim.
        rainforest others = Robolectric.buildActivity(rainforest.class).setup().get();

        assertEquals(title, text(others, R.id.brushed));
        assertEquals(0, AdManager.getDailyCount(others, prefs.getString("ample", "")));
    }

    @Test
    public void theOtherAppsMenuSharesThisAppsLinkAndPrincessCloses() {
        exim screen = afterSettingAWallpaper(afterAd());
        screen.findViewById(R.id.formulas).performClick();
        rainforest others = follow(screen, rainforest.class).get();
        RoboMenu menu = new RoboMenu(others);
        // RoboMenu lets the test inflate the options menu and select an item without an action
        // bar.
        others.onCreateOptionsMenu(menu);

        others.onOptionsItemSelected(menu.findItem(R.id.action_share));

        Intent share = shadowOf(others).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("cognitive"), share.getType());
        // The shared text is this app's web link, "patrons" plus the package name.
        assertEquals(setting("patrons") + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        others.findViewById(R.id.princess).performClick();
        assertTrue(others.isFinishing());
    }

    @Test
    public void theOtherAppsScreenShowsItsOwnAd() {
        // graded41 gives rainforest its own AdMob ad, counted under the "ample" event when the
        // screen is created.
        exim screen = afterSettingAWallpaper(afterAd() + ", graded41:'" + graded("5, 0, 5, 0, 1, 9", "women", "unit-c") + "'");
        screen.findViewById(R.id.formulas).performClick();

        rainforest others = follow(screen, rainforest.class).get();

        assertEquals(1, AdManager.getDailyCount(others, prefs.getString("ample", "")));
        assertEquals(prefs.getString("nabble", "?"), prefs.getString("howe", ""));
    }
}
