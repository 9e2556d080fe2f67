/*
 * Shows the start layout and sends every tap on its start button to FreeCollageActivity.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen opened by the splash; its one button opens the collage editor.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // The activity itself is the listener, so onClick needs no view check while only this one
        // button is registered.
        findViewById(R.id.startBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a new editor, and this screen stays behind it on the back stack.
        startActivity(new Intent(this, FreeCollageActivity.class));
    }
}
