/*
 * Makes shaped copies of a picture by reading its pixels into an int array, changing each pixel's
 * alpha or colour, and writing the array into a new ARGB_8888 bitmap through create(). The circle
 * and square cuts first crop the centred largest square with middleSquare() and size their border
 * with borderWidth(). The rounded-corner and mask cuts keep the picture's full size. Pixels
 * outside a shape become fully transparent, so the result needs a format with alpha.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Cuts a picture to a shape. Works on pixels; each call returns a new bitmap and leaves the
 * picture as it was.
 */
public class ShapeRenderer {

    /** A circle cut from the middle of the picture, ringed in borderColor unless it is 0. */
    public static Bitmap render(Bitmap bitmap, int borderColor) {
        // The shorter side sets the square: a 300x200 picture gives size 200, cropped from x 50 to
        // 249.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = middleSquare(bitmap, size);
        // Distances are measured from the square's centre. With size 200 the radius is 100 and the
        // border ring starts at 100 - 8 = 92.
        float radius = size / 2f;
        float ring = radius - borderWidth(size);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The 0.5 offsets test each pixel's centre, so the circle is symmetric on both
                // even and odd sizes.
                double distance = Math.hypot(x + 0.5f - radius, y + 0.5f - radius);
                // Pixels past the radius are cleared. Pixels inside keep the picture's colour
                // unless they fall in the ring.
                if (distance > radius) {
                    pixels[y * size + x] = Color.TRANSPARENT;
                } else if (borderColor != 0 && distance > ring) {
                    // A borderColor of 0 skips this branch, so the circle then has no ring.
                    pixels[y * size + x] = borderColor;
                }
            }
        }
        return create(pixels, size, size);
    }

    /** The middle square of the picture, framed in borderColor unless it is 0. */
    public static Bitmap renderSquare(Bitmap bitmap, int borderColor) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int[] pixels = middleSquare(bitmap, size);
        int border = borderWidth(size);
        // Testing borderColor in the outer loop condition skips the whole loop when no border is
        // wanted, which returns the plain crop.
        for (int y = 0; y < size && borderColor != 0; y++) {
            for (int x = 0; x < size; x++) {
                // Paints any pixel within border of an edge. With size 200 and border 8, that is
                // rows and columns 0-7 and 192-199.
                if (x < border || y < border || x >= size - border || y >= size - border) {
                    pixels[y * size + x] = borderColor;
                }
            }
        }
        return create(pixels, size, size);
    }

    /** The whole picture with its corners rounded to radius. */
    public static Bitmap render(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The radius is capped at half the shorter side, so a 100x60 picture never gets corners
        // rounder than 30.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Distance past the inner rectangle whose corners are the centres of the arcs.
                float dx = Math.max(0, Math.max(r - (x + 0.5f), x + 0.5f - (width - r)));
                // dx and dy are zero inside the inner rectangle, so only pixels in the four corner
                // squares can be cleared.
                float dy = Math.max(0, Math.max(r - (y + 0.5f), y + 0.5f - (height - r)));
                // Example: with r 20, the pixel centre (0.5, 0.5) gives dx = dy = 19.5, and 2 ×
                // 19.5² = 760.5 > 400, so that corner pixel turns transparent.
                if (dx * dx + dy * dy > r * r) {
                    pixels[y * width + x] = Color.TRANSPARENT;
                }
            }
        }
        return create(pixels, width, height);
    }

    /** The picture kept only where the mask, scaled to the picture, is opaque. */
    public static Bitmap render(Bitmap bitmap, Bitmap mask) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] maskPixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Scaling the mask to the picture's size lets both arrays share one index per pixel.
        Bitmap.createScaledBitmap(mask, width, height, true).getPixels(maskPixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            // The two alphas multiply. A mask alpha of 128 over an opaque pixel gives 255 × 128 /
            // 255 = 128, and a fully clear mask pixel gives 0.
            int alpha = Color.alpha(pixels[i]) * Color.alpha(maskPixels[i]) / 255;
            // Only the alpha changes: the new alpha is shifted into bits 24-31 and the old alpha
            // is masked off, while the RGB bits are kept.
            pixels[i] = (alpha << 24) | (pixels[i] & 0x00FFFFFF);
        }
        return create(pixels, width, height);
    }

    private static int borderWidth(int size) {
        // About 4% of the square's side, but never under 2 pixels: size 200 gives 8, and size 40
        // gives 2.
        return Math.max(2, size / 25);
    }

    private static int[] middleSquare(Bitmap bitmap, int size) {
        int[] pixels = new int[size * size];
        // The offsets centre the crop. The stride equals size because the array holds only the
        // square.
        bitmap.getPixels(pixels, 0, size, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        return pixels;
    }

    private static Bitmap create(int[] pixels, int width, int height) {
        // A new ARGB_8888 bitmap can hold the alpha written above. The input bitmap is only read,
        // never written.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
