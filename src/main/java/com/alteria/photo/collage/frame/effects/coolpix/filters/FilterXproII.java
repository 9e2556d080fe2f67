/*
 * Applies heavy contrast, a channel scale and a default vignette in that order, as one GPUImage
 * group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Cross-processed: vivid, yellow-green, dark edges, composed from GPUImage's filters.
 */
public class FilterXproII extends GPUImageFilterGroup {

    public FilterXproII(Context context) {
        // After contrast, green is raised most and blue is cut. The vignette then darkens the
        // edges of that result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.5f),
                new GPUImageRGBFilter(1.05f, 1.1f, 0.85f),
                new GPUImageVignetteFilter()));
    }
}
