/*
 * Stacks contrast, saturation and a default vignette into one GPUImage group, applied in that
 * order.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Rich contrast, darkened edges, composed from GPUImage's filters.
 */
public class FilterHefe extends GPUImageFilterGroup {

    public FilterHefe(Context context) {
        // Contrast and saturation both go above their neutral 1.0 before the vignette darkens the
        // borders of the result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.3f),
                new GPUImageSaturationFilter(1.2f),
                new GPUImageVignetteFilter()));
    }
}
