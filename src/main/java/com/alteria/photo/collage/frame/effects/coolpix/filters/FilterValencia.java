/*
 * Adds a light sepia tone and a little contrast, as one two-stage GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

import java.util.Arrays;

/**
 * Faded warm tint, composed from GPUImage's filters.
 */
public class FilterValencia extends GPUImageFilterGroup {

    public FilterValencia(Context context) {
        // Sepia runs before contrast, so the contrast stage acts on the toned image.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSepiaFilter(0.15f),
                new GPUImageContrastFilter(1.1f)));
    }
}
