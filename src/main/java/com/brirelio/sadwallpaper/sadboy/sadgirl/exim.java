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
    long launchCountA, launchCountB, launchCountC;
    long counterA;
    long counterB;
    long counterC;
    String skatesValue;
    String slotsValue;
    String moralValue;
    String lomashValue;
    String detailValue;
    String targetPackage;
    String returnValue;
    String littleValue;
    String idealsValue;
    String nikonValue;
    String savedState;
    String urlPrefix;
    String fallbackPrefix;
    String intentBaseUri;
    int intentFlags;
    String deviceIdA;
    String deviceIdB;
    String frameworkValue;
    String defaultValue;
    long trash;
    String rakshanValue;
    String greensValue;
    String goldenValue;
    String sukritValue;
    String sharepointValue;
    String objectivesValue;
    RemoteSettings config;
    Button primaryButton;
    Button secondaryButton;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    long resumeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resumeCount = 0;
     
        config = new RemoteSettings();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);

        savedState = prefs.getString("fire", "");
        deviceIdB = prefs.getString("wendy", "");
        slotsValue = prefs.getString("experts", "");
        lomashValue = prefs.getString("ithaca", "");
        moralValue = prefs.getString("nabble", "");
        returnValue = prefs.getString("anchor", "");
        deviceIdA = prefs.getString("recon", "");
        objectivesValue = prefs.getString("bratindra", "");
        idealsValue = prefs.getString("opus", "");
        targetPackage = prefs.getString("harding", "");
        sharepointValue = "";
        nikonValue = prefs.getString("cincinnati", "");
        detailValue = prefs.getString("hansard", "");
        littleValue = prefs.getString("flyer", "");
        rakshanValue = prefs.getString("lakhan", "");
        greensValue = prefs.getString("stab", "");
        goldenValue = prefs.getString("seals", "");
        sukritValue = prefs.getString("cypress", "");
        intentBaseUri = prefs.getString("waterfront", "");
        fallbackPrefix = prefs.getString("patrons", "");
        urlPrefix = prefs.getString("thoughts", "");
        frameworkValue = prefs.getString("handles", "");
        defaultValue = prefs.getString("paxil", "");
        skatesValue = prefs.getString("boots", "");
        intentFlags = Integer.parseInt(prefs.getString("dayanidhi", defaultValue));

        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", savedState).apply();

        Gson gs = new Gson();
        RemoteSettings monetization = gs.fromJson(prefs.getString("latex", ""), RemoteSettings.class);

        launchCountA = prefs.getLong("chains", 0);
        launchCountB = prefs.getLong("grassroots", 0);
        launchCountC = prefs.getLong("insists", 0);
        trash = prefs.getLong("reduces", 0);
        counterA = prefs.getLong("calcutta", 0);
        counterB = prefs.getLong("positives", 0);
        counterC = prefs.getLong("chili", 0);

        setContentView(R.layout.supply);
        
        primaryButton = (Button) findViewById(R.id.formulas);
        primaryButton.setText(prefs.getString("manu", ""));
        secondaryButton = (Button) findViewById(R.id.infospace);
        secondaryButton.setText(prefs.getString("zurich", ""));

        primaryButton.setOnClickListener(new estonia(this));
        secondaryButton.setOnClickListener(new pluto(this));
        
        Button retry = (Button) findViewById(R.id.multiple);
        final RatingBar ratingBar = (RatingBar) findViewById(R.id.wiley);
        ratingBar.setVisibility(RatingBar.GONE);
        retry.setOnClickListener(new chandranath(this));

        String del_benefit_unit = monetization.graded31;
        if (del_benefit_unit == null) {
            del_benefit_unit = "";
        }

        AdManager.init(this);
        AdSettings service = new AdSettings(del_benefit_unit);
        int appinstalled = 0;

        if (AdManager.getDailyCount(this, deviceIdB) < service.maxDailyShows && AdManager.getDailyClickCount(this, deviceIdB) < service.maxDailyClicks && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false) && AdManager.shouldShow(this, deviceIdB, service.minRequests, service.showInterval, service.maxShowPerDay)) {
            appinstalled = 1;
        }
        if (AdManager.getDailyCount(this, deviceIdA) != 0 || (appinstalled != 0 || counterB >= 1 || counterC >= 5)) {
            TextView textView = (TextView) findViewById(R.id.decals);
            textView.setText(prefs.getString("alienware", ""));
        } else {

            TextView textView = (TextView) findViewById(R.id.decals);
            textView.setText(prefs.getString("utsav", ""));
            ratingBar.setVisibility(RatingBar.VISIBLE);

            gs = new Gson();
            monetization = gs.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String icon = monetization.graded32;
            if (icon == null) {
                icon = "";
            }
            AdSettings iconConfig = new AdSettings(icon);
            if ((!prefs.getBoolean("blitz", false) || AdManager.getDailyCount(this, deviceIdA) == 0)
                    && launchCountA + launchCountB > monetization.reign && (monetization.mahanth).equals(skatesValue)
                    || launchCountC + trash > 15 && launchCountA + launchCountB > 1) {
                Button secondaryButton = (Button) findViewById(R.id.infospace);
                secondaryButton.setVisibility(Button.GONE);
                Button primaryButtonView = (Button) findViewById(R.id.formulas);
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) primaryButtonView.getLayoutParams();
                layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layout.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                primaryButtonView.setLayoutParams(layout);
                editor = prefs.edit();
                editor.putLong("chili", prefs.getLong("chili", 0) + 1);
                editor.apply();
                prefs = getSharedPreferences("alibris", MODE_PRIVATE);
                counterC++;
            }
        }
        TextView support = (TextView) findViewById(R.id.jones);
        support.setText(prefs.getString("eureka", ""));

        TextView drive = (TextView) findViewById(R.id.baanbhatt);
        drive.setText(prefs.getString("unfamiliar", ""));

        if (appinstalled != 0) {
            AdManager.setAdType(service.adType);
            AdManager.loadAdWithAutoShow(service.adCode, this, service.countdownMillis, deviceIdB);
        }
        String iab = monetization.graded32;
        if (iab == null) {
            iab = "";
        }
        AdSettings iabConfig = new AdSettings(iab);
        if (AdManager.getDailyCount(this, slotsValue) < iabConfig.maxDailyShows && AdManager.getDailyClickCount(this, slotsValue) < iabConfig.maxDailyClicks
                && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false)) {
            AdManager.setAdType(iabConfig.adType);
            AdManager.loadAd(iabConfig.adCode, this, slotsValue);
        }

    }

    @Override
    protected void onDestroy() {

        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", savedState).apply();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        resumeCount++;
        long currentRelaunchCount=resumeCount;

        if (currentRelaunchCount <= 1) {
            return;
        }


        boolean isLaunchedFromMainActivity = false;
        if (currentRelaunchCount>1) {
             if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(lomashValue)) {
                isLaunchedFromMainActivity = true;
            } else if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(moralValue)) {
                if (AdManager.adKey.equals(deviceIdB)) {
                    isLaunchedFromMainActivity = true;

                } else if (AdManager.adKey.equals(slotsValue)) {
                    isLaunchedFromMainActivity = false;

                } else {
                    isLaunchedFromMainActivity = false;

                }
            } else if (getSharedPreferences("alibris", MODE_PRIVATE).getString("howe", "").equals(savedState)) {
                isLaunchedFromMainActivity = true;

            } else {
                isLaunchedFromMainActivity = false;

            }
        } else {
            isLaunchedFromMainActivity = false;

        }

        if (isLaunchedFromMainActivity) {
            Gson gs = new Gson();
            RemoteSettings monetization = gs.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String iab = monetization.graded32;
            if (iab == null) {
                iab = "";
            }
            AdSettings iabConfig = new AdSettings(iab);
            if (AdManager.getDailyCount(this, slotsValue) < iabConfig.maxDailyShows && AdManager.getDailyClickCount(this, slotsValue) < iabConfig.maxDailyClicks
                    && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false)) {
                if (AdManager.isAdLoaded(this)) {
                    if (!AdManager.lastEventKey.equals(slotsValue)) {
                        AdManager.destroyAd(this);
                        AdManager.setAdType(iabConfig.adType);
                        AdManager.loadAd(iabConfig.adCode, this, slotsValue);
                    }
                } else {

                    AdManager.setAdType(iabConfig.adType);
                    AdManager.loadAd(iabConfig.adCode, this, slotsValue);

                }
            }
        }

        if (!isLaunchedFromMainActivity) {
            getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", savedState).apply();

            finish();
        } else {
            getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", savedState).apply();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AdManager.onResult(requestCode, resultCode, intent);
    }

    public void annoyed(Context context, String packageNameStr) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(intentBaseUri + packageNameStr));
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> packages = packageManager.queryIntentActivities(i, 0);
        boolean installedPackagesCheckFlag = false;
        for (ResolveInfo resInfo : packages) {
            if (resInfo.activityInfo.applicationInfo.packageName.equals(targetPackage)) {
                installedPackagesCheckFlag = true;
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
        if (installedPackagesCheckFlag == false) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + packageNameStr)));
        }
    }

    class chandranath implements View.OnClickListener {

        final exim host;

        chandranath(exim activity) {
            this.host = activity;
        }

        @Override
        public void onClick(View view) {
            host.finish();
        }
    }

    class pluto implements View.OnClickListener {

        final exim host;

        pluto(exim activity) {
            this.host = activity;
        }

        @Override
        public void onClick(View view) {

            Gson gs = new Gson();
            RemoteSettings monetization = gs.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
            String icon = monetization.graded32;
            if (icon == null) {
                icon = "";
            }
            AdSettings iconConfig = new AdSettings(icon);
            if (AdManager.getDailyCount(this.host, slotsValue) < iconConfig.maxDailyShows && AdManager.getDailyClickCount(this.host, slotsValue) < iconConfig.maxDailyClicks && prefs.getLong("positives", 0) < 1 && prefs.getBoolean("blitz", false) && AdManager.shouldShow(this.host, slotsValue, iconConfig.minRequests, iconConfig.showInterval, iconConfig.maxShowPerDay)) {
                if (AdManager.isAdLoaded(this.host)) {
                    AdManager.proceedToAd(this.host, iconConfig.countdownMillis, slotsValue);
                } else {
                    this.host.finish();
                }
            } else {
                host.finish();
            }
        }
    }

    class estonia implements View.OnClickListener {

        RemoteSettings config;
        final exim host;

        estonia(exim activity) {
            this.host = activity;

            Gson gs = new Gson();
            config = gs.fromJson(prefs.getString("latex", ""), RemoteSettings.class);
        }

        @Override
        public void onClick(View view) {
            if (AdManager.getDailyCount(this.host, deviceIdA) == 0 && host.counterB < 1 && host.counterC < 5) {
                try {
                    annoyed(this.host, this.host.getPackageName());
                    host.editor = host.prefs.edit();
                    host.editor.putLong("positives", 1 + host.prefs.getLong("positives", 0));
                    host.editor.apply();
                    prefs = getSharedPreferences("alibris", MODE_PRIVATE);
                    host.counterB++;
                } catch (android.content.ActivityNotFoundException anfe) {
                    this.host.finish();
                }
            } else {
                if ((host.launchCountA + host.launchCountB) % 2 == 0 && config.cadillac.toLowerCase().equals(objectivesValue) || config.cadillac.toLowerCase().equals(idealsValue)) {

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPrefix + host.prefs.getString("abdul", "")));
                    i.addFlags(intentFlags);

                    try {
                        getSharedPreferences("alibris", MODE_PRIVATE).edit().putString("howe", returnValue).apply();
                        this.host.startActivity(i);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        this.host.finish();
                    }
                } else {
                    this.host.startActivity(new Intent(this.host, rainforest.class));

                }
            }
        }
    }
}
