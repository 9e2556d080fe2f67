/*
 * Builds a three-stage GPUImage group of light sepia, a gamma change and a vignette, usable
 * wherever one filter is expected.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Warm, aged, darkened edges, composed from GPUImage's filters.
 */
public class EarlyBirdFilter extends GPUImageFilterGroup {

    public EarlyBirdFilter(Context context) {
        // The vignette runs last with its default settings, so it darkens the edges of the image
        // that sepia and gamma have already changed.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSepiaFilter(0.3f),
                new GPUImageGammaFilter(1.2f),
                new GPUImageVignetteFilter()));
    }
}
