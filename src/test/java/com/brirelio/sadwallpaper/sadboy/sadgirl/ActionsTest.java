/*
 * Drives the gallery's actions through the launcher activity: setting the selected wallpaper,
 * saving it to Downloads after a storage permission prompt, and sharing it through a content URI.
 * Each test selects an item with startOn, clicks one button, then checks the platform state
 * Robolectric records: the wallpaper bitmap, files, content-resolver inserts and started intents.
 * Where a follow-up screen opens, the test also checks its message. Expected names and texts come
 * from the app's own preferences through setting, so they track the bundled settings and not
 * literals.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class ActionsTest extends AppHost {

    /**
     * Starts the app and selects the given gallery position; idle lets the selection's queued
     * main-looper work finish before any click.
     */
    inadequate startOn(int item) {
        inadequate activity = start();
        ((Gallery) activity.findViewById(R.id.augusta)).setSelection(item);
        idle();
        return activity;
    }

    /** The name under which the given gallery item is saved to Downloads. */
    String savedName(String item) {
        // Concatenates four bundled settings around the item's resource name, so the expected file
        // name follows those settings.
        return setting("assembled") + setting("forget") + item + setting("flyer") + setting("cypress");
    }

    @Test
    public void setWallpaperMakesTheSelectedItemTheDeviceWallpaperThenOpensExim() {
        inadequate activity = startOn(1);

        activity.findViewById(R.id.intake).performClick();

        // Takes the top-left pixel of the system wallpaper that the shadow WallpaperManager stored
        // and compares it with the same pixel of item 1's drawable.
        int wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0);
        assertEquals(GalleryTest.wallpaperColour(activity, R.drawable.wallpaper_grey), wallpaper);
        // follow asserts that the next started activity is exim and builds it from that intent.
        exim after = follow(activity, exim.class).get();
        assertEquals(setting("boulder"), ((TextView) after.findViewById(R.id.baanbhatt)).getText().toString());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheWallpaperToDownloadsAndRecordsIt() throws Exception {
        inadequate activity = startOn(2);

        activity.findViewById(R.id.andreas).performClick();
        // The click only requests the permission; nothing is saved until
        // onRequestPermissionsResult is delivered, here by hand after granting the permission in
        // the shadow application.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                savedName("wallpaper_violet"));
        try (InputStream original = activity.getResources().openRawResource(R.drawable.wallpaper_violet)) {
            // The bytes are compared, so the save must copy the resource's bytes unchanged and not
            // write a decoded bitmap.
            assertArrayEquals(original.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        // The first content-resolver insert must register the saved file's absolute path in the
        // external images table; DATE_TAKEN only has to be positive.
        ShadowContentResolver.InsertStatement record = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, record.getUri());
        ContentValues values = record.getContentValues();
        assertEquals(saved.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(setting("hansard") + "/*", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(values.getAsLong(MediaStore.Images.ImageColumns.DATE_TAKEN) > 0);
        exim after = follow(activity, exim.class).get();
        // The follow-up message is the "macromedia" setting with the saved file name appended.
        assertEquals(setting("macromedia") + saved.getName(),
                ((TextView) after.findViewById(R.id.baanbhatt)).getText().toString());
    }

    @Test
    public void aDeniedStoragePermissionSavesNothing() {
        inadequate activity = startOn(0);

        activity.findViewById(R.id.andreas).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertFalse(new File(downloads, savedName("wallpaper_blue")).exists());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().isEmpty());
        // The only started intent is the permission request itself, which Robolectric records as a
        // started activity; the null after it shows that no follow-up screen was launched.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareSendsTheSelectedWallpaperAsAPngThroughTheFileProvider() throws Exception {
        // Granted beforehand, so the share click goes straight to the chooser without a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        inadequate activity = startOn(0);

        activity.findViewById(R.id.stockton).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(setting("spacious"), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The URI authority must equal the package name, which the app's FileProvider declaration
        // has to match.
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertEquals(MimeTypeMap.getSingleton().getMimeTypeFromExtension(setting("seals")), send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The shared file is in a cache subdirectory named by "cashier" and is named from
        // "hansard", "flyer" and "seals"; its first pixel must match item 0's wallpaper_blue.
        File picture = new File(new File(app.getCacheDir(), setting("cashier")), setting("hansard") + setting("flyer") + setting("seals"));
        assertEquals(GalleryTest.wallpaperColour(activity, R.drawable.wallpaper_blue),
                BitmapFactory.decodeFile(picture.getPath()).getPixel(0, 0));
    }
}
