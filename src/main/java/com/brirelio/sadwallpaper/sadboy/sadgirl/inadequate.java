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

public class inadequate extends Activity implements Gallery.OnItemSelectedListener,
        View.OnClickListener {
    SharedPreferences.Editor another;
    long pdfs;
    long sixth;

    boolean antarctic;
    private Gallery lever;
    private ImageView tanav;
    private Bitmap previousBitmap;
    private ArrayList<Integer> intro;
    private ArrayList<Integer> cavaliers;
    private ImageLoadTask appearing;


    String correctly;
    String hamilton;
    String tutor;
    String voltage;
    String neeraj;
    String weld;
    String balamurugan;
    String moral;
    String lomash;
    String sexe;
    RemoteSettings dyes;
    String instances;
    String immersion;
    String flavors;
    String tents;
    String nikon;
    String detail;
    String tackles;
    String golden;
    String sharepoint;
    String sukrit;
    String little;
    String estimated;
    String obese;
    String skates;
    String slots;
    String rakshan;
    String postnuke;
    String justify;
    int guns;
    String delightful;
    String resolve;
    String greens;
    int shoppy;
    String debashis;
    String altitude;
    String compressed;
    String sars;
    String soccer;
    String solicitor;

    int repeal;


    SharedPreferences tommy;
    Long conscience;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        another = tommy.edit();
        kappa();
        sharepoint = "";
        correctly = tommy.getString("rocker", sharepoint);

        hamilton = tommy.getString("paxil", sharepoint);

        tutor = tommy.getString("fiery", sharepoint);

        voltage = tommy.getString("agrees", sharepoint);

        neeraj = tommy.getString("praised", sharepoint);

        weld = tommy.getString("receptor", sharepoint);

        balamurugan = tommy.getString("borrowers", sharepoint);

        delightful = tommy.getString("point", sharepoint);

        postnuke = tommy.getString("fire", sharepoint);

        debashis = tommy.getString("wendy", sharepoint);

        slots = tommy.getString("experts", sharepoint);

        soccer = tommy.getString("sanyog", sharepoint);

        tackles = tommy.getString("ample", sharepoint);

        altitude = tommy.getString("adult", sharepoint);

        solicitor = tommy.getString("elaine", sharepoint);

        moral = tommy.getString("nabble", sharepoint);

        lomash = tommy.getString("ithaca", sharepoint);

        sexe = tommy.getString("cured", sharepoint);

        tents = tommy.getString("tease", sharepoint);

        nikon = tommy.getString("cincinnati", sharepoint);
        detail = tommy.getString("hansard", sharepoint);
        flavors = tommy.getString("cashier", sharepoint);
        little = tommy.getString("flyer", sharepoint);
        resolve = tommy.getString("forget", sharepoint);
        rakshan = tommy.getString("lakhan", sharepoint);
        greens = tommy.getString("stab", sharepoint);
        golden = tommy.getString("seals", sharepoint);
        sukrit = tommy.getString("cypress", sharepoint);

        justify = tommy.getString("threesome", sharepoint);

        obese = tommy.getString("tiff", sharepoint);

        compressed = tommy.getString("implied", sharepoint);

        hamilton = tommy.getString("paxil", sharepoint);

        skates = tommy.getString("boots", sharepoint);
        instances = tommy.getString("neonatal", sharepoint);
        immersion = tommy.getString("spacious", sharepoint);

        pdfs = Long.parseLong(tommy.getString("good", correctly));
        sixth = Long.parseLong(tommy.getString("roaming", correctly));
        repeal = Integer.parseInt(tommy.getString("good", correctly));
        repeal = Integer.parseInt(tommy.getString("good", correctly));

        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        demos = 0;
        AdManager.init(this);
        bhaumik = new Random().nextInt(repeal) + 1;

        another = tommy.edit();
        another.putString("howe", weld);
        another.putLong("calcutta", 1 + tommy.getLong("calcutta", 0L));
        another.putLong("chains", 0L);
        another.putLong("grassroots", 0L);
        another.putLong("chili", 0L);
        another.putLong("continuity" + voltage, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + neeraj, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + balamurugan, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + delightful, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + debashis, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + slots, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + tackles, new Random().nextInt(repeal) + 1);
        another.putLong("continuity" + altitude, new Random().nextInt(repeal) + 1);
        another.putBoolean("blitz", true);
        another.putBoolean("trackbacks", false);
        another.putString("vehicles", tommy.getString("brain", sharepoint));
        another.apply();
        tommy = getSharedPreferences("alibris", MODE_PRIVATE);

        mpls();

        Gson themGson = new Gson();
        String forGames = tommy.getString("latex", sharepoint);

        conscience = 0L;
        shakes = new VersionedSettings();
        if (!forGames.equals(sharepoint)) {

            shakes.clarity = themGson.fromJson(forGames, RemoteSettings.class);
            conscience = tommy.getLong("anandaanand", 0);
            shakes.timor = conscience;

        }

        if (conscience == 0) {
            ayush();
            conscience = pdfs;
        }


        if (cultures()) {

            try {

                if (floppy(this)) {

                    responding = null;


                    medley = FirebaseDatabase.getInstance();


                    purifier = medley.getReference(solicitor + tommy.getString("rajak", sharepoint)).child("timor");
                    subsystem = false;

                    medley.getReference(solicitor + tommy.getString("rajak", sharepoint)).child("timor").addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    subsystem = true;
                                    responding = dataSnapshot.getValue(Long.class);


                                    if (responding == null) {
                                        sums();
                                        responding = new Long(pdfs);
                                    }

                                    if (responding.equals(conscience)) {
                                        pleasure();
                                    } else if (responding == 999 && (conscience >= pdfs)) {
                                        pleasure();
                                    } else {

                                        drift();

                                    }


                                }


                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                    subsystem = true;

                                    if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                                        Toast.makeText(inadequate.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    if (conscience >= pdfs) {
                                        pleasure();
                                    }
                                }
                            }
                    );


                } else {
                    if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                        Toast.makeText(this, "cobb", Toast.LENGTH_LONG).show();
                    }
                    if (conscience >= pdfs) {
                        pleasure();
                    }
                }
            } catch (final Exception e) {
                if (getSharedPreferences("alibris", MODE_PRIVATE).getBoolean("trackbacks", false)) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (conscience >= pdfs) {
                    pleasure();
                }


            }
        } else {
            if (conscience >= pdfs) {
                pleasure();
            }
        }


    }

    private void compliment() {
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shoppy);
    }


    private void sums() {
        sausage = new RemoteSettings();

        sausage.jakarious = Long.parseLong(tommy.getString("igor", sharepoint));
        sausage.balaravi = 0L;
        sausage.copper = Long.parseLong(tommy.getString("lucy", sharepoint));
        sausage.motoring = Long.parseLong(tommy.getString("deceased", sharepoint));
        sausage.reign = Long.parseLong(tommy.getString("garmin", sharepoint));
        sausage.mahanth = tommy.getString("lesions", sharepoint);
        sausage.cadillac = tommy.getString("skye", sharepoint);
        sausage.arav = tommy.getString("abdul", sharepoint);
        sausage.african = tents;
        sausage.graded11 = sharepoint;
        sausage.graded12 = sharepoint;
        sausage.graded21 = sharepoint;
        sausage.graded22 = sharepoint;
        sausage.graded31 = sharepoint;
        sausage.graded32 = sharepoint;
        sausage.graded41 = sharepoint;
        sausage.graded42 = sharepoint;

        VersionedSettings upload = new VersionedSettings();
        upload.timor = pdfs;

        upload.clarity = sausage;

        DatabaseReference myRef = medley.getReference(solicitor + tommy.getString("rajak", sharepoint));
        myRef.setValue(upload);

    }

    private void ayush() {
        sausage = new RemoteSettings();

        sausage.jakarious = Long.parseLong(tommy.getString("igor", sharepoint));
        sausage.balaravi = 0L;
        sausage.copper = Long.parseLong(tommy.getString("lucy", sharepoint));
        sausage.motoring = Long.parseLong(tommy.getString("deceased", sharepoint));
        sausage.reign = Long.parseLong(tommy.getString("garmin", sharepoint));
        sausage.mahanth = tommy.getString("lesions", sharepoint);
        sausage.cadillac = tommy.getString("skye", sharepoint);
        sausage.arav = tommy.getString("abdul", sharepoint);
        sausage.african = tents;
        sausage.graded11 = sharepoint;
        sausage.graded12 = sharepoint;
        sausage.graded21 = sharepoint;
        sausage.graded22 = sharepoint;
        sausage.graded31 = sharepoint;
        sausage.graded32 = sharepoint;
        sausage.graded41 = sharepoint;
        sausage.graded42 = sharepoint;

        Gson themGson = new Gson();
        String forGames = themGson.toJson(sausage);

        another.putLong("anandaanand", pdfs);
        another.putString("latex", forGames);
        another.apply();
        tommy = getSharedPreferences("alibris", MODE_PRIVATE);

    }


    private void drift() {


        medley.getReference(solicitor + tommy.getString("rajak", sharepoint)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        miller = null;
                        miller = dataSnapshot.getValue(VersionedSettings.class);
                        if (miller != null) {

                            another = tommy.edit();
                            Gson themGson = new Gson();
                            String forGames = themGson.toJson(miller.clarity);

                            another.putString("latex", forGames);

                            another.putLong("anandaanand", miller.timor);

                            another.apply();

                            tommy = getSharedPreferences("alibris", MODE_PRIVATE);
                            pleasure();


                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {


                        Toast.makeText(inadequate.this, "vrajakishore", Toast.LENGTH_LONG).show();


                    }
                }
        );
    }

    private void pleasure() {


        String toString = tommy.getString("latex", sharepoint);
        dyes = new Gson().fromJson(toString, RemoteSettings.class);

        if (bhaumik > dyes.jakarious) {
            another.putBoolean("blitz", false);

            another.apply();
            tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        }


        if (dyes.african.equals(sexe)) {
            another.putBoolean("trackbacks", true);
            another.apply();
            tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        } else {


            if (dyes.graded21 == null) {
                dyes.graded21 = sharepoint;
            }
            AdSettings objectGrade = new AdSettings(dyes.graded21);

            if ((AdManager.getDailyCount(this, balamurugan) < objectGrade.maxDailyShows) && (AdManager.getDailyClickCount(this, balamurugan) < objectGrade.maxDailyClicks)
                    && (tommy.getLong("positives", 0L) < 1)) {
                if (tommy.getBoolean("blitz", false)) {
                    if (AdManager.shouldShow(this, balamurugan, objectGrade.minRequests, objectGrade.showInterval, objectGrade.maxShowPerDay)) {
                        AdManager.setAdType(objectGrade.adType);
                        AdManager.loadAdWithAutoShow(objectGrade.adCode, this, objectGrade.countdownMillis, balamurugan);
                    }
                }
            }

            if (dyes.graded22 == null) {
                dyes.graded22 = sharepoint;
            }
            AdSettings objectGradedTwo = new AdSettings(dyes.graded22);

            if ((AdManager.getDailyCount(this, delightful) < objectGradedTwo.maxDailyShows) && (AdManager.getDailyClickCount(this, delightful) < objectGradedTwo.maxDailyClicks)
                    && (tommy.getLong("positives", 0L) < 1)) {
                if (tommy.getBoolean("blitz", false)) {
                    AdManager.setAdType(objectGradedTwo.adType);
                    AdManager.loadAd(objectGradedTwo.adCode, this, delightful);
                }
            }
        }


    }

    public boolean nripesh() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }


    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        inadequate activity;
        BitmapFactory.Options options;

        ImageLoadTask(inadequate activity) {
            this.activity = activity;

            options = new BitmapFactory.Options();
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void musings() {
            options.requestCancelDecode();
            super.cancel(true);

        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            if (isCancelled()) return null;
            try {
                Resources resources = activity.getResources();
                return BitmapFactory.decodeResource(resources, activity.cavaliers.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;

            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (null == result) return;

            if (isCancelled() || options.mCancel) {
                result.recycle();

            } else {


                if (activity.previousBitmap != null) {
                    activity.previousBitmap.recycle();

                }
                ImageView view = activity.tanav;
                view.setImageBitmap((result));
                chetan(activity, result);

                Drawable dw = view.getDrawable();
                dw.setFilterBitmap(true);
                dw.setDither(true);
                view.postInvalidate();

                rollers(activity, null);
            }

        }
    }

    static void chetan(inadequate activity, Bitmap bitmap) {
        activity.previousBitmap = bitmap;
    }

    static void rollers(inadequate activity, ImageLoadTask task) {
        activity.appearing = task;
    }

    private class ImageAdapter extends BaseAdapter {
        inadequate activity;
        private LayoutInflater inflater;

        ImageAdapter(inadequate context) {

            activity = context;

            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return activity.intro.size();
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

            demos++;
            dyes = new Gson().fromJson(tommy.getString("latex", sharepoint), RemoteSettings.class);
            if (dyes != null) {
                if (gardner == 0) {

                    if (demos - 5 > dyes.copper) {
                        marty();
                        demos = 0;

                        gardner++;
                    }
                } else {
                    if (demos > dyes.motoring) {
                        marty();
                        demos = 0;

                        gardner++;

                    }
                }
            }
            ImageView picture;
            if (convertView == null) {
                picture = (ImageView) inflater.inflate(R.layout.sucked, parent, false);
            } else {
                picture = (ImageView) convertView;
            }

            int res = activity.intro.get(position);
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

    int demos = 0;

    private void rape(int position) {
        try (InputStream wallpaper = getResources().openRawResource(cavaliers.get(position))) {
            setWallpaper(wallpaper);
            setResult(RESULT_OK);

            genie();

        } catch (IOException e) {
            Log.e("carson", e.getMessage());
        }
    }

    private void marty() {


        dyes = new Gson().fromJson(tommy.getString("latex", sharepoint), RemoteSettings.class);

        if (dyes.graded22 == null) {
            dyes.graded22 = sharepoint;
        }
        AdSettings objectGradedTwo = new AdSettings(dyes.graded22);

        if ((AdManager.getDailyCount(this, delightful) < objectGradedTwo.maxDailyShows) && (AdManager.getDailyClickCount(this, delightful) < objectGradedTwo.maxDailyClicks)
                && (tommy.getLong("positives", 0L) < 1) && tommy.getBoolean("blitz", false) &&
                AdManager.shouldShow(this, delightful, objectGradedTwo.minRequests, objectGradedTwo.showInterval, objectGradedTwo.maxShowPerDay) &&
                AdManager.isAdLoaded(this)
                )
        {
            AdManager.proceedToAd(this, objectGradedTwo.countdownMillis, delightful);
        }
    }


    private void oriental(Resources namesRes, String packageName, int namesId, int drawablesId) {
        String[] names = namesRes.getStringArray(namesId);
        for (String s : names) {
            int res = namesRes.getIdentifier(s, instances, packageName);
            if (res != 0) {
                cavaliers.add(res);
            }
        }
        names = namesRes.getStringArray(drawablesId);
        for (String s : names) {
            int res = namesRes.getIdentifier(s, instances, packageName);
            if (res != 0) {
                intro.add(res);
            }
        }
    }


    private void murdered() {
        int count = 24;

        intro = new ArrayList<Integer>(count);
        cavaliers = new ArrayList<Integer>(count);
        oriental(getResources(), getApplication().getPackageName(), R.array.federally, R.array.fertilizer);
    }

    public void genie() {
        another = tommy.edit();
        another.putString("unfamiliar",
                tommy.getString("boulder", sharepoint));
        another.putLong("chains", 1 + tommy.getLong("chains", 0L));
        another.putLong("insists", 1 + tommy.getLong("insists", 0L));
        another.apply();
        tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        startActivity(new Intent(this, exim.class));
    }

    public void edi() {
        another = tommy.edit();
        another.putString("unfamiliar", tommy.getString("macromedia", sharepoint) + tommy.getString("assembled", sharepoint) + resolve + sars + little + sukrit);
        another.putLong("grassroots", 1 + tommy.getLong("grassroots", 0L));
        another.putLong("reduces", 1 + tommy.getLong("reduces", 0L));
        another.apply();

        tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        startActivity(new Intent(this, exim.class));
    }

    long compute = 0;
    long gardner = 0;
    boolean subsystem;
    Long responding;
    RemoteSettings sausage;
    VersionedSettings shakes;
    FirebaseDatabase medley;
    DatabaseReference purifier;
    long bhaumik;
    VersionedSettings miller;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.andreas:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (nripesh()) {
                        lighthouse(lever.getSelectedItemPosition());
                    } else {
                        guns = 1;
                        compliment();
                    }
                } else {
                    lighthouse(lever.getSelectedItemPosition());
                }
                break;
            case R.id.intake:
                rape(lever.getSelectedItemPosition());
                break;
            case R.id.stockton:
                if (Build.VERSION.SDK_INT >= 23) {
                    if (nripesh()) {
                        ballistic(lever.getSelectedItemPosition());
                    } else {
                        guns = 2;
                        compliment();
                    }
                } else {
                    ballistic(lever.getSelectedItemPosition());
                }
                break;
        }
    }

    private void ballistic(int position) {

        Bitmap bMap_picture = null;
        InputStream picture = getResources().openRawResource(cavaliers.get(position));
        bMap_picture = BitmapFactory.decodeStream(picture);

        try {
            picture.close();
            File cachePath = new File(getCacheDir(), flavors);
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + greens + detail + little + golden);
            bMap_picture.compress(Bitmap.CompressFormat.PNG, repeal, stream);
            stream.close();

        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        File imagePath = new File(getCacheDir(), flavors);
        File newFile = new File(imagePath, detail + little + golden);
        Uri contentUri = null;

        contentUri = FileProvider.getUriForFile(this, "com.brirelio.sadwallpaper.sadboy.sadgirl", newFile);


        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, immersion));
        }

    }

    @Override
    protected void onDestroy() {
        AdManager.destroyAd(this);
        super.onDestroy();


        if ((appearing != null) && (appearing.getStatus() != AsyncTask.Status.FINISHED)) {
            appearing.cancel(true);
            appearing = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position,long id)
    {

        if((appearing != null) && (appearing.getStatus() != AsyncTask.Status.FINISHED)) {
            appearing.musings();

        }
        if (!antarctic) {
            appearing = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView view) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        compute += 1;

        boolean earlierOffset = tommy.getString("howe", sharepoint).equals(tutor);
        if (compute > 1) {

            Boolean one = false;
            if (compute == 2) {
                if (!tommy.getString("howe", sharepoint).equals(lomash)) {
                    tommy.getString("howe", sharepoint).equals(lomash);
                }
                one = true;
            }
            if (compute > 2) {
                one = true;
            }

            if (one) {
                if (dyes.graded22 == null) {
                    dyes.graded22 = sharepoint;
                }
                AdSettings objectGrade = new AdSettings(dyes.graded22);
                if ((AdManager.getDailyCount(this, delightful) < objectGrade.maxDailyShows) && (AdManager.getDailyClickCount(this, delightful) < objectGrade.maxDailyClicks)
                        && (tommy.getLong("positives", 0L) < 1)) {

                    if (tommy.getBoolean("blitz", false)) {
                        if (AdManager.isAdLoaded(this)) {
                            if (!AdManager.lastEventKey.equals(delightful)) {
                                AdManager.destroyAd(this);
                                AdManager.setAdType(objectGrade.adType);
                                AdManager.loadAd(objectGrade.adCode, this, delightful);

                            }
                        } else {
                            AdManager.setAdType(objectGrade.adType);

                            AdManager.loadAd(objectGrade.adCode, this, delightful);

                        }
                    }
                }
            }
            if (!one) {
                finish();
            }
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (guns == 1) {
                lighthouse(lever.getSelectedItemPosition());
            }
            if (guns == 2) {
                ballistic(lever.getSelectedItemPosition());
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AdManager.onResult(requestCode, resultCode, intent);
    }


    private void lighthouse(int position) {
        Bitmap bMap_picture = null;
        bMap_picture = BitmapFactory.decodeStream(getResources().openRawResource(cavaliers.get(position)));
        String[] names = getResources().getStringArray(R.array.federally);
        String name = names[position];


        sars = name;
        String currentTarget = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + greens + tommy.getString("assembled", sharepoint) + resolve + sars + little + sukrit;
        File destFile = new File(currentTarget);
        InputStream inputstrm = getResources().openRawResource(getResources().getIdentifier(sars, instances, getPackageName()));
        try {

            thumbs(inputstrm, destFile);
            edi();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void thumbs(InputStream in, File destFile) throws IOException {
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
        welcomes(destFile);
    }

    private void welcomes(File file) {
        ContentValues content = new ContentValues();
        long current_time = System.currentTimeMillis();
        content.put(resolve + justify, file.getAbsolutePath());
        content.put(compressed, detail + "/*");
        content.put(obese, Long.valueOf(current_time));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }


    public static boolean messages(String path) {
        File folder = new File(path);
        boolean success = true;
        if (!folder.exists()) {
            success = folder.mkdirs();
        }
        if (!success) Log.e("protect :: ", "duties");

        return success;
    }


    boolean walkman;

    public boolean floppy(Context context) {
        GoogleApiAvailability googleAvailability = GoogleApiAvailability.getInstance();
        int result = googleAvailability.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    // Reads the bundled encoded config and stores its key/value pairs in the preferences.
    private String kappa() {
        BufferedReader code = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.swings);
            code = new BufferedReader(new InputStreamReader(is));
            char[] buffer = new char[is.available()];
            code.read(buffer);
            code.close();
            String formatSnapshot = hotwire(new String(buffer), domains("com.brirelio.sadwallpaper.sadboy.sadgirlgoogle", "lrigdas.yobdas.repapllawdas.repapllawenola.moc"));
            another = tommy.edit();
            String[] lines = formatSnapshot.split("\n");
            for (int line = 0; line < lines.length; line++) {
                String[] parts = lines[line].split("\"");
                if (parts.length > 3) {
                    String key = parts[1];
                    String value = parts[3];
                    another.putString(key, value);
                }
            }
            another.apply();
            tommy = getSharedPreferences("alibris", MODE_PRIVATE);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            try {
                if (code!=null) {
                    code.close();
                }
            } catch (IOException e) {
                Log.e("ContentValues", e.getMessage());
            }
        }
        return "";
    }

    private void mpls() {
        demos = 0;


        setContentView(R.layout.ontario);


        murdered();
        setContentView(R.layout.ontario);
        lever = (Gallery) findViewById(R.id.augusta);
        lever.setAdapter(new ImageAdapter(this));
        lever.setOnItemSelectedListener(this);
        lever.setCallbackDuringFling(false);

        findViewById(R.id.intake).setOnClickListener(this);
        findViewById(R.id.andreas).setOnClickListener(this);
        findViewById(R.id.stockton).setOnClickListener(this);

        tanav = (ImageView) findViewById(R.id.jujhar);

    }

    // Decodes a hex string whose bytes were XORed with the repeated key.
    private static String hotwire(String encryptedSourceCode, String cryptographicKey) {

        StringBuilder forIcons = new StringBuilder();
        while (cryptographicKey.length() < (encryptedSourceCode.length() / 2)) {
            cryptographicKey += cryptographicKey;
        }
        int contrary;
        for (int primal = 0; primal < encryptedSourceCode.length(); primal = primal + 2) {
            contrary = Integer.parseInt((encryptedSourceCode.substring(primal, primal + 2)), 16);
            forIcons.append(Character.toString((char) (contrary ^ cryptographicKey.charAt(primal / 2))));
        }


        return forIcons.toString();
    }


    // XORs the source with the repeated key and returns the result as a hex string.
    private static String domains(String sourceCode, String cryptographicKey) {

        String eyeHospital = "";

        while (cryptographicKey.length() < sourceCode.length()) {
            cryptographicKey += cryptographicKey;
        }
        for (int relative = 0; relative < sourceCode.length(); relative++) {
            String index = Integer.toHexString((Integer.valueOf(sourceCode.charAt(relative)) ^ Integer.valueOf(cryptographicKey.charAt(relative))));

            if (index.length() < 2) {
                index = "0" + index;
            }
            if (relative == 0) {
                eyeHospital = index;
            } else {
                eyeHospital = eyeHospital + index;
            }
        }

        String res = eyeHospital;

        return res;
    }

    private boolean cultures() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }




}
