/*
 * Shows a full-screen, centred white message passed in the intent. When a positive timeout is
 * given, it finishes after that delay with RESULT_OK and an empty extra under the key read from
 * the "madur" preference. On creation it writes the "ithaca" value into "howe", the same value
 * exim loads as countdownMarker, so exim stays open when it resumes after this screen.
 */
package com.brirelio.sadwallpaper.sadboy.sadgirl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class favored extends Activity {
    Bundle extras;
    String resultKey;
    SharedPreferences prefs;
    long timeoutMillis;
    String message;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        extras = getIntent().getExtras();
        // Without extras the timeout is 0, so no timer starts and the screen closes only by other
        // means.
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = extras.getLong("antigen");
            message = extras.getString("vehicles");
        }

        prefs = getSharedPreferences("alibris", MODE_PRIVATE);

        resultKey = prefs.getString("madur", "");

        prefs.edit().putString("howe", prefs.getString("ithaca", "")).apply();

        // requestWindowFeature must run before setContentView, which is why the window is set up
        // before the layout is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout layout = new RelativeLayout(this);

        TextView display = new TextView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layout.setLayoutParams(layoutParams);
        display.setText(message);
        display.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        display.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        center.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layout.addView(display, center);

        setContentView(layout);

        if (timeoutMillis > 0) {
            //Timer
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent data = new Intent();
                    data.putExtra(resultKey, "");
                    setResult(RESULT_OK, data);
                    favored.this.finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling setResult and finish after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
