/*
 * Robolectric tests of the picture editor, opened before each test on a 640x400 PNG whose left
 * half is red and right half green. AsyncTasks run inline and each click idles the main looper, so
 * an edit's result is on screen when the click returns. GPUImage filters run through the gpu
 * stubs, which hand back the source pixels. The tests therefore check sizes, identity and the
 * masks drawn after filtering. The collage activity is built first, and what done adds is read
 * from its stickers list.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch.TouchItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {
    private FreeCollageActivity collage;
    private ImageEdit editor;
    private Gallery gallery;

    /** Writes a PNG whose left half is red and right half green. */
    static File writePicture(String name, int width, int height) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // Column i % width decides the colour: for width 640, columns 0..319 are red and
            // 320..639 green.
            pixels[i] = i % width < width / 2 ? Color.RED : Color.GREEN;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.setPixels(pixels, 0, width, 0, 0, width, height);
        // Written to the app's files dir; a second call with the same name replaces the file.
        File file = new File(context.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Before
    public void openEditor() throws IOException {
        // Every AsyncTask runs on the calling thread as soon as it is executed.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        collage = Robolectric.buildActivity(FreeCollageActivity.class).setup().get();
        Intent intent = new Intent(collage, ImageEdit.class)
                .putExtra("imageUri", writePicture("picture.png", 640, 400).getPath());
        editor = Robolectric.buildActivity(ImageEdit.class, intent).setup().get();
        gallery = (Gallery) editor.findViewById(R.id.commonGallery);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs whatever the click posted to the main thread before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.image)).getDrawable()).getBitmap();
    }

    private List<TouchItem> collageItems() {
        return ReflectionHelpers.getField(collage, "stickers");
    }

    @Test
    public void loadsThePictureFittedToTheScreenWidth() {
        // Fitting 640x400 to a 320 px wide screen scales by 0.5 to 320x200, which puts the colour
        // split at x 160.
        assertEquals(320, editor.getResources().getDisplayMetrics().widthPixels);
        assertEquals(320, shown().getWidth());
        assertEquals(200, shown().getHeight());
        assertEquals(Color.RED, shown().getPixel(10, 100));
        assertEquals(Color.GREEN, shown().getPixel(310, 100));
    }

    @Test
    public void everyFilterTapGoesThroughGpuImageAndDoneHandsOnWhatIsShown() {
        click(R.id.filterBtn);
        assertEquals(23, gallery.getAdapter().getCount());
        for (int position = 0; position < 23; position++) {
            Bitmap before = shown();
            gallery.performItemClick(null, position, position);
            // Each tap must produce a new bitmap, even though the stub returns the same pixels.
            assertFalse(before == shown());
            assertEquals(320, shown().getWidth());
            assertEquals(200, shown().getHeight());
        }
        Bitmap filtered = shown();
        click(R.id.doneBtn);
        assertEquals(1, collageItems().size());
        // Done hands on the very bitmap that was shown, not a copy, and does not recycle it.
        assertSame(filtered, ReflectionHelpers.getField(collageItems().get(0), "bitmap"));
        assertFalse(filtered.isRecycled());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void seekBarRoundsTheCorners() {
        click(R.id.roundBtn);
        ((SeekBar) editor.findViewById(R.id.mainSeekBar)).setProgress(20);
        // The corners go transparent, while the left edge at mid height and a point 40 px in from
        // the corner stay red.
        assertEquals(Color.TRANSPARENT, shown().getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, shown().getPixel(319, 199));
        assertEquals(Color.RED, shown().getPixel(0, 100));
        assertEquals(Color.RED, shown().getPixel(40, 40));
    }

    @Test
    public void circleAndSquareFollowTheBorderBoxAndTheColourTapped() {
        CheckBox border = (CheckBox) editor.findViewById(R.id.checkborder);
        click(R.id.circleBtn);
        // Circle crops the 320x200 picture to a 200 px square; the assertions place it over
        // picture columns 60..259.
        assertEquals(200, shown().getWidth());
        assertEquals(Color.TRANSPARENT, shown().getPixel(0, 0));
        // With the border box checked, pixel (100, 2) lies on the border, which is white until a
        // colour is tapped.
        assertEquals(Color.WHITE, shown().getPixel(100, 2));
        assertEquals(CollageAssets.colors.length, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 2, 2);
        int red = editor.getColor(CollageAssets.colors[2]);
        assertEquals(red, shown().getPixel(100, 2));
        border.setChecked(false);
        // Unchecked, the same pixel shows the picture: square x 100 is picture x 160 (green), and
        // square x 90 is picture x 150 (red).
        assertEquals(Color.GREEN, shown().getPixel(100, 2));
        assertEquals(Color.RED, shown().getPixel(90, 100));

        click(R.id.squareBtn);
        // Square keeps the corner: (199, 0) is picture with the box unchecked and border in the
        // chosen colour once it is checked.
        assertEquals(Color.GREEN, shown().getPixel(199, 0));
        border.setChecked(true);
        assertEquals(red, shown().getPixel(199, 0));
        assertEquals(Color.GREEN, shown().getPixel(150, 100));
    }

    @Test
    public void shapeIsLaidOverThenCutAndKeptThroughAFilter() {
        click(R.id.ShapeBtn);
        assertEquals(CollageAssets.shapeResIds.length, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.shapelyt).getVisibility());
        // Cancel leaves the picture uncut, its corner still red.
        click(R.id.btn_cancel1);
        assertEquals(Color.RED, shown().getPixel(0, 0));

        gallery.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the overlay is laid out
        // Crop hides the top buttons and keeps the 320 px width.
        click(R.id.btn_crop);
        assertEquals(View.GONE, editor.findViewById(R.id.topbutton1).getVisibility());
        assertEquals(320, shown().getWidth());
        // Robolectric's canvas draws nothing, so the captured overlay is empty and cuts everything.
        assertEquals(0, Color.alpha(shown().getPixel(160, 100)));

        // A filter re-applies the chosen shape (circle) from its resource.
        click(R.id.filterBtn);
        gallery.performItemClick(null, 0, 0);
        // The circle comes from its resource: the corner is cut away, while (200, 100), inside the
        // circle on the green side, stays.
        assertEquals(0, Color.alpha(shown().getPixel(0, 0)));
        assertEquals(Color.GREEN, shown().getPixel(200, 100));
    }

    @Test
    public void cropOpensTheCropperAndItsResultReloadsTheEditor() throws IOException {
        click(R.id.cropBtn);
        // The cropper receives the editor's source path in imageCropPath.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(new File(editor.getFilesDir(), "picture.png").getPath(), crop.getStringExtra("imageCropPath"));
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("imageUri2", writePicture("cropped.png", 100, 100).getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        // The 100x100 result is reloaded and fitted to the 320 px width, so it shows 320 high.
        assertEquals(320, shown().getHeight());
    }

    @Test
    public void cancelAddsNothing() {
        click(R.id.cancelBtn);
        assertTrue(editor.isFinishing());
        // Cancel finishes without adding anything to the collage.
        assertEquals(0, collageItems().size());
    }
}
