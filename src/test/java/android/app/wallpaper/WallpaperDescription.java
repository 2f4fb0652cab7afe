/*
 * Host fix, on the test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this
 * SDK 36 class, which android-all 15 lacks, so setWallpaper fails on SDK 35 without it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {

    private WallpaperDescription() {
    }
}
