/*
 * Checks the gallery screen: what a start resets and records in preferences, how selecting an item
 * changes the preview, and when scrolling shows the preloaded gallery ad. Colours are compared by
 * the top-left pixel of the preview bitmap and of the wallpaper drawable.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

public class GalleryTest extends AppHost {

    static int previewColour(inadequate activity) {
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.jujhar)).getDrawable()).getBitmap();
        return shown.getPixel(0, 0);
    }

    static int wallpaperColour(inadequate activity, int id) {
        return ((BitmapDrawable) activity.getResources().getDrawable(id, null)).getBitmap().getPixel(0, 0);
    }

    @Test
    public void startLoadsSettingsResetsSessionAndShowsTheGallery() {
        // Seeds three counters; a start must zero "chains" and "grassroots" and raise "calcutta"
        // from 7 to 8.
        prefs.edit().putLong("chains", 4).putLong("grassroots", 2).putLong("calcutta", 7).apply();

        inadequate activity = start();

        // "neonatal" must hold the resource type name of the wallpapers, "drawable".
        assertEquals(activity.getResources().getResourceTypeName(R.drawable.wallpaper_blue), prefs.getString("neonatal", ""));
        assertEquals(0, prefs.getLong("chains", -1));
        assertEquals(0, prefs.getLong("grassroots", -1));
        assertEquals(8, prefs.getLong("calcutta", 0));
        assertEquals(prefs.getString("receptor", "?"), prefs.getString("howe", ""));
        Gallery gallery = activity.findViewById(R.id.augusta);
        // Three items, with item 0, wallpaper_blue, previewed at start.
        assertEquals(3, gallery.getCount());
        assertEquals(wallpaperColour(activity, R.drawable.wallpaper_blue), previewColour(activity));
    }

    @Test
    public void selectingAnItemLoadsItsWallpaperIntoThePreview() {
        inadequate activity = start();
        Gallery gallery = activity.findViewById(R.id.augusta);

        gallery.setSelection(2);
        idle();

        assertEquals(wallpaperColour(activity, R.drawable.wallpaper_violet), previewColour(activity));
    }

    @Test
    public void scrollingTheGalleryShowsThePreloadedGalleryAdAfterEnoughViews() {
        // With copper 4, motoring 30 and an AdMob ad in graded22, sixteen views cycling items 0,
        // 1, 2 must add exactly one show of the "point" event.
        putRemote(2, "{copper:4, motoring:30, graded22:'" + graded("5, 0, 5, 0, 1, 9", "women", "unit-b") + "'}");
        inadequate activity = start();
        Gallery gallery = activity.findViewById(R.id.augusta);
        assertTrue(AdManager.isAdLoaded(activity));
        long shown = AdManager.getDailyCount(activity, prefs.getString("point", ""));

        for (int view = 0; view < 16; view++) {
            // Calling getView directly counts views as scrolling would, without laying out the
            // Gallery.
            gallery.getAdapter().getView(view % 3, null, new LinearLayout(activity));
        }

        assertEquals(shown + 1, AdManager.getDailyCount(activity, prefs.getString("point", "")));
        assertEquals(prefs.getString("nabble", "?"), prefs.getString("howe", ""));
    }
}
