/*
 * Runs the free-form collage screen. The user picks a background pattern or colour, adds stickers,
 * text and photos onto a drawing area, and then saves the visible layout as a JPEG. In onClick
 * each button tap sets a numeric mode, swaps the adapter of one shared Gallery and highlights the
 * chosen button. A later tap in that gallery is handled by onItemClick according to that mode.
 * Picked photos are copied into one temp file, which is handed to the image editor and later
 * reused as the staging file when saving. onCreate must run first, because it creates that temp
 * file and binds the views the other methods use.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alteria.photo.collage.frame.effects.coolpix.multitouch.photosortr.PhotoSortrView;
import com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch.StickerItem;
import com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch.TouchItem;
import com.alteria.photo.collage.frame.effects.coolpix.text.TextActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class FreeCollageActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * One strip of thumbnails shared by patterns, colours and stickers; its adapter is replaced
     * whenever the mode changes.
     */
    private Gallery gallery;
    /**
     * Chooses what a gallery tap does: 6 sets a pattern background, 5 adds a sticker and 2 sets a
     * background colour. Any other value makes taps do nothing.
     */
    private int mode;
    private RelativeLayout layout;
    /**
     * Staging file created in onCreate and deleted in onDestroy. It receives picked photos and the
     * rendered collage before the copy to its final place.
     */
    private File tempFile;
    /**
     * Set to the newest instance in onCreate and returned by getInstance, so other code can reach
     * the live screen, for example to call addSticker.
     */
    static FreeCollageActivity instance;
    private AdView adView;
    private InterstitialManager adHelper;

    public static FreeCollageActivity getInstance() {
        return instance;
    }

    private PhotoSortrView photoSorter;

    /**
     * Grows with each added sticker; the whole list is handed to the sorter view on every add.
     */
    private ArrayList<TouchItem> stickers = new ArrayList<TouchItem>();

    /**
     * Set once the save button is used. From then on the back key leaves without the exit dialog,
     * and each save opens the share screen.
     */
    private boolean shareAfterSave = false;

    /**
     * Copies in 1 KB chunks until read returns 0 or less. Both streams are closed in the finally
     * block even when a read or write throws, and the IOException still reaches the caller.
     */
    private void copyFile(File src, File dest)
            throws IOException {
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            in.close();
            if (out != null)
                out.close();
        }
    }

    /**
     * Unlike copyFile, this stops only at end of stream (-1) and leaves both streams open, so the
     * caller must close them.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] bytes = new byte[1024];
        int read;
        while ((read = in.read(bytes)) != -1) {
            out.write(bytes, 0, read);
        }
    }

    /**
     * Renders the collage area to a bitmap, writes it as JPEG into the temp file, then copies that
     * file to its public location. It then rescans media and, when shareAfterSave is set, opens
     * the share screen with the saved path. Each failure path turns the drawing cache off and
     * shows a toast before returning.
     */
    private void saveCollage() {
        // The drawing cache must be on before getDrawingCache. It is switched off again after the
        // copy, or when the save fails.
        layout.setDrawingCacheEnabled(true);
        Bitmap bitmap = layout.getDrawingCache(true);
        try {
            FileOutputStream out = new FileOutputStream(tempFile);
            // Quality 90 on the 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            layout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // increase counter
        SharedPreferences shared = PreferenceManager
                .getDefaultSharedPreferences(FreeCollageActivity.this);
        // The counter is stored before the copy, so a failed copy still uses up a number. With a
        // stored count of 3, the new file is img_coolpix_collage4.jpg.
        int counter = shared.getInt("count", 0);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("count", ++counter);
        editor.apply();

        // The app folder is created before the mount check. When storage is not mounted, the file
        // goes to internal storage under one fixed name, so each such save replaces the previous
        // one.
        String savepath = Environment.getExternalStorageDirectory().toString();
        new File(savepath + "/" + getString(R.string.app_name)).mkdir();
        File destFile = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            destFile = new File(savepath + "/" + getString(R.string.app_name) + "/img_coolpix_collage" + counter + ".jpg");
        } else {
            destFile = new File(getFilesDir(), "img_coolpix_collage");
        }
        try {
            copyFile(tempFile, destFile);
        } catch (IOException e) {
            e.printStackTrace();
            layout.setDrawingCacheEnabled(false);
            Toast.makeText(this, "Save failed", Toast.LENGTH_SHORT).show();
            return;
        }
        layout.setDrawingCacheEnabled(false);
        
        Toast.makeText(this, "Save to : " + getString(R.string.app_name), Toast.LENGTH_SHORT).show();

        // The scan makes the new image visible to gallery apps. Scan and broadcast are wrapped so
        // a failure here is only logged and the share step still runs.
        try {
            MediaScannerConnection.scanFile(getApplicationContext(),
                    new String[]{destFile.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String s, Uri uri) {

                        }
                    });
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the copy succeeded, so the path passed on points at a written file.
        if (shareAfterSave == true) {
            Intent intent = new Intent(FreeCollageActivity.this, ShareActivity.class);
            intent.putExtra("mImageUri", destFile.getAbsolutePath());
            startActivity(intent);
        }
    }

    /**
     * Puts every toolbar and background-option button back to its plain image; it is called before
     * a new choice is highlighted.
     */
    private void resetBackgroundButtons() {
        findViewById(R.id.backgroundBtn).setBackgroundResource(R.mipmap.btn_select_background);
        findViewById(R.id.addImageBtn).setBackgroundResource(R.mipmap.btn_select_image);
        findViewById(R.id.stickerBtn).setBackgroundResource(R.mipmap.btn_select_sticker);
        findViewById(R.id.textBtn).setBackgroundResource(R.mipmap.btn_select_text);
        findViewById(R.id.btn_bg_color).setBackgroundResource(R.mipmap.btn_bg_color);
        findViewById(R.id.btn_pattern).setBackgroundResource(R.mipmap.btn_bg_pattern);
    }

    /**
     * Animates only when the gallery is hidden, so tapping another thumbnail button while it shows
     * just swaps the content without replaying the slide.
     */
    private void showGallery() {
        if (gallery.getVisibility() == View.GONE) {
            Animation slide_up = AnimationUtils.loadAnimation(FreeCollageActivity.this, R.anim.slide_up);
            gallery.setVisibility(View.VISIBLE);
            gallery.startAnimation(slide_up);
        }
    }

    /**
     * Request code 4 is the one matched in onActivityResult.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 4);
    }

    /**
     * Hands the editor the temp file path under request code 12.
     */
    private void openImageEdit() {
        Intent intent = new Intent(FreeCollageActivity.this, ImageEdit.class);
        intent.putExtra("imageUri", tempFile.getPath());
        startActivityForResult(intent, 12);
    }

    /**
     * Yes finishes the activity; No, or tapping outside because the dialog is cancelable, just
     * closes the dialog.
     */
    private void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Are you sure you want to Exit?")
                .setCancelable(true)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                finish();
                            }
                        });
        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Each call appends the sticker and sets the full list on the sorter view again. invalidate
     * then forces a redraw so the sticker appears at once.
     */
    public void addSticker(Bitmap bitmap) {
        stickers.add(new StickerItem(bitmap, getResources()));
        photoSorter.setItems(FreeCollageActivity.this, stickers);
        photoSorter.invalidate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored. For the picker, the chosen image is copied into
        // the temp file and the editor is opened on it. Any error, such as an unreadable URI, is
        // logged and the editor is not opened.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4:
                    try {
                        InputStream in = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fout = new FileOutputStream(tempFile);
                        copyStream(in, fout);
                        fout.close();
                        if (in != null)
                            in.close();
                        openImageEdit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes open panels first, the gallery and then the background options, and only
        // after that leaves the screen.
        if (gallery.getVisibility() == View.VISIBLE) {
            gallery.setVisibility(View.GONE);
            resetBackgroundButtons();
        } else if (findViewById(R.id.bgOptionLyt).getVisibility() == View.VISIBLE) {
            findViewById(R.id.bgOptionLyt).setVisibility(View.GONE);
        } else {
            if (shareAfterSave == true) {
                FreeCollageActivity.this.finish();
                super.onBackPressed();
            } else {
                confirmExit();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pattern:
                mode = 6;
                gallery.setAdapter(new ThumbnailAdapter(this, mode));
                // Pattern and colour toggle only each other's highlight and skip
                // resetBackgroundButtons, so the Background button stays marked while its
                // sub-options are in use.
                findViewById(R.id.btn_bg_color).setBackgroundResource(R.mipmap.btn_bg_color);
                findViewById(R.id.btn_pattern).setBackgroundResource(R.mipmap.btn_bg_pattern_hover);
                showGallery();
                break;
            case R.id.btn_bg_color:
                mode = 2;
                gallery.setAdapter(new StickerAdapter(this));
                findViewById(R.id.btn_pattern).setBackgroundResource(R.mipmap.btn_bg_pattern);
                findViewById(R.id.btn_bg_color).setBackgroundResource(R.mipmap.btn_bg_color_hover);
                showGallery();
                break;
            case R.id.backgroundBtn:
                resetBackgroundButtons();
                findViewById(R.id.backgroundBtn).setBackgroundResource(R.mipmap.btn_select_background_hover);
                findViewById(R.id.bgOptionLyt).setVisibility(View.VISIBLE);
                gallery.setVisibility(View.GONE);
                break;
            case R.id.stickerBtn:
                resetBackgroundButtons();
                mode = 5;
                findViewById(R.id.stickerBtn).setBackgroundResource(R.mipmap.btn_select_sticker_hover);
                findViewById(R.id.bgOptionLyt).setVisibility(View.GONE);
                showGallery();
                gallery.setAdapter(new ThumbnailAdapter(this, mode));
                break;
            case R.id.addImageBtn:
                resetBackgroundButtons();
                pickImage();
                findViewById(R.id.bgOptionLyt).setVisibility(View.GONE);
                if (gallery.getVisibility() == View.VISIBLE) {
                    gallery.setVisibility(View.GONE);
                }
                findViewById(R.id.addImageBtn).setBackgroundResource(R.mipmap.btn_select_image_hover);
                break;
            case R.id.textBtn:
                resetBackgroundButtons();
                findViewById(R.id.textBtn).setBackgroundResource(R.mipmap.btn_select_text_hover);
                findViewById(R.id.bgOptionLyt).setVisibility(View.GONE);
                Intent intent = new Intent(this, TextActivity.class);
                startActivity(intent);
                break;
            // Saving runs synchronously on the UI thread, and the interstitial is shown after it
            // returns.
            case R.id.saveBtn:
                shareAfterSave = true;
                saveCollage();
                adHelper.showAd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title and fullscreen flags must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.free_collage_activity);
        instance = this;
        adHelper = new InterstitialManager(this);
        adView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
        layout = (RelativeLayout) findViewById(R.id.mlayout);
        String savepath = Environment.getExternalStorageDirectory().toString();
        // Creates the app and temp folders. The temp file falls back to internal storage when
        // external storage is not mounted.
        new File(savepath + "/" + getString(R.string.app_name) + "/temp").mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempFile = new File(savepath + "/" + getString(R.string.app_name) + "/temp/", "collage_temp.jpg");
        } else {
            tempFile = new File(getFilesDir(), "collage_temp.jpg");
        }
        try {
            // A failure to create the file is only logged, since opening a FileOutputStream later
            // creates it anyway.
            tempFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        gallery = (Gallery) findViewById(R.id.common_gallery);
        gallery.setOnItemClickListener(this);
        findViewById(R.id.backgroundBtn).setOnClickListener(this);
        findViewById(R.id.stickerBtn).setOnClickListener(this);
        findViewById(R.id.textBtn).setOnClickListener(this);
        findViewById(R.id.addImageBtn).setOnClickListener(this);
        findViewById(R.id.saveBtn).setOnClickListener(this);
        findViewById(R.id.btn_bg_color).setOnClickListener(this);
        findViewById(R.id.btn_pattern).setOnClickListener(this);
        photoSorter = (PhotoSortrView) findViewById(R.id.photoSorter);
    }

    @Override
    protected void onDestroy() {
        // Removes the staging copy so a picked photo or rendered collage does not stay behind.
        if (tempFile.exists())
            tempFile.delete();

        if (adView != null)
            adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes the asset array that matches the current mode, so the adapter set
        // for that mode must list items in the same order as that array.
        if (mode == 6) {
            layout.setBackgroundResource(CollageAssets.patterns[position]);
        } else if (mode == 5) {
            addSticker(BitmapFactory.decodeResource(getResources(), CollageAssets.stickers[position]));
        } else if (mode == 2) {
            layout.setBackgroundColor(ContextCompat.getColor(FreeCollageActivity.this, CollageAssets.colors[position]));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The centre key is consumed here and passed to the sorter view; other keys fall
            // through to default handling.
            case KeyEvent.KEYCODE_DPAD_CENTER:
                photoSorter.onCenterKeyPressed();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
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
        // A new interstitial request is made on each resume; the save button later calls showAd.
        if (adHelper != null) {
            adHelper.loadAd();
        }
    }

}
