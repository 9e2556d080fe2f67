/*
 * Robolectric tests of the collage screen, reached the way a user reaches it: each test builds the
 * home screen, clicks its start button and builds FreeCollageActivity from the intent that click
 * started. The tests drive the bottom buttons and the shared Gallery. They then check the layout
 * background, the private stickers list, the intents started, the files a save writes and the
 * toasts shown. Gestures are hand-built MotionEvents sent straight to the PhotoSortrView.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;

import com.alteria.photo.collage.frame.effects.coolpix.multitouch.photosortr.PhotoSortrView;
import com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch.TouchItem;
import com.alteria.photo.collage.frame.effects.coolpix.text.TextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FreeCollageActivityTest {
    private FreeCollageActivity activity;
    private Gallery gallery;

    @Before
    public void startFromHome() {
        // Storage must report mounted before the activity starts, because the save tests write the
        // app folder under external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The collage is built from the exact intent the start button sent, so a change to that
        // intent's extras shows up in these tests.
        home.findViewById(R.id.startBtn).performClick();
        activity = Robolectric.buildActivity(FreeCollageActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        gallery = (Gallery) activity.findViewById(R.id.common_gallery);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private List<TouchItem> items() {
        // Reads the activity's private field stickers by reflection, so renaming that field breaks
        // every test that uses items.
        return ReflectionHelpers.getField(activity, "stickers");
    }

    /**
     * Takes x,y pairs, one pointer each, with ids 0, 1 and so on in order; four floats make a
     * two-pointer event. The action goes in unchanged, so a pointer-down must arrive with its
     * pointer index already shifted in.
     */
    private static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void colourAndPatternTapsSetTheBackground() {
        View layout = activity.findViewById(R.id.mlayout);
        click(R.id.backgroundBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgOptionLyt).getVisibility());
        click(R.id.btn_bg_color);
        assertEquals(CollageAssets.colors.length, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 2, 2);
        // The listed entries are colour resource ids, so the expected value is resolved through
        // the activity before the comparison.
        assertEquals(activity.getColor(CollageAssets.colors[2]), ((ColorDrawable) layout.getBackground()).getColor());

        click(R.id.btn_pattern);
        assertEquals(CollageAssets.patterns.length, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 1, 1);
        // A pattern is checked by the resource the background drawable was created from, as
        // Robolectric records it.
        assertEquals(CollageAssets.patterns[1], shadowOf(layout.getBackground()).getCreatedFromResId());
    }

    @Test
    public void stickerTapAddsAnItemThatFingersMoveScaleAndTurn() {
        click(R.id.stickerBtn);
        assertEquals(CollageAssets.stickers.length, gallery.getAdapter().getCount());
        gallery.performItemClick(null, 0, 0);
        gallery.performItemClick(null, 1, 1);
        assertEquals(2, items().size());
        TouchItem item = items().get(1);
        PhotoSortrView sorter = (PhotoSortrView) activity.findViewById(R.id.photoSorter);
        float x = item.getCenterX(), y = item.getCenterY();

        // Both start in the middle: the finger takes the last added, which is drawn on top.
        touch(sorter, MotionEvent.ACTION_DOWN, x, y);
        touch(sorter, MotionEvent.ACTION_MOVE, x + 30, y + 40);
        touch(sorter, MotionEvent.ACTION_UP, x + 30, y + 40);
        assertEquals(x + 30, item.getCenterX(), 0.01);
        assertEquals(y + 40, item.getCenterY(), 0.01);
        assertEquals(x, items().get(0).getCenterX(), 0.01);

        // Two fingers 40 px apart, level, move to 80 px apart, upright: twice the size, a quarter turn.
        x += 30;
        y += 40;
        touch(sorter, MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger's down carries pointer index 1 in the action's index bits.
        touch(sorter, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        // Worked numbers: the fingers go from (x-20, y) and (x+20, y), 40 apart along x, to (x,
        // y-40) and (x, y+40), 80 apart along y. That gives 80/40 = scale 2, and the line between
        // them turns 90 degrees.
        touch(sorter, MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        assertEquals(2f, item.getScale(), 0.01);
        // Adding 360 before the modulo brings an angle between -360 and 0 into 0..360, so -270
        // passes just as 90 does.
        assertEquals(90f, (item.getAngle() + 360) % 360, 0.01);

        // A touch off every item moves nothing.
        touch(sorter, MotionEvent.ACTION_UP, x, y);
        touch(sorter, MotionEvent.ACTION_DOWN, 1, 1);
        touch(sorter, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(x, item.getCenterX(), 0.01);
    }

    @Test
    public void pickedImageOpensTheEditorOnACopy() throws Exception {
        File picked = new File(activity.getFilesDir(), "picked.jpg");
        // Four arbitrary bytes, not an image: the test only checks that the editor receives a file
        // with the same contents.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        click(R.id.addImageBtn);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEdit.class.getName(), edit.getComponent().getClassName());
        // The editor is handed a path in the imageUri extra, and that file must hold the same four
        // bytes.
        assertEquals("[1, 2, 3, 4]", java.util.Arrays.toString(
                Files.readAllBytes(new File(edit.getStringExtra("imageUri")).toPath())));
    }

    @Test
    public void textDoneAddsAnItemAndAnEmptyTextNothing() {
        click(R.id.textBtn);
        // The text screen is built from the intent the collage started, yet its items land in the
        // collage's stickers list.
        TextActivity text = Robolectric.buildActivity(TextActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // Done with an empty field adds nothing, keeps the text screen open and shows a toast.
        text.findViewById(R.id.doneBtn).performClick();
        assertEquals(0, items().size());
        assertFalse(text.isFinishing());
        assertEquals("Enter a text", ShadowToast.getTextOfLatestToast());

        ((EditText) text.findViewById(R.id.textInput)).setText("Hello");
        text.findViewById(R.id.doneBtn).performClick();
        assertEquals(1, items().size());
        assertTrue(text.isFinishing());
    }

    @Test
    public void saveWritesNumberedJpegsAndSharesTheLast() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        click(R.id.saveBtn);
        byte[] saved = Files.readAllBytes(new File(folder, "img_coolpix_collage1.jpg").toPath());
        // The first two bytes must be FF D8, the JPEG start-of-image marker.
        assertEquals(0xFFD8, ((saved[0] & 0xFF) << 8) | (saved[1] & 0xFF)); // a JPEG
        // Consumes the share intent of the first save, so the next read returns the second save's.
        shadowOf(activity).getNextStartedActivity();
        click(R.id.saveBtn);
        Intent share = shadowOf(activity).getNextStartedActivity();
        String path = new File(folder, "img_coolpix_collage2.jpg").getAbsolutePath();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("mImageUri"));

        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shareActivity.findViewById(R.id.shareBtn).performClick();
        // The share button starts a chooser, so the send intent is read from the chooser's
        // EXTRA_INTENT.
        Intent send = shadowOf(shareActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // After a save, back leaves at once.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedSaveSaysSoAndSharesNothing() {
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        File temp = new File(folder, "temp/collage_temp.jpg");
        // The temp file cannot be written.
        assertTrue(temp.delete() && temp.mkdir());
        click(R.id.saveBtn);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        // The numbered copy cannot be written.
        assertTrue(temp.delete() && new File(folder, "img_coolpix_collage1.jpg").mkdir());
        click(R.id.saveBtn);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheGalleryThenTheOptionsThenAsks() {
        click(R.id.backgroundBtn);
        click(R.id.btn_bg_color);
        activity.onBackPressed();
        // The first back only hides the gallery; the options row stays visible.
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bgOptionLyt).getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.bgOptionLyt).getVisibility());
        activity.onBackPressed();
        // The third back asks with a dialog instead of finishing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
