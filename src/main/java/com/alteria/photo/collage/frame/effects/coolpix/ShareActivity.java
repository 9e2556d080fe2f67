/*
 * Decodes the image file named by the "mImageUri" extra into the preview. On the share tap it
 * offers that same file to other apps through a chooser. imagePath carries the path from onCreate
 * to onClick.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved collage named by the "mImageUri" extra (a file path) and shares it.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_activity);
        // The extra holds a plain file path, used both to decode the preview and to build the
        // share Uri.
        imagePath = getIntent().getStringExtra("mImageUri");
        ((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // The type is declared as JPEG whatever the file holds, and it decides which apps the
        // chooser lists.
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        // A chooser opens on every tap instead of using a remembered default app.
        startActivity(Intent.createChooser(share, "Share via"));
    }
}
