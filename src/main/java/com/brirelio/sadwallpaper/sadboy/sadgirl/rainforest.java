/*
 * Shows a black screen of eight linked entries whose labels and link suffixes all come from the
 * "alibris" shared preferences, and offers a share action from the options menu. onCreate loads
 * preference strings into fields that onOptionsItemSelected and openStorePage reuse later, so those
 * methods rely on onCreate having run first. After building the views it parses a JSON preference
 * into RemoteSettings, builds an AdSettings from its graded41 text, and calls AdManager.setAdType and
 * AdManager.loadAdWithAutoShow only when several AdManager checks and stored flags all pass. Activity
 * results are handed to AdManager.onResult.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class rainforest
extends Activity {
    /**
     * Every label and link piece on this screen is read from this preferences handle, opened in
     * onCreate.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Default value for every preference lookup; it is set in onCreate before any read.
     */
    String empty;
    String otherAppsMarker;
    /**
     * Passed as the second argument to each AdManager check and to AdManager.loadAdWithAutoShow.
     */
    String otherAppsAdEvent;
    /**
     * Prefix that openStorePage puts in front of an entry's key value to build the app link.
     */
    String storeLinkPrefix;
    /**
     * Used twice: as the fallback link prefix in openStorePage and as the start of the shared text.
     */
    String webLinkPrefix;
    String urlPrefix;
    String framework;
    /**
     * Package name that openStorePage looks for among the activities able to open the link.
     */
    String targetPackage;
    /**
     * Used as the MIME type of the share intent.
     */
    String shareType;
    String namePrefix;

    /**
     * Has the public View-argument signature Android needs for a layout onClick handler, and only
     * finishes the activity, like the princess button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.containers);
        Button closeButton = findViewById(R.id.princess);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                rainforest.this.finish();
            }
        });

        prefs = getSharedPreferences("alibris", MODE_PRIVATE);
        empty = "";
        otherAppsMarker = prefs.getString("sanyog", empty);
        otherAppsAdEvent=prefs.getString("ample", empty);
        storeLinkPrefix=prefs.getString("waterfront", empty);
        webLinkPrefix=prefs.getString("patrons", empty);
        urlPrefix=prefs.getString("thoughts", empty);
        framework=prefs.getString("handles", empty);
        targetPackage=prefs.getString("harding", empty);
        shareType=prefs.getString("cognitive", empty);
        namePrefix=prefs.getString("forget", empty);
        // Copies the "sanyog" value, or the default when missing, to "howe"; apply writes in the
        // background without blocking onCreate.
        prefs.edit().putString("howe", otherAppsMarker).apply();
        TextView heading=findViewById(R.id.brushed);
        // Each of the eight entries repeats one pattern: a title from its own key, a caption from
        // the shared "gifts" key, and an image whose click passes a per-entry key value to
        // openStorePage.
        heading.setText(prefs.getString("lifecycle",empty));
        TextView title1=findViewById(R.id.monoclonal);
        title1.setText(prefs.getString("toyota",empty));
        ImageView image1=findViewById(R.id.traps);
        TextView caption1=findViewById(R.id.adil);
        caption1.setText(prefs.getString("gifts",empty));
        image1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The key is read when the image is tapped, not at setup, so a later change to
                // that preference takes effect.
                openStorePage(rainforest.this,prefs.getString("kotijit",empty));
            }
        });
        TextView title2=findViewById(R.id.granada);
        title2.setText(prefs.getString("lance",empty));
        ImageView image2=findViewById(R.id.patch);
        TextView caption2=findViewById(R.id.dial);
        caption2.setText(prefs.getString("gifts",empty));
        image2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("headsets",empty));
            }
        });
        TextView title3=findViewById(R.id.objective);
        title3.setText(prefs.getString("aslam",empty));
        ImageView image3=findViewById(R.id.majors);
        TextView caption3=findViewById(R.id.compulsory);
        caption3.setText(prefs.getString("gifts",empty));
        image3.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("muscular",empty));
            }
        });
        TextView title4=findViewById(R.id.bird);
        title4.setText(prefs.getString("thrillers",empty));
        ImageView image4=findViewById(R.id.humphrey);
        TextView caption4=findViewById(R.id.hawthorne);
        caption4.setText(prefs.getString("gifts",empty));
        image4.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("late",empty));
            }
        });
        TextView title5=findViewById(R.id.firstly);
        title5.setText(prefs.getString("katie",empty));
        ImageView image5=findViewById(R.id.examiner);
        TextView caption5=findViewById(R.id.norway);
        caption5.setText(prefs.getString("gifts",empty));
        image5.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("treaty",empty));
            }
        });
        TextView title6=findViewById(R.id.signs);
        title6.setText(prefs.getString("encoder",empty));
        ImageView image6=findViewById(R.id.inter);
        TextView caption6=findViewById(R.id.arcadia);
        caption6.setText(prefs.getString("gifts",empty));
        image6.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("spatial",empty));
            }
        });
        TextView title7=findViewById(R.id.angola);
        title7.setText(prefs.getString("sunflower",empty));
        ImageView image7=findViewById(R.id.nirad);
        TextView caption7=findViewById(R.id.dishen);
        caption7.setText(prefs.getString("gifts",empty));
        image7.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("adapter",empty));
            }
        });
        TextView title8=findViewById(R.id.marry);
        title8.setText(prefs.getString("quietly",empty));
        ImageView image8=findViewById(R.id.kyocera);
        TextView caption8=findViewById(R.id.jour);
        caption8.setText(prefs.getString("gifts",empty));
        image8.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                openStorePage(rainforest.this,prefs.getString("twin",empty));
            }
        });
        RelativeLayout layout=findViewById(R.id.mainLL);
        layout.setBackgroundColor(Color.BLACK);

        String json=prefs.getString("latex",empty);
        Gson gson = new Gson();
        // Only the graded41 field of the parsed RemoteSettings object is used here.
        RemoteSettings settings=gson.fromJson(json,RemoteSettings.class);
        String otherAppsGrade=settings==null?null:settings.graded41;
        // A null graded41 becomes empty, so AdSettings gets a non-null string; splitting it gives
        // one token, which leaves every limit zero.
        if(otherAppsGrade==null){
            otherAppsGrade="";
        }

        // AdManager.init runs on every create, before any of the checks below.
        AdManager.init(this);
        AdSettings otherAppsAd=new AdSettings(otherAppsGrade);

        // Both AdManager counts must be below their limits; with the all-zero parse, the condition
        // holds only if those calls return negative values.
        if(AdManager.getDailyCount(this,otherAppsAdEvent)<otherAppsAd.maxDailyShows&&AdManager.getDailyClickCount(this,otherAppsAdEvent)<otherAppsAd.maxDailyClicks){
            // Also requires "positives" to be zero or missing and "blitz" to be stored as true.
            if(prefs.getLong("positives",0)<1 && prefs.getBoolean("blitz",false)){
                // showInterval reaches this call as at least 1 whenever the text parsed fully, because
                // AdSettings clamps it.
                if(AdManager.shouldShow(this,otherAppsAdEvent,otherAppsAd.minRequests,otherAppsAd.showInterval,otherAppsAd.maxShowPerDay)){
                    AdManager.setAdType(otherAppsAd.adType);
                    AdManager.loadAdWithAutoShow(otherAppsAd.adCode,this,otherAppsAd.countdownMillis,otherAppsAdEvent);
                }
            }
        }

    }


    //ActionBar and MenuItems

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.freshly, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Builds the share intent from fields set in onCreate.
        if(id==R.id.action_share){
            Intent share=new Intent();
            share.setAction(Intent.ACTION_SEND);
            // The text is webLinkPrefix followed directly by this app's package name.
            share.putExtra(Intent.EXTRA_TEXT, webLinkPrefix+getPackageName());
            share.setType(shareType);
            startActivity(share);
            return true;
        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    protected void onPause(){

        super.onPause();

    }

    protected void onResume(){

        super.onResume();

    }

    /**
     * Builds a view intent for storeLinkPrefix plus name and asks the package manager which activities
     * can handle it. The first activity from package targetPackage is targeted explicitly and started;
     * when none matches, webLinkPrefix plus name is opened with a plain view intent so the system
     * picks a handler.
     */
    public void openStorePage(Context context,String name) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeLinkPrefix+name));
        PackageManager pm = context.getPackageManager();
        boolean found = false;
        // Flags 0 means no extra filtering of the match list.
        List<ResolveInfo> resInfos = pm.queryIntentActivities(sendIntent, 0);
        for (ResolveInfo resInfo : resInfos) {
            String packageName = resInfo.activityInfo.applicationInfo.packageName;
            // Only an exact package-name match counts, and the loop stops at the first one.
            if (packageName.equals(targetPackage)) {
                ComponentName comp = new ComponentName(
                        resInfo.activityInfo.applicationInfo.packageName,
                        resInfo.activityInfo.name);
                // These flags start the target in its own task, reset that task if needed, and
                // clear activities above it.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendIntent.setComponent(comp);
                context.startActivity(sendIntent);
                found = true;
                break;
            }
        }
        if (!found) {
            // No matching app installed: open the fallback link instead
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLinkPrefix+name));
            context.startActivity(browserIntent);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on unchanged, whatever the request code.
        AdManager.onResult(requestCode,resultCode,data);
    }
}
