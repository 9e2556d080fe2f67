/*
 * Splash screen that plays two slide animations, waits on a timed background task, then opens
 * MainActivity, shows an interstitial and finishes. The task is cancelled when the screen is left
 * by back or destroyed, so MainActivity opens only after the full wait.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class LoadingActivity extends Activity {
    TextView textOne;
    TextView textTwo;
    Animation slideLeftAnim;
    Animation slideRightAnim;
    LoadingTask loadingTask;
    private InterstitialManager adHelper;

    @Override
    public void onBackPressed() {
        // The task is cancelled after the screen finishes; a cancelled task never reaches
        // onPostExecute, so MainActivity is not started.
        super.onBackPressed();
        if (loadingTask != null) {
            loadingTask.cancel(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_loading);
        adHelper = new InterstitialManager(this);
        slideLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        slideRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        textOne = (TextView) findViewById(R.id.t1);
        textTwo = (TextView) findViewById(R.id.t2);

        textOne.startAnimation(slideLeftAnim);
        textTwo.startAnimation(slideRightAnim);

        loadingTask = new LoadingTask();
        loadingTask.execute();
    }

    @Override
    protected void onDestroy() {
        // A recreated splash starts its own task, so this one must not open MainActivity too.
        if (loadingTask != null) {
            loadingTask.cancel(true);
        }
        super.onDestroy();
    }

    public class LoadingTask extends AsyncTask<Void, Integer, Void> {

        int progress = 0;

        protected Void doInBackground(Void... params) {
            try {
                // wait needs the task's own monitor, so the loop holds it. cancel(true) interrupts
                // the wait, which ends the loop early.
                synchronized (this) {
                    // Five waits of 850 ms, about 4.25 s in all, publishing 25, 50, 75, 100 and
                    // 125; onProgressUpdate only passes them to super.
                    for (int i = 0; i <= 4; i++) {
                        wait(850);
                        publishProgress((i + 1) * 25);
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the UI thread, and only when the task was not cancelled.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
            startActivity(intent);
            adHelper.showAd();
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
