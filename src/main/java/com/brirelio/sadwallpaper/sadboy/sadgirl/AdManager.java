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

public class AdManager {

    private static String pendingKey;


    public static String adKey;
    public static String lastEventKey;
    private static String errorTag;
    private static String facebookType;
    private static String admobType;
    private static String unityType;
    private static String adType;

    private static String hyphen;
    private static int requestCode;

    private static InterstitialAd admobAd;
    public static InterstitialAd admobInterstitial;
    private static com.facebook.ads.InterstitialAd facebookAd;
    private static com.facebook.ads.InterstitialAd facebookAdB;


    private static Activity disposeActivity;
    private static Activity adActivity;

    private static Context activityContext;
    private static Context appContext;
    private static String empty;

    private static SharedPreferences prefs;
    private static AdRequest adRequest;
    private static String rockerPref;


    //variables related to the unity ad info
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String eventKey;
    public static String unityGameIdAlt = "";
    public static String unityPlacementAlt = "";
    public static String eventKeyAlt;
    private static boolean afterResult;

    private static int loadCount;


    public static void  setAdType(String atype) {
        adType = atype.toLowerCase();
    }

    public static void init(Activity r) {
        if(facebookType==null) {
            prefs = r.getSharedPreferences("alibris",0);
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


    public static long getDailyCount(Activity r, String eventKey){
        String key = "tensions"+ new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;//append current date as string to key for our purpose
        prefs = r.getSharedPreferences("alibris",0);
        return Long.valueOf(prefs.getLong(key,0));
    }


    public static long getDailyClickCount(Activity r, String eventKey){
        String key = "educators"+ new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKey;//append current date as string to key for our purpose
        prefs = r.getSharedPreferences("alibris",0);
        return Long.valueOf(prefs.getLong(key,0));
    }



    public static Boolean shouldShow(Activity activity,String eventKey, Long minRequestsToConsider, Long showIdentification,Long maxShowPerDay){
        prefs = activity.getSharedPreferences("alibris",0);
        SharedPreferences.Editor editor = prefs.edit();
        String rKey = "isdn"+eventKey;
        Long rKVal = Long.valueOf(prefs.getLong(rKey,0));
        rKVal++;
        editor.putLong(rKey,rKVal);
        editor.apply();
        prefs = activity.getSharedPreferences("alibris",0);
        String showKey = "continuity"+eventKey;
        Long showKV = Long.valueOf(prefs.getLong(showKey,0));
        Long requestsAfterMin = rKVal - minRequestsToConsider - 1;


        if (rKVal > minRequestsToConsider && requestsAfterMin % showIdentification == 0 && showKV<maxShowPerDay) {
            return true;
        }else{
            return false;
        }


    }





    public static void loadAdWithAutoShow(String adCode, Activity r, Long showMax,String eventKey) {
        //load ad and show it automatically once it is loaded


        prefs = r.getSharedPreferences("alibris",0);

        try {
            adActivity = r;
            activityContext = r;
            AdManager.eventKey = eventKey;
            lastEventKey = eventKey;
            AdManager.pendingKey = AdManager.pendingKey;
            loadCount++;

            if(adType.equals(admobType)) {
                admobAd = new InterstitialAd(r);
                admobAd.setAdUnitId(adCode);

                adRequest = new AdRequest.Builder().build();
                admobAd.setAdListener(new AdListener() {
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
                        prefs = adActivity.getSharedPreferences("alibris",0);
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
                        if (admobAd!=null){
                            trackAndShow(adActivity,showMax,eventKey);
                        }

                    }

                    @Override
                    public void onAdOpened() {
                    }

                });

                admobAd.loadAd(adRequest);

            }else if(adType.equals(facebookType)) {
                facebookAdB = new com.facebook.ads.InterstitialAd(r,adCode);
                facebookAdB.setAdListener(new InterstitialAdListener() {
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
                        if(facebookAdB!=null){
                            trackAndShow(adActivity,showMax,eventKey);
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
                        prefs = adActivity.getSharedPreferences("alibris",0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookAdB.loadAd();
            }else if(adType.equals(unityType)) {
                String[] adStrip = adCode.split("#");
                unityGameId = "";
                unityPlacement = "";

                if(adStrip.length==2) {
                    unityGameId = adStrip[0];
                    unityPlacement = adStrip[1];
                    if( !UnityAds.isReady(unityPlacement)){
                        UnityAds.initialize(adActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                if(placementId.equals(unityPlacement)) {
                                    trackAndShow(adActivity,showMax,eventKey);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {

                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {


                                if(state==UnityAds.FinishState.COMPLETED){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+AdManager.eventKey;
                                    long val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                                    val = prefs.getLong(key,0);
                                    editor.putLong(key, ++val);
                                    editor.apply();
                                    prefs = adActivity.getSharedPreferences("alibris",0);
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
                                    prefs = adActivity.getSharedPreferences("alibris",0);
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
                        trackAndShow(adActivity,showMax,eventKey);
                    }
                }else{
                    //if placement and id or appId are not clear invoke error with that description
                    if(prefs.getBoolean("trackbacks",false)){
                        Toast.makeText(activityContext, prefs.getString("baylor",empty), Toast.LENGTH_LONG).show();
                    }

                }

            }

        } catch (Exception e) {
            System.out.println(e.getMessage());
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activityContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }
    }




    public static void loadAd(String adCode, Activity r,String eventKey) {
        //load ad to be shown later through proceedToAd
        prefs = r.getSharedPreferences("alibris",0);
        try {
            adActivity = r;
            activityContext = r;
            AdManager.pendingKey = AdManager.pendingKey;
            AdManager.eventKeyAlt = eventKey;
            lastEventKey = eventKey;
            loadCount++;
            if(adType.equals(admobType)) {
                admobInterstitial = new InterstitialAd(r);
                admobInterstitial.setAdUnitId(adCode);

                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor editor = prefs.edit();
                        String key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+eventKeyAlt;
                        long val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        key = "educators"+new Date(System.currentTimeMillis()).toString().replace(hyphen,empty)+prefs.getString("recon",empty);
                        val = prefs.getLong(key,0);
                        editor.putLong(key, ++val);
                        editor.apply();
                        prefs = adActivity.getSharedPreferences("alibris",0);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdFailedToLoad(int error) {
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
                facebookAd = new com.facebook.ads.InterstitialAd(r,adCode);
                facebookAd.setAdListener(new InterstitialAdListener() {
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
                        prefs = adActivity.getSharedPreferences("alibris",0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                });
                facebookAd.loadAd();
            }else if(adType.equals(unityType)) {
                String[] adStrip = adCode.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";

                if(adStrip.length==2) {
                    unityGameIdAlt = adStrip[0];
                    unityPlacementAlt = adStrip[1];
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
                                    prefs = adActivity.getSharedPreferences("alibris",0);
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
                                    prefs = adActivity.getSharedPreferences("alibris",0);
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


    public static boolean isAdLoaded(Activity activity){
        if(adActivity==null){
            return false;
        }
        if(activity==null){
            return false;
        }
        prefs = activity.getSharedPreferences("alibris",0);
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
                if(facebookAd==null){
                    return false;
                }
                return facebookAd.isAdLoaded();
            }else if(adType.equals(unityType)) {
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


    public static void proceedToAd(Activity activity, long showCost,String eventKey){
        prefs = activity.getSharedPreferences("alibris",0);
        afterResult = false;
        try{
            disposeActivity = activity;
            appContext = activity.getApplicationContext();
            if(!adActivity.getLocalClassName().equals(disposeActivity.getLocalClassName())){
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
                prefs = activity.getSharedPreferences("alibris",0);


                if(showCost!=0) {

                    Intent intent = new Intent(appContext, favored.class);
                    intent.putExtra("antigen", showCost);
                    intent.putExtra("vehicles", prefs.getString("vehicles", empty));

                    disposeActivity.startActivityForResult(intent, requestCode);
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

    public static void trackAndShow(Activity activity, long showCost, String eventKey){
        prefs = activity.getSharedPreferences("alibris",0);
        afterResult = true;
        try{

            {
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
                prefs = activity.getSharedPreferences("alibris",0);


                if(showCost!=0) {
                    prefs.edit().putString("howe",prefs.getString("ithaca",empty)).apply();
                    Intent intent = new Intent(activityContext, favored.class);
                    intent.putExtra("antigen", showCost);
                    intent.putExtra("vehicles", prefs.getString("vehicles", empty));

                    adActivity.startActivityForResult(intent, requestCode);
                }else {
                    showAd();
                }
            }

        }catch (Exception e){
            Log.e("dislike",e.getMessage()+errorTag);
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(activityContext,e.getMessage(),Toast.LENGTH_LONG).show();
            }


        }
    }

    public static void destroyAd(Activity r){
        try {

            if(adType!=null){
                if(adType.equals(admobType)) {
                    if(admobInterstitial!=null){
                        admobInterstitial=null;
                    }
                    if(admobAd!=null){
                        admobAd=null;
                    }
                }else if(adType.equals(facebookType)) {
                    if(facebookAd!=null){
                        facebookAd.destroy();
                    }
                    if(facebookAdB!=null){
                        facebookAdB.destroy();
                    }
                }else if(adType.equals(unityType)) {

                }else{
                    //executing destroy without ad load or ad type is not recognized
                    if(prefs.getBoolean("trackbacks",false)) {
                        Toast.makeText(r,prefs.getString("baylor",empty),Toast.LENGTH_LONG).show();
                    }

                }

            }
        }catch (Exception e){

            Log.e("dislike",e.getMessage());
            if(prefs.getBoolean("trackbacks",false)){
                Toast.makeText(r,e.getMessage(),Toast.LENGTH_LONG).show();
            }

        }

    }

    static void onResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == AdManager.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }

    }

    static void showAd() {

        try {
            String showMarker = prefs.getString("nabble",empty);
            if(adType.equals(admobType)) {
                if(afterResult){
                    if (admobAd!=null){
                        prefs.edit().putString("howe",showMarker).apply();
                        admobAd.show();
                    }
                }else {
                    if(admobInterstitial!=null){
                        prefs.edit().putString("howe",showMarker).apply();
                        admobInterstitial.show();
                    }
                }


            }else if(adType.equals(facebookType)) {
                if(afterResult){
                    if(facebookAdB!=null){

                        prefs.edit().putString("howe",showMarker).apply();
                        facebookAdB.show();
                    }
                }else {
                    if (facebookAd != null) {

                        prefs.edit().putString("howe",showMarker).apply();
                        facebookAd.show();
                    }
                }

            }else if(adType.equals(unityType)) {
                if(afterResult){
                    prefs.edit().putString("howe",showMarker).apply();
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
