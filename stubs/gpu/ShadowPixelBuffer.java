/*
 * GPU stand-in (stubs/, named in the README): Robolectric has no GPU, and EGL's natives do not load
 * in it. This shadow of GPUImage's PixelBuffer skips EGL, drives the real renderer (surface created
 * and changed, two frames drawn, as the real buffer does) and hands back a copy of the picture the
 * renderer uploaded (ShadowGLUtils). So the real filter code runs and the picture comes back
 * unchanged: no shader is executed.
 */
package gpu;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import jp.co.cyberagent.android.gpuimage.PixelBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PixelBuffer.class)
public class ShadowPixelBuffer {
    private int width, height;
    private GLSurfaceView.Renderer renderer;

    @Implementation
    protected void __constructor__(int width, int height) {
        this.width = width;
        this.height = height;
        ShadowGLUtils.uploaded = null;
    }

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, width, height);
    }

    @Implementation
    protected Bitmap getBitmap() {
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);
        // Unlike GPUImage's PixelBuffer, no pixels are read back from GL: this returns a copy of
        // the first uploaded bitmap.
        return ShadowGLUtils.uploaded.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Implementation
    protected void destroy() {
    }
}
