/*
 * Lowers saturation and contrast, then warms the channels slightly, all in one GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import java.util.Arrays;

/**
 * Faded and warm, composed from GPUImage's filters.
 */
public class FilterSierra extends GPUImageFilterGroup {

    public FilterSierra(Context context) {
        // Saturation and contrast both sit below their neutral 1.0. The final RGB stage lifts red
        // and trims blue.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSaturationFilter(0.8f),
                new GPUImageContrastFilter(0.9f),
                new GPUImageRGBFilter(1.05f, 1.0f, 0.95f)));
    }
}
