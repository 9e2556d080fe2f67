/*
 * GPU stand-in (stubs/, named in the README): keeps the first picture uploaded as a texture since
 * a PixelBuffer was made. The renderer uploads the source picture before a filter uploads its own
 * second input (a lookup table, a blend picture), so this is the picture being filtered.
 */
package gpu;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLUtils.class)
public class ShadowGLUtils {
    static Bitmap uploaded;

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
        // Unlike GLUtils, nothing reaches GL; only the first bitmap is kept.
        if (uploaded == null) {
            uploaded = bitmap;
        }
    }
}
