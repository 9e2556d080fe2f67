/*
 * Reads the typed text and, on Done, draws it in black at 48 dp onto a bitmap sized to the
 * measured text. It then hands that bitmap to FreeCollageActivity as a sticker and closes. Empty
 * text shows a toast and leaves the screen open.
 */
package com.alteria.photo.collage.frame.effects.coolpix.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alteria.photo.collage.frame.effects.coolpix.FreeCollageActivity;
import com.alteria.photo.collage.frame.effects.coolpix.R;

/**
 * Takes a text from the user; Done draws it into a bitmap and adds it to the collage.
 */
public class TextActivity extends Activity implements View.OnClickListener {
    private EditText textInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_activity);
        textInput = (EditText) findViewById(R.id.textInput);
        findViewById(R.id.doneBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = textInput.getText().toString();
        // Stops before any bitmap is made, because an empty string would measure zero wide.
        if (text.isEmpty()) {
            Toast.makeText(this, "Enter a text", Toast.LENGTH_SHORT).show();
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // 48 dp in pixels, so a density of 2 gives text 96 pixels high.
        paint.setTextSize(48 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Width is the measured advance rounded up, and height is the span from ascent to descent
        // rounded up, each plus one pixel.
        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 1,
                (int) Math.ceil(metrics.descent - metrics.ascent) + 1, Bitmap.Config.ARGB_8888);
        // Ascent is negative, so drawing at y = -ascent puts the baseline low enough that the
        // tallest glyphs touch the top edge.
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        // The bitmap is handed to the editor's static instance before finish() closes this screen.
        FreeCollageActivity.getInstance().addSticker(bitmap);
        finish();
    }
}
