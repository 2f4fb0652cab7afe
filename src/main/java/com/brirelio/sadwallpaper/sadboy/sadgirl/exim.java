/*
 * Shows an exit-style screen with a rating action, a second action and a close button, reading
 * every label, marker string and counter from the "alibris" preferences and ad limits from a
 * RemoteSettings JSON stored under "latex". onCreate picks which text and buttons to show from
 * stored counters, may start an auto-shown ad, and preloads another through AdManager. onResume
 * then reads the "howe" marker, which this activity and other screens write, to decide whether to
 * stay or finish. The click listeners open the store page, open a link built from preferences,
 * start rainforest, show the preloaded ad, or finish.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class exim extends Activity {

    private InterstitialAd interstitialAd;
    /**
     * Per-session and lifetime counts of set and save actions, loaded from preference longs; their
     * sums decide the button-hiding branch in onCreate and the link choice in
     * PrimaryClickListener.
     */
    long setCount, saveCount, totalSetCount;
    long startCount;
    /**
     * Mirrors the "positives" preference; PrimaryClickListener increments both after opening the
     * store page, and a value of 1 or more stops the rating prompt from being offered.
     */
    long ratingClicks;
    /**
     * Mirrors the "chili" preference, which counts how often the secondary button was hidden; at 5
     * or more the rating prompt is no longer offered.
     */
    long promptCount;
    String skatesValue;
    /**
     * The event keys and marker strings are all read from preferences, so the comparisons in
     * onResume and the ad limit checks depend entirely on the stored values.
     */
    String afterActionPreloadEvent;
    String adMarker;
    String countdownMarker;
    String pictureName;
    String targetPackage;
    String linkMarker;
    String dot;
    String idealsValue;
    String errorTag;
    String afterActionMarker;
    String urlPrefix;
    String webLinkPrefix;
    String storeLinkPrefix;
    /**
     * Parsed from the "dayanidhi" preference, falling back to the "paxil" string, and added to the
     * link intent in PrimaryClickListener; a non-numeric stored value makes Integer.parseInt throw
     * in onCreate.
     */
    int intentFlags;
    String overallEvent;
    String afterActionAdEvent;
    String frameworkValue;
    String defaultFlags;
    long totalSaveCount;
    String rakshanValue;
    String separator;
    String pictureExtension;
    String savedExtension;
    String empty;
    String objectivesValue;
    RemoteSettings config;
    Button primaryButton;
    Button secondaryButton;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Counts onResume calls for this instance; the first call, which follows onCreate, is skipped
     * so that only returns from another screen are evaluated.
     */
    long resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
     
        config = new RemoteSettings();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);

        // Each marker, event key and text value is copied from preferences once here, so later
        // changes to those keys are not seen until the activity is recreated.
        afterActionMarker = prefs.getString("fire", "");
        afterActionAdEvent = prefs.getString("wendy", "");
        afterActionPreloadEvent = prefs.getString("experts", "");
        countdownMarker = prefs.getString("ithaca", "");
        adMarker = prefs.getString("nabble", "");
        linkMarker = prefs.getString("anchor", "");
        overallEvent = prefs.getString("recon", "");
        objectivesValue = prefs.getString("bratindra", "");
        idealsValue = prefs.getString("opus", "");
        targetPackage = prefs.getString("harding", "");
        empty = "";
        errorTag = prefs.getString("cincinnati", "");
        pictureName = prefs.getString("hansard", "");
        dot = prefs.getString("flyer", "");
        rakshanValue = prefs.getString("lakhan", "");
        separator = prefs.getString("stab", "");
        pictureExtension = prefs.getString("seals", "");
        savedExtension = prefs.getString("cypress", "");
        storeLinkPrefix = prefs.getString("waterfront", "");
        webLinkPrefix = prefs.getString("patrons", "");
        urlPrefix = prefs.getString("thoughts", "");
        frameworkValue = prefs.getString("handles", "");
        defaultFlags = prefs.getString("paxil", "");
        skatesValue = prefs.getString("boots", "");
        intentFlags = Integer.parseInt(prefs.getString("dayanidhi", defaultFlags));

        // Writing afterActionMarker to "howe" records this screen as the current one; onResume
        // treats that value as a reason to stay.
        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", afterActionMarker).apply();

        Gson gson = new Gson();
        // Both ad placements take their grade strings from this object; a missing graded31 or
        // graded32 is replaced by an empty string before AdSettings receives it.
        RemoteSettings settings = gson.fromJson(prefs.getString("latex", ""), RemoteSettings.class);

        setCount = prefs.getLong("chains", 0);
        saveCount = prefs.getLong("grassroots", 0);
        totalSetCount = prefs.getLong("insists", 0);
        totalSaveCount = prefs.getLong("reduces", 0);
        startCount = prefs.getLong("calcutta", 0);
        ratingClicks = prefs.getLong("positives", 0);
        promptCount = prefs.getLong("chili", 0);

        setContentView(R.layout.supply);
        
        primaryButton = findViewById(R.id.formulas);
        primaryButton.setText(prefs.getString("manu", ""));
        secondaryButton = findViewById(R.id.infospace);
        secondaryButton.setText(prefs.getString("zurich", ""));

        // The listeners are inner classes holding this activity, so they read the same prefs and
        // counter fields that onCreate loaded.
        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new SecondaryClickListener(this));
        
        Button retry = findViewById(R.id.multiple);
        final RatingBar ratingBar = findViewById(R.id.wiley);
        // The rating bar starts hidden and is made visible only in the branch that offers the
        // rating prompt.
        ratingBar.setVisibility(RatingBar.GONE);
        retry.setOnClickListener(new CloseClickListener(this));

        String afterActionGrade = settings.graded31;
        if (afterActionGrade == null) {
            afterActionGrade = "";
        }

        AdManager.init(this);
        AdSettings afterActionAd = new AdSettings(afterActionGrade);
        // autoShow becomes 1 only when the after-action event is under its daily show and click
        // limits, the user has not rated, "blitz" is true, and AdManager.shouldShow agrees for the
        // configured request count, interval and per-day cap.
        int autoShow = 0;

        if (AdManager.getDailyCount(this, afterActionAdEvent) < afterActionAd.maxDailyShows && AdManager.getDailyClickCount(this, afterActionAdEvent) < afterActionAd.maxDailyClicks && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false) && AdManager.shouldShow(this, afterActionAdEvent, afterActionAd.minRequests, afterActionAd.showInterval, afterActionAd.maxShowPerDay)) {
            autoShow = 1;
        }
        // The "alienware" text is used when the overall event has any count today, an auto ad is
        // due, the user has rated, or the secondary button has been hidden five times; otherwise
        // the "utsav" text and the rating bar are shown.
        if (AdManager.getDailyCount(this, overallEvent) != 0 || (autoShow != 0 || ratingClicks >= 1 || promptCount >= 5)) {
            TextView textView = findViewById(R.id.decals);
            textView.setText(prefs.getString("alienware", ""));
        } else {

            TextView textView = findViewById(R.id.decals);
            textView.setText(prefs.getString("utsav", ""));
            ratingBar.setVisibility(RatingBar.VISIBLE);

            gson = new Gson();
            settings = gson.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String preloadGrade = settings.graded32;
            if (preloadGrade == null) {
                preloadGrade = "";
            }
            AdSettings preloadAd = new AdSettings(preloadGrade);
            // By Java precedence this is (A && B && C) || (D && E): either "blitz" is off or the
            // overall event has no count today, and session actions exceed settings.reign, and
            // settings.mahanth equals skatesValue; or lifetime actions exceed 15 with at least 2
            // this session. For example, totals 10 and 6 with session counts 1 and 1 give 16 > 15
            // and 2 > 1, so the second part alone hides the secondary button.
            if ((!prefs.getBoolean("blitz", false) || AdManager.getDailyCount(this, overallEvent) == 0)
                    && setCount + saveCount > settings.reign && settings.mahanth.equals(skatesValue)
                    || totalSetCount + totalSaveCount > 15 && setCount + saveCount > 1) {
                Button secondaryButton = findViewById(R.id.infospace);
                secondaryButton.setVisibility(Button.GONE);
                Button primaryButtonView = findViewById(R.id.formulas);
                // Moving the primary button's anchor from the right edge to the centre keeps it
                // alone in the middle once the secondary button is gone.
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) primaryButtonView.getLayoutParams();
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButtonView.setLayoutParams(layout);
                // The "chili" preference and the promptCount field are both incremented so that
                // the five-prompt limit holds in this session and in later ones.
                editor = prefs.edit();
                editor.putLong("chili", prefs.getLong("chili", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("alibris", MODE_PRIVATE);
                promptCount++;
            }
        }
        TextView support = findViewById(R.id.jones);
        support.setText(prefs.getString("eureka", ""));

        TextView drive = findViewById(R.id.baanbhatt);
        drive.setText(prefs.getString("unfamiliar", ""));

        // AdManager receives the countdown from AdSettings and the after-action event key, so the
        // daily counts checked above are kept per event.
        if (autoShow != 0) {
            AdManager.setAdType(afterActionAd.adType);
            AdManager.loadAdWithAutoShow(afterActionAd.adCode, this, afterActionAd.countdownMillis, afterActionAdEvent);
        }
        // This preload runs whenever its own limits pass, independently of autoShow, so the
        // secondary button can find a loaded ad later.
        String preloadGrade = settings.graded32;
        if (preloadGrade == null) {
            preloadGrade = "";
        }
        AdSettings preloadAd = new AdSettings(preloadGrade);
        if (AdManager.getDailyCount(this, afterActionPreloadEvent) < preloadAd.maxDailyShows && AdManager.getDailyClickCount(this, afterActionPreloadEvent) < preloadAd.maxDailyClicks
                && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false)) {
            AdManager.setAdType(preloadAd.adType);
            AdManager.loadAd(preloadAd.adCode, this, afterActionPreloadEvent);
        }

    }

    @Override
    protected void onDestroy() {

        // Restores "howe" to afterActionMarker so that a marker written by a screen launched from
        // here does not outlive this activity.
        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", afterActionMarker).apply();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;
        if (resumeCount <= 1) {
            return;
        }


        // stay is decided from the last marker written to "howe". The countdown marker or
        // afterActionMarker keeps the activity open. adMarker keeps it open only when
        // AdManager.adKey is the after-action event. Any other value finishes it.
        boolean stay = false;
        if (resumeCount>1) {
             if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(countdownMarker)) {
                stay = true;
            } else if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(adMarker)) {
                if (AdManager.adKey.equals(afterActionAdEvent)) {
                    stay = true;

                } else if (AdManager.adKey.equals(afterActionPreloadEvent)) {
                    stay = false;

                } else {
                    stay = false;

                }
            } else if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(afterActionMarker)) {
                stay = true;

            } else {
                stay = false;

            }
        } else {
            stay = false;

        }

        // When staying, the preload ad is refreshed under the same daily limits as in onCreate: a
        // loaded ad for another event is destroyed and replaced, a loaded preload ad is kept, and
        // if nothing is loaded a new load starts.
        if (stay) {
            Gson gson = new Gson();
            RemoteSettings settings = gson.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String preloadGrade = settings.graded32;
            if (preloadGrade == null) {
                preloadGrade = "";
            }
            AdSettings preloadAd = new AdSettings(preloadGrade);
            if (AdManager.getDailyCount(this, afterActionPreloadEvent) < preloadAd.maxDailyShows && AdManager.getDailyClickCount(this, afterActionPreloadEvent) < preloadAd.maxDailyClicks
                    && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false)) {
                if (AdManager.isAdLoaded(this)) {
                    if (!AdManager.lastEventKey.equals(afterActionPreloadEvent)) {
                        AdManager.destroyAd(this);
                        AdManager.setAdType(preloadAd.adType);
                        AdManager.loadAd(preloadAd.adCode, this, afterActionPreloadEvent);
                    }
                } else {

                    AdManager.setAdType(preloadAd.adType);
                    AdManager.loadAd(preloadAd.adCode, this, afterActionPreloadEvent);

                }
            }
        }

        // Both branches reset "howe" to afterActionMarker, so the next onResume decides only from
        // a marker that a later screen writes.
        if (!stay) {
            getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", afterActionMarker).apply();

            finish();
        } else {
            getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", afterActionMarker).apply();
        }
    }

    /**
     * Hands every activity result to AdManager.onResult without calling super, so results from
     * screens started for a result reach the ad code.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AdManager.onResult(requestCode, resultCode, intent);
    }

    /**
     * Builds a view intent from storeLinkPrefix plus the package name. If an activity of
     * targetPackage can handle it, that activity is started directly with new-task, reset-task and
     * clear-top flags. Otherwise a plain view intent on webLinkPrefix plus the package name is
     * started. ActivityNotFoundException from either start propagates to the caller.
     */
    public void openStorePage(Context context, String packageName) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix + packageName));
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> packages = packageManager.queryIntentActivities(i, 0);
        boolean found = false;
        // Only the first resolver from targetPackage is used; the loop breaks after starting it.
        for (ResolveInfo resInfo : packages) {
            if (resInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                found = true;
                ActivityInfo activity = resInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);
                context.startActivity(i);
                break;
            }
        }
        if (!found) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix + packageName)));
        }
    }

    /**
     * Finishes the host activity with no ad or preference change.
     */
    class CloseClickListener implements View.OnClickListener {

        final exim host;

        CloseClickListener(exim activity) {
            this.host = activity;
        }

        @Override
        public void onClick(View view) {
            host.finish();
        }
    }

    class SecondaryClickListener implements View.OnClickListener {

        final exim host;

        SecondaryClickListener(exim activity) {
            this.host = activity;
        }

        @Override
        public void onClick(View view) {

            Gson gson = new Gson();
            RemoteSettings settings = gson.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String preloadGrade = settings.graded32;
            if (preloadGrade == null) {
                preloadGrade = "";
            }
            AdSettings preloadAd = new AdSettings(preloadGrade);
            if (AdManager.getDailyCount(this.host, afterActionPreloadEvent) < preloadAd.maxDailyShows && AdManager.getDailyClickCount(this.host, afterActionPreloadEvent) < preloadAd.maxDailyClicks && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false) && AdManager.shouldShow(this.host, afterActionPreloadEvent, preloadAd.minRequests, preloadAd.showInterval, preloadAd.maxShowPerDay)) {
                if (AdManager.isAdLoaded(this.host)) {
                    AdManager.proceedToAd(this.host, preloadAd.countdownMillis, afterActionPreloadEvent);
                } else {
                    this.host.finish();
                }
            } else {
                host.finish();
            }
        }
    }

    /**
     * Parses RemoteSettings once, at construction, so the cadillac value used on click reflects
     * "latex" as it was when onCreate ran.
     */
    class PrimaryClickListener implements View.OnClickListener {

        RemoteSettings config;
        final exim host;

        PrimaryClickListener(exim activity) {
            this.host = activity;

            Gson gson = new Gson();
            config = gson.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
        }

        @Override
        public void onClick(View view) {
            // The rating path runs only while the overall event has no count today, the user has
            // not rated, and fewer than five prompts were shown. Opening the store counts as a
            // rating in both the "positives" preference and ratingClicks. If no activity handles
            // the intent, the host finishes.
            if (AdManager.getDailyCount(this.host, overallEvent) == 0 && host.ratingClicks < 1 && host.promptCount < 5) {
                try {
                    openStorePage(this.host, this.host.getPackageName());
                    host.editor = host.prefs.edit();
                    host.editor.putLong("positives", 1 + host.prefs.getLong("positives", 0));
                    host.editor.apply();
                    prefs = getSharedPreferences("alibris", MODE_PRIVATE);
                    host.ratingClicks++;
                } catch (android.content.ActivityNotFoundException anfe) {
                    this.host.finish();
                }
            } else {
                // Precedence makes this (even action sum && cadillac matches objectivesValue) ||
                // cadillac matches idealsValue. For instance, setCount 2 and saveCount 1 give an
                // odd sum of 3, so only the idealsValue match can open the link.
                if ((host.setCount + host.saveCount) % 2 == 0 && config.cadillac.toLowerCase().equals(objectivesValue) || config.cadillac.toLowerCase().equals(idealsValue)) {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix + host.prefs.getString("abdul", "")));
                    i.addFlags(intentFlags);

                    try {
                        // linkMarker is written to "howe" before leaving, so on return onResume
                        // compares it against the markers that keep this activity open.
                        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", linkMarker).apply();
                        this.host.startActivity(i);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        this.host.finish();
                    }
                } else {
                    // In all other cases rainforest is opened without finishing, and this activity
                    // is evaluated again in onResume when the user returns.
                    this.host.startActivity(new Intent(this.host, rainforest.class));

                }
            }
        }
    }
}
