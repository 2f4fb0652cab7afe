/*
 * Stand-in for Unity Ads (an ad service, not rebuilt here): initialize makes ready the placements
 * that were asked about and reports each to the listener on the main thread; show reports a start
 * and a completed finish. No ad is fetched or drawn.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class UnityAds {

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        NOT_INITIALIZED
    }

    private static final Map<String, Boolean> placements = new LinkedHashMap<String, Boolean>();
    private static IUnityAdsListener listener;

    public static boolean isReady(String placementId) {
        Boolean ready = placements.get(placementId);
        if (ready == null) {
            placements.put(placementId, false);
            return false;
        }
        return ready;
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        for (final String placementId : placements.keySet()) {
            placements.put(placementId, true);
            post(new Runnable() {
                @Override
                public void run() {
                    adsListener.onUnityAdsReady(placementId);
                }
            });
        }
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener adsListener = listener;
        if (adsListener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                adsListener.onUnityAdsStart(placementId);
                adsListener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
