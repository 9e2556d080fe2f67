/*
 * Backs a Gallery with one square ImageView per resource id. Each item is the id itself, and each
 * item id is its position. The mode constructor picks one CollageAssets array, while the protected
 * constructor lets subclasses pass their own.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery of images: mode 1 shapes, 5 stickers, 6 patterns, 8 filter thumbnails (colours for
 * StickerAdapter). Positions follow the CollageAssets arrays.
 */
public class ThumbnailAdapter extends BaseAdapter {
    private final Context context;
    private final int[] resIds;

    public ThumbnailAdapter(Context context, int mode) {
        // Any mode other than 1, 5 or 6, including an unknown one, falls through to the filter
        // thumbnails.
        this(context, mode == 1 ? CollageAssets.shapeResIds : mode == 5 ? CollageAssets.stickers
                : mode == 6 ? CollageAssets.patterns : CollageAssets.filterThumbs);
    }

    protected ThumbnailAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    @Override
    public int getCount() {
        return resIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed resource id, not a drawable.
        return resIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call, and convertView is never reused.
        ImageView view = new ImageView(context);
        // 64 dp in pixels, so a density of 2 gives 128-pixel square cells.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new Gallery.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageResource(resIds[position]);
        return view;
    }
}
