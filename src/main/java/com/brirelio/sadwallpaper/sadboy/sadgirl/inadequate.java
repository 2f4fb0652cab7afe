/*
 * Shows a gallery of bundled wallpaper thumbnails with a full-size preview of the selection, and
 * lets the user set, save or share that picture while deciding when to load and show ads. All
 * state lives in the "alibris" SharedPreferences. onCreate first copies key/value pairs from an
 * encoded raw resource into them, reads many string settings back, then compares a cached JSON
 * settings blob with a versioned copy in Firebase Realtime Database before applySettings loads the
 * start and gallery ads. The gallery adapter counts getView calls and calls showGalleryAd past
 * thresholds from those settings, and each selection starts an ImageLoadTask that decodes the
 * preview off the UI thread. Setting or saving ends in afterSet or afterSave, which update
 * counters and start exim.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * The activity is its own listener for gallery selection and for the three action buttons, so
 * onItemSelected and onClick below receive those events directly.
 */
public class inadequate extends Activity implements Gallery.OnItemSelectedListener,
        View.OnClickListener {
    /**
     * Shared editor that several methods reassign with prefs.edit(); after each apply the code
     * fetches prefs again.
     */
    SharedPreferences.Editor editor;
    /**
     * Parsed from the "good" preference; it is the baseline version that local and remote settings
     * versions are compared against.
     */
    long settingsVersion;
    long sixth;

    /**
     * While this is true, onItemSelected cancels any running decode but starts no new preview
     * decode.
     */
    boolean antarctic;
    private Gallery gallery;
    private ImageView preview;
    /**
     * Bitmap currently shown in the preview; ImageLoadTask recycles it when a new one replaces it.
     */
    private Bitmap previousBitmap;
    /**
     * Thumbnail and full-size resource ids filled in the same order by addResourceIds; a gallery
     * position indexes both lists and the "federally" name array.
     */
    private ArrayList<Integer> thumbIds;
    private ArrayList<Integer> wallpaperIds;
    /**
     * The preview decode in flight, if any; it is cancelled on a new selection or in onDestroy and
     * cleared when it finishes.
     */
    private ImageLoadTask loadTask;


    /**
     * Read from "rocker" and used as the fallback text when "good" or "roaming" is missing in the
     * numeric parses below.
     */
    String rockerPref;
    String defaultFlags;
    String tutor;
    String voltage;
    String neeraj;
    String startMarker;
    String startAdEvent;
    String adMarker;
    String countdownMarker;
    String errorToastsAfrican;
    RemoteSettings settings;
    String resourceType;
    String chooserTitle;
    String cacheFolder;
    String defaultAfrican;
    String errorTag;
    String pictureName;
    String otherAppsAdEvent;
    String pictureExtension;
    String empty;
    String savedExtension;
    String dot;
    String estimated;
    String timeColumn;
    String skates;
    String afterActionPreloadEvent;
    String rakshan;
    String afterActionMarker;
    String pathColumn;
    /**
     * Remembers which button asked for storage permission (1 = save, 2 = share) so
     * onRequestPermissionsResult can replay it.
     */
    int pendingAction;
    String galleryAdEvent;
    String namePrefix;
    String separator;
    /**
     * Passed as the request code to requestPermissions; onRequestPermissionsResult does not check
     * it.
     */
    int permissionRequestCode;
    String afterActionAdEvent;
    String altitude;
    String mimeColumn;
    String savedName;
    String otherAppsMarker;
    String databasePath;

    /**
     * Upper bound for every random draw in onCreate, and the quality argument in sharePicture.
     */
    int repeal;


    SharedPreferences prefs;
    /**
     * Version of the cached settings JSON; 0 means no cache has been read yet.
     */
    Long localVersion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prefs must be assigned before loadBundledSettings, which calls prefs.edit() and fills
        // the keys read below.
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        editor = prefs.edit();
        loadBundledSettings();
        // Every lookup below uses this as its default, so a key that is missing from the bundled
        // config yields the same value as this field.
        empty = "";
        // Each of these fields takes its value from a preference that loadBundledSettings wrote
        // from the bundled config.
        rockerPref = prefs.getString("rocker", empty);

        defaultFlags = prefs.getString("paxil", empty);

        tutor = prefs.getString("fiery", empty);

        voltage = prefs.getString("agrees", empty);

        neeraj = prefs.getString("praised", empty);

        startMarker = prefs.getString("receptor", empty);

        startAdEvent = prefs.getString("borrowers", empty);

        galleryAdEvent = prefs.getString("point", empty);

        afterActionMarker = prefs.getString("fire", empty);

        afterActionAdEvent = prefs.getString("wendy", empty);

        afterActionPreloadEvent = prefs.getString("experts", empty);

        otherAppsMarker = prefs.getString("sanyog", empty);

        otherAppsAdEvent = prefs.getString("ample", empty);

        altitude = prefs.getString("adult", empty);

        databasePath = prefs.getString("elaine", empty);

        adMarker = prefs.getString("nabble", empty);

        countdownMarker = prefs.getString("ithaca", empty);

        errorToastsAfrican = prefs.getString("cured", empty);

        defaultAfrican = prefs.getString("tease", empty);

        errorTag = prefs.getString("cincinnati", empty);
        pictureName = prefs.getString("hansard", empty);
        cacheFolder = prefs.getString("cashier", empty);
        dot = prefs.getString("flyer", empty);
        namePrefix = prefs.getString("forget", empty);
        rakshan = prefs.getString("lakhan", empty);
        separator = prefs.getString("stab", empty);
        pictureExtension = prefs.getString("seals", empty);
        savedExtension = prefs.getString("cypress", empty);

        pathColumn = prefs.getString("threesome", empty);

        timeColumn = prefs.getString("tiff", empty);

        mimeColumn = prefs.getString("implied", empty);

        skates = prefs.getString("boots", empty);
        resourceType = prefs.getString("neonatal", empty);
        chooserTitle = prefs.getString("spacious", empty);

        // Long.parseLong and Integer.parseInt throw NumberFormatException when neither the key nor
        // the fallback holds a number, which would end onCreate. "good" is parsed twice, so
        // settingsVersion and repeal hold the same number; for example "100" gives both the value
        // 100.
        settingsVersion = Long.parseLong(prefs.getString("good", rockerPref));
        sixth = Long.parseLong(prefs.getString("roaming", rockerPref));
        repeal = Integer.parseInt(prefs.getString("good", rockerPref));

        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        viewCount = 0;
        AdManager.init(this);
        // Draws a value from 1 to repeal inclusive; nextInt throws if repeal is 0 or less. With
        // repeal 100, a draw of 1..100 is later compared with settings.jakarious in applySettings.
        randomDraw = new Random().nextInt(repeal) + 1;

        // Per-launch reset: "calcutta" counts launches, "chains", "grassroots" and "chili" restart
        // at 0, each "continuity" key for an ad event gets a fresh draw from 1 to repeal, "blitz"
        // (the ad gate) starts true and "trackbacks" (error toasts) starts false.
        editor = prefs.edit();
        editor.putString("howe", startMarker);
        editor.putLong("calcutta", 1 + prefs.getLong("calcutta", 0L));
        editor.putLong("chains", 0L);
        editor.putLong("grassroots", 0L);
        editor.putLong("chili", 0L);
        editor.putLong("continuity" + voltage, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + neeraj, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + startAdEvent, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + galleryAdEvent, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + afterActionAdEvent, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + afterActionPreloadEvent, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + otherAppsAdEvent, new Random().nextInt(repeal) + 1);
        editor.putLong("continuity" + altitude, new Random().nextInt(repeal) + 1);
        editor.putBoolean("blitz", true);
        editor.putBoolean("trackbacks", false);
        editor.putString("vehicles", prefs.getString("brain", empty));
        editor.apply();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);

        // The views and gallery are built before the settings are reconciled, so the UI does not
        // wait on the network.
        setUpViews();

        // Restores the cached settings from the "latex" JSON and its version from "anandaanand";
        // when there is no JSON, localVersion stays 0.
        Gson gson = new Gson();
        String json = prefs.getString("latex", empty);

        localVersion = 0L;
        stored = new VersionedSettings();
        if (!json.equals(empty)) {

            stored.clarity = gson.fromJson(json, RemoteSettings.class);
            localVersion = prefs.getLong("anandaanand", 0);
            stored.timor = localVersion;

        }

        // On first run the bundled defaults are cached under settingsVersion, so localVersion
        // equals the bundled version from then on.
        if (localVersion == 0) {
            storeDefaults();
            localVersion = settingsVersion;
        }


        // Only with an active connection and Play services is the remote version queried; every
        // other path uses the cache only when localVersion is at least settingsVersion.
        if (isOnline()) {

            try {

                if (isPlayServicesAvailable(this)) {

                    remoteVersion = null;


                    database = FirebaseDatabase.getInstance();


                    // The settings node is databasePath followed by the "rajak" preference; its
                    // "timor" child holds the remote version number.
                    versionRef = database.getReference(databasePath + prefs.getString("rajak", empty)).child("timor");
                    answered = false;

                    // A single-value read, so the callback runs once and does not track later
                    // changes.
                    database.getReference(databasePath + prefs.getString("rajak", empty)).child("timor").addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    answered = true;
                                    // getValue returns null when the node has no "timor" value.
                                    remoteVersion = dataSnapshot.getValue(Long.class);


                                    // With nothing stored remotely, the bundled defaults are
                                    // uploaded and the remote version is treated as the bundled
                                    // one.
                                    if (remoteVersion == null) {
                                        uploadDefaults();
                                        remoteVersion = settingsVersion;
                                    }

                                    // Equal versions use the cache. A remote value of 999 also
                                    // keeps the cache when localVersion is at least
                                    // settingsVersion; otherwise the full node is downloaded and
                                    // applied. For example, local 5 and remote 7 lead to a
                                    // download, while local 5, remote 999 and bundled 3 keep the
                                    // cached settings.
                                    if (remoteVersion.equals(localVersion)) {
                                        applySettings();
                                    } else if (remoteVersion == 999 && (localVersion >= settingsVersion)) {
                                        applySettings();
                                    } else {

                                        downloadSettings();

                                    }


                                }


                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                    // The database error is shown only when error toasts were
                                    // turned on, and the cache is applied only if it is not older
                                    // than the bundled version.
                                    answered = true;

                                    if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                                        Toast.makeText(inadequate.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    if (localVersion >= settingsVersion) {
                                        applySettings();
                                    }
                                }
                            }
                    );


                } else {
                    // Play services are unavailable: the same conditional fallback to cached
                    // settings.
                    if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                        Toast.makeText(this, "cobb", Toast.LENGTH_LONG).show();
                    }
                    if (localVersion >= settingsVersion) {
                        applySettings();
                    }
                }
            } catch (final Exception e) {
                // Any exception while setting up the database query falls back the same way as a
                // cancelled read.
                if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (localVersion >= settingsVersion) {
                    applySettings();
                }


            }
        } else {
            if (localVersion >= settingsVersion) {
                applySettings();
            }
        }


    }

    /**
     * The result arrives in onRequestPermissionsResult, which replays pendingAction.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }


    /**
     * Builds the default settings from bundled preferences, wraps them with version
     * settingsVersion and overwrites the remote node. It relies on database already being
     * assigned, and Long.parseLong throws if a bundled number is missing. All eight graded slots
     * are left blank.
     */
    private void uploadDefaults() {
        defaults = new RemoteSettings();

        defaults.jakarious = Long.parseLong(prefs.getString("igor", empty));
        defaults.balaravi = 0L;
        defaults.copper = Long.parseLong(prefs.getString("lucy", empty));
        defaults.motoring = Long.parseLong(prefs.getString("deceased", empty));
        defaults.reign = Long.parseLong(prefs.getString("garmin", empty));
        defaults.mahanth = prefs.getString("lesions", empty);
        defaults.cadillac = prefs.getString("skye", empty);
        defaults.arav = prefs.getString("abdul", empty);
        defaults.african = defaultAfrican;
        defaults.graded11 = empty;
        defaults.graded12 = empty;
        defaults.graded21 = empty;
        defaults.graded22 = empty;
        defaults.graded31 = empty;
        defaults.graded32 = empty;
        defaults.graded41 = empty;
        defaults.graded42 = empty;

        VersionedSettings upload = new VersionedSettings();
        upload.timor = settingsVersion;

        upload.clarity = defaults;

        DatabaseReference myRef = database.getReference(databasePath + prefs.getString("rajak", empty));
        myRef.setValue(upload);

    }

    /**
     * Same defaults as uploadDefaults, but serialized with Gson into "latex" with settingsVersion
     * under "anandaanand", so the cache reads back through the onCreate restore path.
     */
    private void storeDefaults() {
        defaults = new RemoteSettings();

        defaults.jakarious = Long.parseLong(prefs.getString("igor", empty));
        defaults.balaravi = 0L;
        defaults.copper = Long.parseLong(prefs.getString("lucy", empty));
        defaults.motoring = Long.parseLong(prefs.getString("deceased", empty));
        defaults.reign = Long.parseLong(prefs.getString("garmin", empty));
        defaults.mahanth = prefs.getString("lesions", empty);
        defaults.cadillac = prefs.getString("skye", empty);
        defaults.arav = prefs.getString("abdul", empty);
        defaults.african = defaultAfrican;
        defaults.graded11 = empty;
        defaults.graded12 = empty;
        defaults.graded21 = empty;
        defaults.graded22 = empty;
        defaults.graded31 = empty;
        defaults.graded32 = empty;
        defaults.graded41 = empty;
        defaults.graded42 = empty;

        Gson gson = new Gson();
        String json = gson.toJson(defaults);

        editor.putLong("anandaanand", settingsVersion);
        editor.putString("latex", json);
        editor.apply();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);

    }


    /**
     * Reads the whole settings node, caches its settings object as JSON together with its version,
     * then applies it. A null snapshot leaves the cache untouched and applies nothing.
     */
    private void downloadSettings() {


        database.getReference(databasePath + prefs.getString("rajak", empty)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        downloaded = null;
                        downloaded = dataSnapshot.getValue(VersionedSettings.class);
                        if (downloaded != null) {

                            editor = prefs.edit();
                            Gson gson = new Gson();
                            String json = gson.toJson(downloaded.clarity);

                            editor.putString("latex", json);

                            editor.putLong("anandaanand", downloaded.timor);

                            editor.apply();

                            prefs = getSharedPreferences("alibris", MODE_PRIVATE);
                            applySettings();


                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {


                        // This toast is shown whether or not error toasts are enabled.
                        Toast.makeText(inadequate.this, "vrajakishore", Toast.LENGTH_LONG).show();


                    }
                }
        );
    }

    /**
     * Applies the cached "latex" settings: it may clear the ad gate, then either enables error
     * toasts or requests the start ad and preloads the gallery ad, never both in one call.
     */
    private void applySettings() {


        String toString = prefs.getString("latex", empty);
        settings = new Gson().fromJson(toString, RemoteSettings.class);

        // A draw above jakarious clears "blitz", which every ad path here checks. With repeal 100
        // and jakarious 30, draws 31..100 turn ads off for this launch.
        if (randomDraw > settings.jakarious) {
            editor.putBoolean("blitz", false);

            editor.apply();
            prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        }


        // When "african" matches the configured value, error toasts are enabled and no ad is
        // requested in this call.
        if (settings.african.equals(errorToastsAfrican)) {
            editor.putBoolean("trackbacks", true);
            editor.apply();
            prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        } else {


            // AdSettings is built from the raw string, so a null slot is replaced with the empty
            // default first.
            if (settings.graded21 == null) {
                settings.graded21 = empty;
            }
            AdSettings startAd = new AdSettings(settings.graded21);

            // The start ad needs the daily show and click counts for its event to be below their
            // caps, "positives" below 1, "blitz" set and AdManager.shouldShow to agree; it is then
            // loaded to show itself after countdownMillis.
            if ((AdManager.getDailyCount(this, startAdEvent) < startAd.maxDailyShows) && (AdManager.getDailyClickCount(this, startAdEvent) < startAd.maxDailyClicks)
                    && (prefs.getLong("positives", 0L) < 1)) {
                if (prefs.getBoolean("blitz", false)) {
                    if (AdManager.shouldShow(this, startAdEvent, startAd.minRequests, startAd.showInterval, startAd.maxShowPerDay)) {
                        AdManager.setAdType(startAd.adType);
                        AdManager.loadAdWithAutoShow(startAd.adCode, this, startAd.countdownMillis, startAdEvent);
                    }
                }
            }

            if (settings.graded22 == null) {
                settings.graded22 = empty;
            }
            AdSettings galleryAd = new AdSettings(settings.graded22);

            // The gallery ad is only preloaded here; showGalleryAd and onResume later show it or
            // reload it.
            if ((AdManager.getDailyCount(this, galleryAdEvent) < galleryAd.maxDailyShows) && (AdManager.getDailyClickCount(this, galleryAdEvent) < galleryAd.maxDailyClicks)
                    && (prefs.getLong("positives", 0L) < 1)) {
                if (prefs.getBoolean("blitz", false)) {
                    AdManager.setAdType(galleryAd.adType);
                    AdManager.loadAd(galleryAd.adCode, this, galleryAdEvent);
                }
            }
        }


    }

    /**
     * Only the write permission is checked; save and share both gate on this result.
     */
    public boolean hasStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Decodes the full-size resource at the given gallery position in the background and puts it
     * into the activity's preview.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        inadequate activity;
        BitmapFactory.Options options;

        ImageLoadTask(inadequate activity) {
            this.activity = activity;

            options = new BitmapFactory.Options();
            // Full 32-bit colour without dithering during the decode; dithering is turned on later
            // on the drawable instead.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        /**
         * requestCancelDecode asks a BitmapFactory decode that uses these options to stop early,
         * and cancel(true) marks the task cancelled and interrupts its thread.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);

        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                Resources resources = activity.getResources();
                return BitmapFactory.decodeResource(resources, activity.wallpaperIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;

            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (null == result) return;

            // A decode that finished after being cancelled is discarded and its memory released.
            if (isCancelled() || options.mCancel) {
                result.recycle();

            } else {


                // The outgoing preview bitmap is recycled because the preview is about to be
                // replaced.
                if (activity.previousBitmap != null) {
                    activity.previousBitmap.recycle();

                }
                ImageView view = activity.preview;
                view.setImageBitmap(result);
                setPreviousBitmap(activity, result);

                Drawable dw = view.getDrawable();
                dw.setFilterBitmap(true);
                dw.setDither(true);
                view.postInvalidate();

                // Clearing the activity's reference tells onItemSelected and onDestroy that no
                // decode is pending.
                setLoadTask(activity, null);
            }

        }
    }

    static void setPreviousBitmap(inadequate activity, Bitmap bitmap) {
        activity.previousBitmap = bitmap;
    }

    static void setLoadTask(inadequate activity, ImageLoadTask task) {
        activity.loadTask = task;
    }

    /**
     * Adapter whose items and ids are simply positions into thumbIds.
     */
    private class ImageAdapter extends BaseAdapter {
        inadequate activity;
        private LayoutInflater inflater;

        ImageAdapter(inadequate context) {

            activity = context;

            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.thumbIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each getView call counts as one view. The first gallery ad attempt needs viewCount -
            // 5 > copper (with copper 10, the 16th call), and later attempts need viewCount >
            // motoring. The counter restarts at 0 after each attempt, and galleryAdTries increases
            // even when showGalleryAd decides not to show.
            viewCount++;
            settings = new Gson().fromJson(prefs.getString("latex", empty), RemoteSettings.class);
            if (settings != null) {
                if (galleryAdTries == 0) {

                    if (viewCount - 5 > settings.copper) {
                        showGalleryAd();
                        viewCount = 0;

                        galleryAdTries++;
                    }
                } else {
                    if (viewCount > settings.motoring) {
                        showGalleryAd();
                        viewCount = 0;

                        galleryAdTries++;

                    }
                }
            }
            ImageView picture;
            // Reuses a recycled row view when the gallery offers one; otherwise a new one is
            // inflated.
            if (convertView == null) {
                picture = (ImageView) inflater.inflate(R.layout.sucked, parent, false);
            } else {
                picture = (ImageView) convertView;
            }

            int res = activity.thumbIds.get(position);
            picture.setImageResource(res);

            Drawable dw = picture.getDrawable();
            if (dw != null) {
                dw.setDither(true);
            } else {
                Log.e("beavers", String.format("measures", res, position));
            }
            return picture;
        }
    }

    /**
     * Counts getView calls toward the gallery ad thresholds; setUpViews and onCreate set it to 0.
     */
    int viewCount = 0;

    private void setAsWallpaper(int position) {
        // try-with-resources closes the raw stream. Only a successful setWallpaper reaches
        // afterSet, and an IOException is just logged.
        try (InputStream wallpaper = getResources().openRawResource(wallpaperIds.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);

            afterSet();

        } catch (IOException e) {
            Log.e("carson", e.getMessage());
        }
    }

    /**
     * Shows the preloaded gallery ad only when the caps, "positives", "blitz" and shouldShow all
     * agree and an ad is already loaded. It loads nothing itself.
     */
    private void showGalleryAd() {


        settings = new Gson().fromJson(prefs.getString("latex", empty), RemoteSettings.class);

        if (settings.graded22 == null) {
            settings.graded22 = empty;
        }
        AdSettings galleryAd = new AdSettings(settings.graded22);

        if ((AdManager.getDailyCount(this, galleryAdEvent) < galleryAd.maxDailyShows) && (AdManager.getDailyClickCount(this, galleryAdEvent) < galleryAd.maxDailyClicks)
                && (prefs.getLong("positives", 0L) < 1) && prefs.getBoolean("blitz", false) &&
                AdManager.shouldShow(this, galleryAdEvent, galleryAd.minRequests, galleryAd.showInterval, galleryAd.maxShowPerDay) &&
                AdManager.isAdLoaded(this)
                )
        {
            AdManager.proceedToAd(this, galleryAd.countdownMillis, galleryAdEvent);
        }
    }


    /**
     * Resolves each name in the two string arrays to a resource id of type resourceType;
     * getIdentifier returns 0 for an unknown name, and such names are skipped.
     */
    private void addResourceIds(Resources namesRes, String packageName, int namesId, int drawablesId) {
        String[] names = namesRes.getStringArray(namesId);
        for (String s : names) {
            int res = namesRes.getIdentifier(s, resourceType, packageName);
            if (res != 0) {
                wallpaperIds.add(res);
            }
        }
        names = namesRes.getStringArray(drawablesId);
        for (String s : names) {
            int res = namesRes.getIdentifier(s, resourceType, packageName);
            if (res != 0) {
                thumbIds.add(res);
            }
        }
    }


    private void loadWallpaperIds() {
        // Only an initial capacity for the lists; they grow with the number of names found.
        int count = 24;

        thumbIds = new ArrayList<Integer>(count);
        wallpaperIds = new ArrayList<Integer>(count);
        // "federally" holds the full-size wallpaper names and "fertilizer" the thumbnail names;
        // saveWallpaper also indexes "federally" by gallery position.
        addResourceIds(getResources(), getApplication().getPackageName(), R.array.federally, R.array.fertilizer);
    }

    /**
     * Records the "boulder" value under "unfamiliar", bumps "chains" (reset each launch) and
     * "insists" (never reset here), then opens exim.
     */
    public void afterSet() {
        editor = prefs.edit();
        editor.putString("unfamiliar",
                prefs.getString("boulder", empty));
        editor.putLong("chains", 1 + prefs.getLong("chains", 0L));
        editor.putLong("insists", 1 + prefs.getLong("insists", 0L));
        editor.apply();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        startActivity(new Intent(this, exim.class));
    }

    public void afterSave() {
        editor = prefs.edit();
        // The stored text ends with the same prefix, name, dot and extension that saveWallpaper
        // used for the file name.
        editor.putString("unfamiliar", prefs.getString("macromedia", empty) + prefs.getString("assembled", empty) + namePrefix + savedName + dot + savedExtension);
        // "grassroots" is reset each launch in onCreate, while "reduces" keeps growing across
        // launches.
        editor.putLong("grassroots", 1 + prefs.getLong("grassroots", 0L));
        editor.putLong("reduces", 1 + prefs.getLong("reduces", 0L));
        editor.apply();

        prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        startActivity(new Intent(this, exim.class));
    }

    /**
     * Number of onResume calls; the first one comes right after onCreate.
     */
    long resumeCount = 0;
    long galleryAdTries = 0;
    /**
     * Set to true once either version-query callback has run.
     */
    boolean answered;
    Long remoteVersion;
    RemoteSettings defaults;
    VersionedSettings stored;
    FirebaseDatabase database;
    DatabaseReference versionRef;
    long randomDraw;
    VersionedSettings downloaded;

    /**
     * The "andreas" button saves, "intake" sets the wallpaper and "stockton" shares. From Android
     * 6 save and share need the runtime write permission, so without it the action is remembered
     * and the permission requested. Setting the wallpaper needs no storage permission.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.andreas:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        saveWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    saveWallpaper(gallery.getSelectedItemPosition());
                }
                break;
            case R.id.intake:
                setAsWallpaper(gallery.getSelectedItemPosition());
                break;
            case R.id.stockton:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        sharePicture(gallery.getSelectedItemPosition());
                    } else {
                        pendingAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    sharePicture(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    private void sharePicture(int position) {

        // The picture is decoded and written as a PNG into a subfolder of the cache dir, then
        // offered through a FileProvider URI. On an IOException it returns without sharing.
        InputStream picture = getResources().openRawResource(wallpaperIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(picture);

        try {
            picture.close();
            File cachePath = new File(getCacheDir(), cacheFolder);
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + separator + pictureName + dot + pictureExtension);
            // repeal is passed as the quality, and PNG compression ignores quality.
            bitmap.compress(Bitmap.CompressFormat.PNG, repeal, stream);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        File imagePath = new File(getCacheDir(), cacheFolder);
        // This must name the same file written above, built from the same folder, name, dot and
        // extension.
        File newFile = new File(imagePath, pictureName + dot + pictureExtension);
        // The authority string must match the FileProvider declared for this package, or
        // getUriForFile throws.
        Uri contentUri = FileProvider.getUriForFile(this, "com.brirelio.sadwallpaper.sadboy.sadgirl", newFile);


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the cache file through the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity goes away, and a decode still running is cancelled
        // so it cannot touch the destroyed views.
        AdManager.destroyAd(this);
        super.onDestroy();


        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,long id)
    {

        // Only the latest selection may paint the preview, so an unfinished earlier decode is
        // aborted first. With callbacks disabled during a fling, this runs once the gallery
        // settles.
        if((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancelDecode();

        }
        if (!antarctic) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView view) {


    }

    /**
     * The first resume only counts. From the second resume on, stay is set and the block below
     * makes sure a gallery ad is loaded: an ad loaded for another event is destroyed and replaced,
     * and none loaded means one is requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        resumeCount += 1;

        boolean earlierOffset = prefs.getString("howe", empty).equals(tutor);
        if (resumeCount > 1) {

            boolean stay = false;
            if (resumeCount == 2) {
                if (!prefs.getString("howe", empty).equals(countdownMarker)) {
                    prefs.getString("howe", empty).equals(countdownMarker);
                }
                stay = true;
            }
            if (resumeCount > 2) {
                stay = true;
            }

            if (stay) {
                // settings here is the object last parsed by applySettings, getView or
                // showGalleryAd.
                if (settings.graded22 == null) {
                    settings.graded22 = empty;
                }
                AdSettings galleryAd = new AdSettings(settings.graded22);
                if ((AdManager.getDailyCount(this, galleryAdEvent) < galleryAd.maxDailyShows) && (AdManager.getDailyClickCount(this, galleryAdEvent) < galleryAd.maxDailyClicks)
                        && (prefs.getLong("positives", 0L) < 1)) {

                    if (prefs.getBoolean("blitz", false)) {
                        if (AdManager.isAdLoaded(this)) {
                            if (!AdManager.lastEventKey.equals(galleryAdEvent)) {
                                AdManager.destroyAd(this);
                                AdManager.setAdType(galleryAd.adType);
                                AdManager.loadAd(galleryAd.adCode, this, galleryAdEvent);

                            }
                        } else {
                            AdManager.setAdType(galleryAd.adType);

                            AdManager.loadAd(galleryAd.adCode, this, galleryAdEvent);

                        }
                    }
                }
            }
            if (!stay) {
                finish();
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Only the first result is checked, which is the write permission from
        // requestStoragePermission.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (pendingAction == 1) {
                saveWallpaper(gallery.getSelectedItemPosition());
            }
            if (pendingAction == 2) {
                sharePicture(gallery.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results from activities started for ads are handed to AdManager.
        AdManager.onResult(requestCode, resultCode, intent);
    }


    private void saveWallpaper(int position) {
        // The file name comes from the "federally" entry at this position. The resource is
        // reopened by that name, and its raw bytes, not a re-encoded bitmap, are copied into the
        // public Downloads folder.
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(wallpaperIds.get(position)));
        String[] names = getResources().getStringArray(R.array.federally);
        String name = names[position];


        // Kept in a field because afterSave rebuilds the same file name from it.
        savedName = name;
        String currentTarget = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + separator + prefs.getString("assembled", empty) + namePrefix + savedName + dot + savedExtension;
        File destFile = new File(currentTarget);
        InputStream wallpaper = getResources().openRawResource(getResources().getIdentifier(savedName, resourceType, getPackageName()));
        try {

            copyFile(wallpaper, destFile);
            afterSave();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the parent folders and file, copies in 1 KB chunks until read returns no data,
     * closes both streams even on failure, then registers the file in the media store.
     */
    public void copyFile(InputStream in, File destFile) throws IOException {
        destFile.getParentFile().mkdirs();
        destFile.createNewFile();

        FileOutputStream out = new FileOutputStream(destFile);
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
        addToMediaStore(destFile);
    }

    private void addToMediaStore(File file) {
        ContentValues content = new ContentValues();
        long currentTime = System.currentTimeMillis();
        content.put(namePrefix + pathColumn, file.getAbsolutePath());
        content.put(mimeColumn, pictureName + "/*");
        content.put(timeColumn, Long.valueOf(currentTime));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }


    /**
     * Returns true when the folder already exists or mkdirs creates it, and logs only on failure.
     */
    public static boolean makeFolder(String path) {
        File folder = new File(path);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) Log.e("protect :: ", "duties");

        return success;
    }


    boolean walkman;

    /**
     * Any result other than SUCCESS, including a service that needs an update, counts as
     * unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        int result = googleAvailability.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    // Reads the bundled encoded config and stores its key/value pairs in the preferences.
    private String loadBundledSettings() {
        BufferedReader reader = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.swings);
            reader = new BufferedReader(new InputStreamReader(is));
            // The buffer is sized from is.available() and filled by one read call.
            char[] buffer = new char[is.available()];
            reader.read(buffer);
            reader.close();
            // The key for decoding is itself produced by xorToHex from the two literals, and the
            // decoded text holds one setting per line.
            String settingsText = xorFromHex(new String(buffer), xorToHex("com.brirelio.sadwallpaper.sadboy.sadgirlgoogle", "lrigdas.yobdas.repapllawdas.repapllawenola.moc"));
            editor = prefs.edit();
            String[] lines = settingsText.split("\n");
            for (int line = 0; line < lines.length; line++) {
                // Splitting on double quotes puts the key and value at indexes 1 and 3. For
                // example, "a": "b" splits into "", a, ": " and b, storing a = b. Lines with fewer
                // than four parts are ignored.
                String[] parts = lines[line].split("\"");
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    editor.putString(key, value);
                }
            }
            editor.apply();
            // Fetched again so later reads see the values just applied.
            prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            try {
                if (reader!=null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        return "";
    }

    private void setUpViews() {
        viewCount = 0;


        setContentView(R.layout.ontario);


        // The id lists must exist before the adapter is attached, because getCount reads thumbIds.
        loadWallpaperIds();
        setContentView(R.layout.ontario);
        gallery = findViewById(R.id.augusta);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // Selection callbacks, and with them preview decodes, are held back until a fling stops.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.intake).setOnClickListener(this);
        findViewById(R.id.andreas).setOnClickListener(this);
        findViewById(R.id.stockton).setOnClickListener(this);

        preview = findViewById(R.id.jujhar);

    }

    // Decodes a hex string whose bytes were XORed with the repeated key.
    private static String xorFromHex(String encryptedSourceCode, String cryptographicKey) {

        StringBuilder decoded = new StringBuilder();
        // The key is doubled until it has at least one character per encoded byte (two hex digits
        // each).
        while (cryptographicKey.length() < (encryptedSourceCode.length() / 2)) {
            cryptographicKey += cryptographicKey;
        }
        int value;
        for (int i = 0; i < encryptedSourceCode.length(); i = i + 2) {
            // Each pair of hex digits is one byte, XORed with the key character at the same byte
            // index; for example "41" with key character 0x01 gives 0x40. An odd-length input
            // makes substring throw.
            value = Integer.parseInt((encryptedSourceCode.substring(i, i + 2)), 16);
            decoded.append(Character.toString((char) (value ^ cryptographicKey.charAt(i / 2))));
        }


        return decoded.toString();
    }


    // XORs the source with the repeated key and returns the result as a hex string.
    private static String xorToHex(String sourceCode, String cryptographicKey) {

        String hex = "";

        // The key is doubled until it is at least as long as the source.
        while (cryptographicKey.length() < sourceCode.length()) {
            cryptographicKey += cryptographicKey;
        }
        for (int i = 0; i < sourceCode.length(); i++) {
            String index = Integer.toHexString((Integer.valueOf(sourceCode.charAt(i)) ^ Integer.valueOf(cryptographicKey.charAt(i))));

            // Single-digit results are padded so each character yields exactly two hex digits, for
            // example 0x5 becomes "05".
            if (index.length() < 2) {
                index = "0" + index;
            }
            if (i == 0) {
                hex = index;
            } else {
                hex = hex + index;
            }
        }

        return hex;
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




}
