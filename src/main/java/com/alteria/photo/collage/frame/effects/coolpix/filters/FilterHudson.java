/*
 * Cools the image by scaling its colour channels and then adding brightness, as one GPUImage
 * group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

import java.util.Arrays;

/**
 * Cool and airy, composed from GPUImage's filters.
 */
public class FilterHudson extends GPUImageFilterGroup {

    public FilterHudson(Context context) {
        // Blue is scaled up, red down and green left at 1.0. Brightness runs afterwards.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageRGBFilter(0.9f, 1.0f, 1.2f),
                new GPUImageBrightnessFilter(0.05f)));
    }
}
