/*
 * Loads and shows full-screen interstitial ads from one of three networks: Google AdMob, Facebook
 * Audience Network or Unity Ads. The network is picked by matching the string given to setAdType
 * against type strings read from the "alibris" SharedPreferences in init. There are two paths:
 * loadAdWithAutoShow calls trackAndShow as soon as its ad is ready, while loadAd only preloads and
 * a later proceedToAd shows the ad. Both show paths count daily shows under "tensions" keys, the
 * ad listeners count daily clicks under "educators" keys, and shouldShow and the getDaily methods
 * read counters back. A non-zero countdown starts the favored activity for a result, and onResult
 * then calls showAd.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Every field and method is static, so the process holds at most one auto-shown and one preloaded
 * ad per network. Each new load replaces the previous ad of its path, together with the activity
 * and event key that path remembers.
 */
public class AdManager {

    private static String pendingKey;


    /**
     * Event key of the most recent show, set by proceedToAd and trackAndShow just before that show
     * is counted.
     */
    public static String adKey;
    /**
     * Event key passed to the latest loadAd or loadAdWithAutoShow call, whichever came last.
     */
    public static String lastEventKey;
    /**
     * Text read from preferences and appended to logged and toasted error messages.
     */
    private static String errorTag;
    /**
     * Network type strings read from preferences in init and compared with adType to pick a
     * branch. facebookType also marks that init has already run.
     */
    private static String facebookType;
    private static String admobType;
    private static String unityType;
    private static String adType;

    private static String hyphen;
    /**
     * Request code used to start the countdown activity; onResult ignores results that carry any
     * other code.
     */
    private static int requestCode;

    /**
     * Ads created by loadAdWithAutoShow; showAd uses these when showAutoAd is true.
     */
    private static InterstitialAd admobAutoAd;
    /**
     * Ads created by loadAd and shown later through proceedToAd.
     */
    public static InterstitialAd admobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static com.facebook.ads.InterstitialAd facebookAutoAd;


    /**
     * Activity that last called proceedToAd; its class name must match that of adActivity before
     * the preloaded ad is counted and shown.
     */
    private static Activity requestingActivity;
    /**
     * Activity the latest ad was loaded for; the auto-path countdown and every Unity show run from
     * it.
     */
    private static Activity adActivity;

    /**
     * activityContext is set by the load methods and used for their toasts. appContext is set only
     * by proceedToAd, so the toasts in isAdLoaded and showAd depend on proceedToAd having run.
     */
    private static Context activityContext;
    private static Context appContext;
    private static String empty;

    /**
     * Shared by all methods and reassigned by most of them, so listener callbacks read whichever
     * instance the latest call stored.
     */
    private static SharedPreferences prefs;
    private static AdRequest adRequest;
    private static String rockerPref;


    //variables related to the unity ad info
    public static String unityGameId = "";
    /**
     * Game id and placement parsed from the auto-show ad code. The Alt fields hold the same values
     * for the preloaded ad, so the two paths don't overwrite each other.
     */
    public static String unityPlacement = "";
    /**
     * Event key credited by the auto-show click callbacks. It is read when the callback runs, not
     * captured, so a later loadAdWithAutoShow call changes which key a pending ad's click is
     * counted under.
     */
    public static String eventKey;
    public static String unityGameIdAlt = "";
    public static String unityPlacementAlt = "";
    /**
     * Event key credited by the click callbacks of ads loaded through loadAd.
     */
    public static String eventKeyAlt;
    /**
     * Chooses which ad set showAd displays: true after trackAndShow, false after proceedToAd.
     */
    private static boolean showAutoAd;

    /**
     * Counts load calls since the process started and is never reset; isAdLoaded returns false
     * while it is zero.
     */
    private static int loadCount;


    /**
     * The value is lowercased here, so the type strings kept in preferences must be lowercase to
     * match; a null argument throws NullPointerException on this line.
     */
    public static void  setAdType(String atype) {
        adType = atype.toLowerCase();
    }

    /**
     * The body runs only while facebookType is null, so only the first call per process reads the
     * configuration and later calls return at once. A type key missing from preferences leaves
     * that type as the empty string. The request code is parsed from the "ghetto" string, falling
     * back to the "rocker" string, and Integer.parseInt throws NumberFormatException unless that
     * text is a whole number.
     */
    public static void init(Activity activity) {
        if(facebookType==null) {
            prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
            loadCount = 0;
            empty = "";
            errorTag = prefs.getString("cincinnati",empty);
            rockerPref = prefs.getString("rocker",empty);
            facebookType = prefs.getString("aashish",empty);
            admobType = prefs.getString("women",empty);
            unityType = prefs.getString("ensures",empty);
            String request = prefs.getString("ghetto",rockerPref);
            requestCode = Integer.parseInt(request);
            hyphen = "-";
        }
    }


    /**
     * Reads the show counter written by proceedToAd and trackAndShow. java.sql.Date.toString gives
     * yyyy-mm-dd, and dropping the hyphens yields yyyymmdd, so the key changes each day and a new
     * day starts from the default 0. init must have run first, because hyphen is null until then.
     */
    public static long getDailyCount(Activity activity, String eventKey){
        String key = "tensions"+ new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;//append current date as string to key for our purpose
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }


    /**
     * Uses the same daily key scheme as getDailyCount but under the "educators" prefix, which the
     * click callbacks and the Unity finish callbacks increment.
     */
    public static long getDailyClickCount(Activity activity, String eventKey){
        String key = "educators"+ new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;//append current date as string to key for our purpose
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }



    /**
     * The request is counted before deciding, so every call advances the persisted request counter
     * for eventKey, whether or not it returns true, and that counter carries no date. The show
     * count comes from the "continuity" key, which this class does not write. With
     * minRequestsToConsider 2 and showInterval 3: requests 1 and 2 give false, 3 gives
     * requestsAfterMin 0 and true, 4 and 5 give false, and 6 gives true again, in each case only
     * while shows is below maxShowPerDay.
     */
    public static Boolean shouldShow(Activity activity,String eventKey, Long minRequestsToConsider, Long showInterval,Long maxShowPerDay){
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String requestKey = "isdn"+eventKey;
        Long requests = Long.valueOf(prefs.getLong(requestKey,0));
        requests++;
        editor.putLong(requestKey,requests);
        editor.apply();
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        String showKey = "continuity"+eventKey;
        Long shows = Long.valueOf(prefs.getLong(showKey,0));
        // A showInterval of 0 makes the modulo below throw ArithmeticException, and a null Long
        // argument throws on unboxing.
        Long requestsAfterMin = requests - minRequestsToConsider - 1;


        if (requests > minRequestsToConsider && requestsAfterMin % showInterval == 0 && shows<maxShowPerDay) {
            return true;
        }else{
            return false;
        }


    }





    /**
     * Stores the activity and event key in the static fields the listeners read, then builds a
     * network-specific ad whose ready callback calls trackAndShow. The caller never needs to poll
     * isAdLoaded. Listener failures and exceptions thrown here are printed, and toasted when the
     * "trackbacks" preference is true, but nothing is reported back to the caller.
     */
    public static void loadAdWithAutoShow(String adCode, Activity activity, Long countdownMillis,String eventKey) {
        //load ad and show it automatically once it is loaded


        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);

        try {
            adActivity = activity;
            activityContext = activity;
            AdManager.eventKey = eventKey;
            lastEventKey = eventKey;
            AdManager.pendingKey = AdManager.pendingKey;
            // Lets isAdLoaded tell that at least one load has been attempted.
            loadCount++;

            // Branches are tested AdMob first, then Facebook, then Unity, and an adType matching
            // none of them does nothing on this path. If setAdType was never called, adType is
            // null and the NullPointerException lands in the catch below.
            if(adType.equals(admobType)) {
                admobAutoAd = new InterstitialAd(activity);
                admobAutoAd.setAdUnitId(adCode);

                adRequest = new AdRequest.Builder().build();
                admobAutoAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+AdManager.eventKey;
                        long val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                        val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        editor.apply();
                        // Reloads prefs from the ad activity after the apply, so the shared field
                        // points at that activity's preferences for later callbacks.
                        prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        System.out.println(error+errorTag);
                        if(prefs.getBoolean("trackbacks",false)){
                            Toast.makeText(activityContext,error+errorTag,Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // The null check covers destroyAd having cleared the field before the load
                        // finished. The countdown and event key passed on are the values captured
                        // when this load started.
                        if (admobAutoAd!=null){
                            trackAndShow(adActivity,countdownMillis,eventKey);
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                });

                admobAutoAd.loadAd(adRequest);

            }else if(adType.equals(facebookType)) {
                facebookAutoAd = new com.facebook.ads.InterstitialAd(activity,adCode);
                facebookAutoAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {


                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if(prefs.getBoolean("trackbacks",false)){
                            Toast.makeText(activityContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if(facebookAutoAd!=null){
                            trackAndShow(adActivity,countdownMillis,eventKey);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+AdManager.eventKey;
                        long val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                        val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookAutoAd.loadAd();
            }else if(adType.equals(unityType)) {
                // The Unity ad code holds the game id and the placement joined by "#": "abc#video"
                // gives game id "abc" and placement "video". A code with no "#" or with two of
                // them is rejected below. Both fields are cleared first, so a rejected code does
                // not leave the previous values in place.
                String[] adParts = adCode.split("#");
                unityGameId = "";
                unityPlacement = "";

                if(adParts.length==2) {
                    unityGameId = adParts[0];
                    unityPlacement = adParts[1];
                    // If the placement is already ready, the ad is tracked and shown at once.
                    // Otherwise the SDK is initialized, with the "trackbacks" flag as its
                    // test-mode argument, and the ready callback shows the ad.
                    if( !UnityAds.isReady(unityPlacement)){
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready callbacks arrive per placement, so only the placement
                                // parsed from this ad code triggers the show.
                                if(placementId.equals(unityPlacement)) {
                                    trackAndShow(adActivity,countdownMillis,eventKey);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {


                                // A completed view and a finish in the error state both count as a
                                // click for the day; a skipped view adds nothing.
                                if(state==UnityAds.FinishState.COMPLETED){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+AdManager.eventKey;
                                    long val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                                    val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                                }else if(state==UnityAds.FinishState.SKIPPED){

                                }else if(state==UnityAds.FinishState.ERROR){

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+AdManager.eventKey;
                                    long val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                                    val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("trackbacks",false)){
                                    Toast.makeText(activityContext,message, Toast.LENGTH_LONG).show();
                                }
                            }
                        },prefs.getBoolean("trackbacks",false));
                    }else{
                        trackAndShow(adActivity,countdownMillis,eventKey);
                    }
                }else{
                    //if placement and id or appId are not clear invoke error with that description
                    if(prefs.getBoolean("trackbacks",false)){
                        // The message shown for an ad code without exactly two parts is the text
                        // stored under the "baylor" preference.
                        Toast.makeText(activityContext, prefs.getString("baylor",empty), Toast.LENGTH_LONG).show();
                    }

                }

            }

        } catch (Exception e) {
            // Any exception in the set-up above ends here, so the ad is neither loaded nor shown.
            System.out.println(e.getMessage());
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activityContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
    }




    /**
     * Preload path: the ad goes into the non-auto fields and the event key into eventKeyAlt, and
     * showing is left to proceedToAd. The success callbacks do nothing, so readiness is read
     * through isAdLoaded. Loading again replaces the previous preloaded ad of that network.
     */
    public static void loadAd(String adCode, Activity activity,String eventKey) {
        //load ad to be shown later through proceedToAd
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        try {
            adActivity = activity;
            activityContext = activity;
            AdManager.pendingKey = AdManager.pendingKey;
            AdManager.eventKeyAlt = eventKey;
            lastEventKey = eventKey;
            loadCount++;
            if(adType.equals(admobType)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adCode);

                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {

                        // Clicks on preloaded ads are credited to eventKeyAlt and to the overall
                        // "recon" key.
                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKeyAlt;
                        long val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                        val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdFailedToLoad(int error) {
                        // Errors on this path are logged under the "dislike" tag with errorTag
                        // appended, and toasted only when "trackbacks" is true.
                        Log.e("dislike",error+errorTag);
                        if(prefs.getBoolean("trackbacks",false)) {
                            Toast.makeText(activityContext,error+errorTag,Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdLoaded() {
                    }
                    @Override
                    public void onAdOpened() {

                    }

                });

                admobInterstitial.loadAd(adRequest);

            }else if(adType.equals(facebookType)) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity,adCode);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("dislike",adError.getErrorMessage()+errorTag);
                        if(prefs.getBoolean("trackbacks",false)) {
                            Toast.makeText(activityContext,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {


                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKeyAlt;
                        long val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                        val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookInterstitial.loadAd();
            }else if(adType.equals(unityType)) {
                // Uses the same "#" split as the auto path but fills the Alt fields. Here a code
                // without exactly two parts is dropped without a toast, and an already-ready
                // placement needs no further step.
                String[] adParts = adCode.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";

                if(adParts.length==2) {
                    unityGameIdAlt = adParts[0];
                    unityPlacementAlt = adParts[1];
                    if(  !UnityAds.isReady(unityPlacementAlt)){
                        UnityAds.initialize(adActivity, unityGameIdAlt, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {


                                if(state==UnityAds.FinishState.COMPLETED){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKeyAlt;
                                    long val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                                    val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                                }else if(state==UnityAds.FinishState.SKIPPED){

                                }else if(state==UnityAds.FinishState.ERROR){

                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKeyAlt;
                                    long val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                                    val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                System.out.println(message);
                                if(prefs.getBoolean("trackbacks",false)){
                                    Toast.makeText(activityContext, message, Toast.LENGTH_LONG).show();
                                }
                            }
                        },prefs.getBoolean("trackbacks",false));
                    }

                }
            }else{
                // Reached when adType matches no configured network; the message text comes from
                // the "baylor" preference.
                if(prefs.getBoolean("trackbacks",false)) {
                    SharedPreferences tempPrefs = activityContext.getSharedPreferences("alibris", 0);
                    Toast.makeText(activityContext,tempPrefs.getString("baylor",empty),Toast.LENGTH_LONG).show();
                }

            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("dislike",e.getMessage()+errorTag);
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activityContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Returns true only when every check passes. An ad activity must exist, the given activity
     * must have the same local class name as the one the ad was loaded for, and at least one load
     * must have run. The preloaded ad of the current network must also report loaded. An unknown
     * adType or any exception ends in false.
     */
    public static boolean isAdLoaded(Activity activity){
        if(adActivity==null){
            return false;
        }
        if(activity==null){
            return false;
        }
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        if(!adActivity.getLocalClassName().equals(activity.getLocalClassName())){
            return false;
        }
        try {
            if(loadCount == 0){
                return false;
            }

            if(adType.equals(admobType)) {
                if(admobInterstitial==null){
                    return false;
                }
                return admobInterstitial.isLoaded();
            }else if(adType.equals(facebookType)) {
                if(facebookInterstitial==null){
                    return false;
                }
                return facebookInterstitial.isAdLoaded();
            }else if(adType.equals(unityType)) {
                // The Unity branch clears the auto-path game id and placement first, then asks
                // about the preloaded placement only.
                AdManager.unityGameId = "";
                AdManager.unityPlacement = "";
                return UnityAds.isReady(unityPlacementAlt);
            }else{
                if(prefs.getBoolean("trackbacks",false)) {
                    Toast.makeText(appContext,prefs.getString("baylor",empty),Toast.LENGTH_LONG).show();
                }

            }
        }catch (Exception e){
            Log.e("dislike",e.getMessage()+errorTag);
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
        return false;
    }


    /**
     * Shows the ad preloaded by loadAd; clearing showAutoAd makes showAd pick admobInterstitial,
     * facebookInterstitial or unityPlacementAlt. Readiness is not checked here, since isAdLoaded
     * does that. If loadAd never ran, adActivity is null and the exception is caught and logged.
     */
    public static void proceedToAd(Activity activity, long countdownMillis,String eventKey){
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        showAutoAd = false;
        try{
            requestingActivity = activity;
            appContext = activity.getApplicationContext();
            // A different activity class gets only a toast with the "sutej" preference text, and
            // nothing is counted or shown.
            if(!adActivity.getLocalClassName().equals(requestingActivity.getLocalClassName())){
                if(prefs.getBoolean("trackbacks",false)){
                    Toast.makeText(appContext, prefs.getString("sutej",empty), Toast.LENGTH_LONG).show();
                }

            }else{
                adKey = eventKey;
                //count this show for today, per event and overall
                SharedPreferences.Editor editor = prefs.edit();
                String key = "tensions"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;
                long val = prefs.getLong(key,0);
                editor.putLong(key, ++val);
                key = "tensions"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                val = prefs.getLong(key,0);
                editor.putLong(key, ++val);
                editor.apply();
                prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);


                // With a countdown, favored is started for a result, carrying the milliseconds and
                // the "vehicles" text. The ad appears only if onResult later sees RESULT_OK, yet
                // the show was already counted above even if that result never arrives. With 0 the
                // ad is shown at once.
                if(countdownMillis!=0) {

                    Intent intent = new Intent(appContext, favored.class);
                    intent.putExtra("antigen", countdownMillis);
                    intent.putExtra("vehicles", prefs.getString("vehicles", empty));

                    requestingActivity.startActivityForResult(intent, requestCode);
                }else {
                    showAd();
                }
            }

        }catch (Exception e){
            Log.e("dislike",e.getMessage()+errorTag);
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the auto-show ready callbacks. The activity argument only supplies preferences:
     * the countdown starts from adActivity, and the ad shown is whatever the auto fields hold.
     * Setting showAutoAd true makes showAd use admobAutoAd, facebookAutoAd or unityPlacement.
     */
    public static void trackAndShow(Activity activity, long countdownMillis, String eventKey){
        prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);
        showAutoAd = true;
        try{
            adKey = eventKey;
            //count this show for today, per event and overall
            SharedPreferences.Editor editor = prefs.edit();
            String key = "tensions"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;
            long val = prefs.getLong(key,0);
            editor.putLong(key, ++val);
            key = "tensions"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
            val = prefs.getLong(key,0);
            editor.putLong(key, ++val);
            editor.apply();
            prefs = activity.getSharedPreferences("alibris",Context.MODE_PRIVATE);


            if(countdownMillis!=0) {
                // Before the countdown, the "howe" preference takes the "ithaca" value; showAd
                // overwrites it with the "nabble" value right before showing.
                prefs.edit().putString("howe",prefs.getString("ithaca",empty)).apply();
                Intent intent = new Intent(activityContext, favored.class);
                intent.putExtra("antigen", countdownMillis);
                intent.putExtra("vehicles", prefs.getString("vehicles", empty));

                adActivity.startActivityForResult(intent, requestCode);
            }else {
                showAd();
            }

        }catch (Exception e){
            Log.e("dislike",e.getMessage()+errorTag);
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activityContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Handles only the network currently in adType, and does nothing if adType was never set.
     * AdMob references are dropped without a destroy call, Facebook ads are destroyed through the
     * SDK, and the Unity branch does nothing. Errors are logged and toasted with the passed
     * activity.
     */
    public static void destroyAd(Activity activity){
        try {

            if(adType!=null){
                if(adType.equals(admobType)) {
                    if(admobInterstitial!=null){
                        admobInterstitial=null;
                    }
                    if(admobAutoAd!=null){
                        admobAutoAd=null;
                    }
                }else if(adType.equals(facebookType)) {
                    if(facebookInterstitial!=null){
                        facebookInterstitial.destroy();
                    }
                    if(facebookAutoAd!=null){
                        facebookAutoAd.destroy();
                    }
                }else if(adType.equals(unityType)) {

                }else{
                    //executing destroy without ad load or ad type is not recognized
                    if(prefs.getBoolean("trackbacks",false)) {
                        Toast.makeText(activity,prefs.getString("baylor",empty),Toast.LENGTH_LONG).show();
                    }

                }

            }
        }catch (Exception e){

            Log.e("dislike",e.getMessage());
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activity,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Takes activity result values; the countdown path reaches showAd only through this method. A
     * result with another request code, or any result other than RESULT_OK such as a cancelled
     * countdown, leaves the ad unshown.
     */
    static void onResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }

    }

    /**
     * Displays the ad that showAutoAd selects for the current network, after copying the "nabble"
     * preference value into "howe". It relies on prefs, adActivity and, for its toasts, appContext
     * having been set by earlier calls. AdMob and Facebook shows are skipped when their ad object
     * is null, while Unity shows its placement without a readiness check.
     */
    static void showAd() {

        try {
            String showMarker = prefs.getString("nabble",empty);
            if(adType.equals(admobType)) {
                if(showAutoAd){
                    if (admobAutoAd!=null){
                        prefs.edit().putString("howe",showMarker).apply();
                        admobAutoAd.show();
                    }
                }else {
                    if(admobInterstitial!=null){
                        prefs.edit().putString("howe",showMarker).apply();
                        admobInterstitial.show();
                    }
                }


            }else if(adType.equals(facebookType)) {
                if(showAutoAd){
                    if(facebookAutoAd!=null){

                        prefs.edit().putString("howe",showMarker).apply();
                        facebookAutoAd.show();
                    }
                }else {
                    if (facebookInterstitial != null) {

                        prefs.edit().putString("howe",showMarker).apply();
                        facebookInterstitial.show();
                    }
                }

            }else if(adType.equals(unityType)) {
                if(showAutoAd){
                    prefs.edit().putString("howe",showMarker).apply();
                    // The Unity show is hosted by adActivity, not by the activity that asked for
                    // the ad.
                    UnityAds.show(adActivity,unityPlacement);
                }else {
                    prefs.edit().putString("howe",showMarker).apply();
                    UnityAds.show(adActivity,unityPlacementAlt);
                }

            }else{

                if(prefs.getBoolean("trackbacks",false)) {
                    Toast.makeText(appContext,prefs.getString("baylor",empty),Toast.LENGTH_LONG).show();
                }

            }
        }catch (Exception e){

            Log.e("dislike",e.getMessage());
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
    }






}
