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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

public class ScreensTest extends AppHost {

    static final String STORE = "market://details?id=";
    static final String WEB = "https://play.google.com/store/apps/details?id=";

    /** Remote settings under which the gallery shows an ad at start, so that an ad was shown today. */
    static final String AFTER_AD = "{jakarious:100, reign:3, african:'normal', mahanth:'show', cadillac:'apps',"
            + " graded21:'5, 0, 5, 0, 1, 9, admob, unit'";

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
        installStore("market");

        assertEquals("Wallpaper set", text(screen, R.id.baanbhatt));
        assertEquals(prefs.getString("utsav", "?"), text(screen, R.id.decals));
        assertEquals(prefs.getString("eureka", "?"), text(screen, R.id.jones));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wiley).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.infospace).getVisibility());
        screen.findViewById(R.id.formulas).performClick();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(STORE + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        assertEquals(1, prefs.getLong("positives", 0));
    }

    @Test
    public void withoutTheStoreAppTheRatingPromptOpensTheWebPage() {
        exim screen = afterSettingAWallpaper(null);

        screen.findViewById(R.id.formulas).performClick();

        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WEB + app.getPackageName(), web.getDataString());
        assertEquals(null, web.getComponent());
    }

    @Test
    public void afterAnAdTodayEximOffersTheOtherAppsScreen() {
        exim screen = afterSettingAWallpaper(AFTER_AD);

        assertEquals(prefs.getString("alienware", "?"), text(screen, R.id.decals));
        assertEquals(View.GONE, screen.findViewById(R.id.wiley).getVisibility());
        screen.findViewById(R.id.formulas).performClick();

        follow(screen, rainforest.class);
    }

    @Test
    public void aCadillacOfOpusOpensTheSettingsLinkWithItsFlags() {
        exim screen = afterSettingAWallpaper(AFTER_AD.replace("cadillac:'apps'", "cadillac:'Developer'"));

        screen.findViewById(R.id.formulas).performClick();

        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/developer?id=Brirelio", link.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, link.getFlags());
        assertEquals(prefs.getString("anchor", "?"), prefs.getString("howe", ""));
    }

    @Test
    public void afterManyActionsTheSecondButtonHidesAndTheFirstIsCentred() {
        prefs.edit().putLong("insists", 15).apply();
        inadequate activity = start();
        activity.findViewById(R.id.intake).performClick();
        activity.findViewById(R.id.intake).performClick();

        exim screen = follow(activity, exim.class).get();

        assertEquals(View.GONE, screen.findViewById(R.id.infospace).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.formulas).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("chili", 0));
    }

    @Test
    public void theSecondButtonShowsThePreloadedAd() {
        exim screen = afterSettingAWallpaper("{jakarious:100, reign:3, african:'normal', mahanth:'show', cadillac:'apps',"
                + " graded32:'5, 0, 5, 0, 1, 9, audience, placement'");
        assertTrue(AdManager.isAdLoaded(screen));

        screen.findViewById(R.id.infospace).performClick();

        assertEquals(prefs.getString("nabble", "?"), prefs.getString("howe", ""));
        assertEquals(1, AdManager.getDailyCount(screen, prefs.getString("experts", "")));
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
        exim screen = afterSettingAWallpaper(AFTER_AD);
        result.pause().resume();
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.formulas).performClick();
        follow(screen, rainforest.class);
        result.pause().resume();

        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOtherAppsScreenOpensItsEntriesOnTheWebOrInTheStoreApp() {
        exim screen = afterSettingAWallpaper(AFTER_AD);
        screen.findViewById(R.id.formulas).performClick();
        rainforest others = follow(screen, rainforest.class).get();

        assertEquals("More apps", text(others, R.id.brushed));
        assertEquals("Other app 1", text(others, R.id.monoclonal));
        assertEquals("Other app 8", text(others, R.id.marry));
        assertEquals(prefs.getString("gifts", "?"), text(others, R.id.jour));
        others.findViewById(R.id.kyocera).performClick();
        assertEquals(WEB + "com.example.otherapp.eight", shadowOf(others).getNextStartedActivity().getDataString());
        installStore("market");
        others.findViewById(R.id.traps).performClick();
        Intent store = shadowOf(others).getNextStartedActivity();
        assertEquals(STORE + "com.example.otherapp.one", store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }

    @Test
    public void theOtherAppsMenuSharesThisAppsLinkAndPrincessCloses() {
        exim screen = afterSettingAWallpaper(AFTER_AD);
        screen.findViewById(R.id.formulas).performClick();
        rainforest others = follow(screen, rainforest.class).get();
        RoboMenu menu = new RoboMenu(others);
        others.onCreateOptionsMenu(menu);

        others.onOptionsItemSelected(menu.findItem(R.id.action_share));

        Intent share = shadowOf(others).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(WEB + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        others.findViewById(R.id.princess).performClick();
        assertTrue(others.isFinishing());
    }

    @Test
    public void theOtherAppsScreenShowsItsOwnAd() {
        exim screen = afterSettingAWallpaper(AFTER_AD + ", graded41:'5, 0, 5, 0, 1, 9, admob, others-unit'");
        screen.findViewById(R.id.formulas).performClick();

        rainforest others = follow(screen, rainforest.class).get();

        assertEquals(1, AdManager.getDailyCount(others, prefs.getString("ample", "")));
        assertEquals(prefs.getString("nabble", "?"), prefs.getString("howe", ""));
    }
}
