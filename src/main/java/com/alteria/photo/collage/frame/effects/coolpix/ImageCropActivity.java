/*
 * Lets the user crop and rotate one image, writes the crop to a temp JPEG and returns its path to
 * the caller. onCreate reads the screen size and prepares the temp file before loading the image
 * named in the imageCropPath extra. This order matters because the load size comes from the screen
 * and the crop button writes to that file. A finished crop sets RESULT_OK with the path under
 * imageUri2; cancel, back and a failed write return no result.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.edmodo.cropper.CropImageView;
import com.alteria.photo.collage.frame.effects.coolpix.util.BitmapLoader;
import com.alteria.photo.collage.frame.effects.coolpix.util.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropActivity extends Activity implements View.OnClickListener {

    private CropImageView cropView;
    /**
     * Filled by readScreenSize from the default display; they set both the load bound and the size
     * the bitmap is fitted to.
     */
    private int screenWidth, screenHeight;

    private File tempFile;
    private AdView adView;
    private InterstitialManager adHelper;

    private void readScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        try {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses temp.jpg in the app's temp folder on external storage when it is mounted, otherwise
     * in internal files. An existing file is kept and overwritten on each crop.
     */
    private void prepareTempFile() {
        String savepath = Environment.getExternalStorageDirectory().toString();
        File tempDir = new File(savepath + "/" + getString(R.string.app_name) + "/temp");
        boolean success = true;
        if (!tempDir.exists()) {
            success = tempDir.mkdirs();
        }
        String externalStorageState = Environment.getExternalStorageState();
        // If the temp folder cannot be made, the app's internal files dir is used too.
        if (success) {
            if (Environment.MEDIA_MOUNTED.equals(externalStorageState)) {
                tempFile = new File(tempDir + "/", "temp.jpg");
            } else {
                tempFile = new File(getFilesDir(), "temp.jpg");
            }
            if (!tempFile.exists()) {
                try {
                    tempFile.createNewFile();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            tempFile = new File(getFilesDir(), "temp.jpg");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cropbtn:
                // Overwrites temp.jpg with the crop at JPEG quality 90. A failed write is logged
                // and closes the screen with no result, as cancel does.
                Bitmap bitmap = cropView.getCroppedImage();
                try {
                    FileOutputStream out = new FileOutputStream(tempFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                    break;
                }
                Intent data = new Intent();
                data.putExtra("imageUri2", tempFile.getAbsolutePath());
                setResult(Activity.RESULT_OK, data);
                // The interstitial is shown before finish, after the result is already set.
                adHelper.showAd();
                finish();
                break;
            case R.id.rotateleftbtn:
                // Rotating 270 degrees clockwise is a quarter turn to the left.
                cropView.rotateImage(270);
                break;
            case R.id.rotaterightbtn:
                cropView.rotateImage(90);
                break;
            case R.id.cancelbtn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crop_image_activity);
        readScreenSize();
        prepareTempFile();
        adView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
        adHelper = new InterstitialManager(this);
        cropView = (CropImageView) findViewById(R.id.CropImageView);
        // A 10:10 ratio asks for a square crop box.
        cropView.setAspectRatio(10, 10);
        Bundle extras = getIntent().getExtras();
        String imageUri = extras.getString("imageCropPath");
        // The shorter screen side divided by 0.55 is passed as the maximum width and height to the
        // loader. On a 1080x1920 screen that is 1080 / 0.55, truncated to 1963.
        int maxSize = (int) (Math.min(screenWidth, screenHeight) / 0.55);
        // With no path the crop view stays empty, and a load error is only logged.
        if (imageUri != null) {
            Uri uri = Uri.parse(imageUri);
            Bitmap b = null;
            try {
                b = BitmapLoader.loadBitmap(getBaseContext(), uri, maxSize, maxSize);
                Bitmap bitmap = BitmapScaler.scale(b, screenWidth, screenHeight, BitmapScaler.ScaleMode.FIT);
                cropView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        findViewById(R.id.cropbtn).setOnClickListener(this);
        findViewById(R.id.rotateleftbtn).setOnClickListener(this);
        findViewById(R.id.rotaterightbtn).setOnClickListener(this);
        findViewById(R.id.cancelbtn).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
