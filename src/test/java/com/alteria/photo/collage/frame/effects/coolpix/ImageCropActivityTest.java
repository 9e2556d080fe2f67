/*
 * Robolectric tests of the crop screen on a 400x200 picture, left half red and right half green,
 * written by ImageEditTest.writePicture. Each test opens the cropper with that path in
 * imageCropPath and presses its buttons. It then reads back the result code and the JPEG path in
 * imageUri2.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ImageCropActivityTest {
    private ImageCropActivity crop;

    @Before
    public void openCropper() throws IOException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("imageCropPath", ImageEditTest.writePicture("picture.png", 400, 200).getPath());
        crop = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // The cropper keeps its crop window in static fields and needs an even, fixed size.
        View cropView = crop.findViewById(R.id.CropImageView);
        // At 320x320 the 400x200 picture is shown at 320x160, and the crop window is the middle
        // 160x160 square.
        cropView.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 320, 320);
    }

    private Bitmap cropped() {
        crop.findViewById(R.id.cropbtn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // Decodes the file the result names; the click must first have finished the activity with
        // RESULT_OK.
        return BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("imageUri2"));
    }

    private static boolean isRed(int color) {
        // The thresholds are loose because the result is a lossy JPEG, whose colours drift from
        // pure red.
        return Color.red(color) > 200 && Color.green(color) < 60;
    }

    @Test
    public void cropReturnsTheMiddleSquareAsJpeg() {
        Bitmap square = cropped();
        assertEquals(160, square.getWidth());
        assertEquals(160, square.getHeight());
        // The square covers shown x 80..240, so its left half is red and its right half green; x
        // 10 and x 150 sample each half.
        assertTrue(isRed(square.getPixel(10, 80)));
        assertFalse(isRed(square.getPixel(150, 80)));
    }

    @Test
    public void rotatingTurnsThePictureThatIsCropped() {
        crop.findViewById(R.id.rotateleftbtn).performClick();
        // Robolectric's graphics turn no pixels, but the picture the cropper holds is now upright.
        Bitmap shown = ((BitmapDrawable) ((ImageView) crop.findViewById(com.edmodo.cropper.R.id.ImageView_image))
                .getDrawable()).getBitmap();
        assertEquals(160, shown.getWidth());
        // Turned upright, the 320x160 shown picture becomes 160x320, and the crop is still 160
        // high.
        assertEquals(320, shown.getHeight());
        assertEquals(160, cropped().getHeight());
    }

    @Test
    public void withNoAppFolderTheCropGoesToTheFilesDirAndAFailedWriteReturnsNothing() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), crop.getString(R.string.app_name));
        // Both deletes must succeed, so the folder and its empty temp subfolder already exist
        // after the first opening.
        assertTrue(new File(folder, "temp").delete() && folder.delete());
        assertTrue(folder.createNewFile()); // a file where the folder should be
        // Reopened so that the cropper starts with a plain file in the folder's place.
        openCropper();
        File file = new File(crop.getFilesDir(), "temp.jpg");
        assertEquals(160, cropped().getWidth());
        // With no usable folder, the result names temp.jpg in the app's files dir.
        assertEquals(file.getAbsolutePath(), shadowOf(crop).getResultIntent().getStringExtra("imageUri2"));

        assertTrue(file.delete() && file.mkdir()); // now nothing can be written there
        openCropper();
        crop.findViewById(R.id.cropbtn).performClick();
        assertTrue(crop.isFinishing());
        // A failed write still finishes the activity, but with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
    }

    @Test
    public void cancelReturnsNoResult() {
        crop.findViewById(R.id.cancelbtn).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // Cancel sets no result intent at all.
        assertNull(shadowOf(crop).getResultIntent());
    }
}
