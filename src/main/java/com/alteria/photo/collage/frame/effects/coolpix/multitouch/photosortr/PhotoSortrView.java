/*
 * Holds a list of TouchItems, paints them in list order and turns touch events into new positions
 * for one picked item. On the first finger, the topmost item under it is picked. Each first or
 * added finger snapshots the item's centre, scale and angle together with the finger midpoint,
 * spacing and angle. Every move then sets the item to that snapshot plus the change since. Lifting
 * any finger drops the pick, so a gesture only resumes after a new touch lands on an item.
 */
package com.alteria.photo.collage.frame.effects.coolpix.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch.TouchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the collage items in order, last on top. One finger drags the topmost item under it; two
 * fingers scale and rotate it.
 */
public class PhotoSortrView extends View {
    /**
     * Holds the caller's list given to setItems. List order is draw order, so the last item is
     * drawn on top and hit-tested first.
     */
    private List<TouchItem> items = new ArrayList<TouchItem>();
    /**
     * The item being moved, or null when no gesture is running. Moves are ignored while it is
     * null.
     */
    private TouchItem active;
    /**
     * The finger midpoint, spacing and angle captured by startGesture. Spacing and angle are only
     * set when two or more fingers are down.
     */
    private float startX, startY, startSpacing, startRotation;
    /**
     * The item's centre, scale and angle at gesture start, the base that every move adds its
     * change to.
     */
    private float startCenterX, startCenterY, startScale, startAngle;
    private boolean showTouchPoints;
    /**
     * Current pointer positions, rebuilt on each event and drawn only when showTouchPoints is on.
     */
    private final List<float[]> touchPoints = new ArrayList<float[]>();
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(Color.YELLOW);
    }

    public void setItems(Context context, List<TouchItem> items) {
        // Stores the list itself, so later changes to it show up on the next draw.
        this.items = items;
    }

    /** Switches on and off the drawing of a mark at each touch point. */
    public void onCenterKeyPressed() {
        showTouchPoints = !showTouchPoints;
        // Redraws at once, so the marks appear or vanish without waiting for a touch.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (TouchItem item : items) {
            item.draw(canvas);
        }
        if (showTouchPoints) {
            for (float[] point : touchPoints) {
                // The marks use a fixed radius of 30 pixels.
                canvas.drawCircle(point[0], point[1], 30, markPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Rebuilt from scratch on every event, so a lifted pointer leaves no stale mark.
        touchPoints.clear();
        for (int i = 0; i < event.getPointerCount(); i++) {
            touchPoints.add(new float[]{event.getX(i), event.getY(i)});
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = null;
                // Walks from the end so the item drawn on top wins where items overlap. The loop
                // stops at the first hit.
                for (int i = items.size() - 1; i >= 0 && active == null; i--) {
                    if (items.get(i).contains(event.getX(), event.getY())) {
                        active = items.get(i);
                    }
                }
                // Called even when nothing was hit, in which case startGesture returns early.
                startGesture(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // An added finger retakes the snapshot from the item's current state, so switching
                // from drag to pinch causes no jump.
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (active == null) {
                    break;
                }
                // With one finger only the position changes, and scale and angle stay at their
                // snapshot.
                if (event.getPointerCount() == 1) {
                    active.setPosition(startCenterX + event.getX() - startX, startCenterY + event.getY() - startY,
                            startScale, startAngle);
                } else {
                    // Example: fingers 100 apart at start and 150 apart now give startScale × 1.5,
                    // and a 30-degree turn of the line between the fingers adds 30 to the angle.
                    active.setPosition(startCenterX + midX(event) - startX, startCenterY + midY(event) - startY,
                            startScale * spacing(event) / startSpacing, startAngle + rotation(event) - startRotation);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting a finger ends the gesture; a new touch starts the next one.
                active = null;
                // Clearing here hides the marks once a finger lifts, since this event still
                // reports the lifting pointer.
                touchPoints.clear();
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the move and up events that follow keep arriving
        // here.
        return true;
    }

    private void startGesture(MotionEvent event) {
        if (active == null) {
            return;
        }
        startX = midX(event);
        startY = midY(event);
        startCenterX = active.getCenterX();
        startCenterY = active.getCenterY();
        startScale = active.getScale();
        startAngle = active.getAngle();
        if (event.getPointerCount() > 1) {
            // A floor of 1 on the spacing keeps the move case from dividing by zero when the
            // fingers start together.
            startSpacing = Math.max(spacing(event), 1f);
            startRotation = rotation(event);
        }
    }

    private float midX(MotionEvent event) {
        // With two or more fingers, only the first two are used for the midpoint.
        return event.getPointerCount() > 1 ? (event.getX(0) + event.getX(1)) / 2 : event.getX();
    }

    private float midY(MotionEvent event) {
        return event.getPointerCount() > 1 ? (event.getY(0) + event.getY(1)) / 2 : event.getY();
    }

    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private float rotation(MotionEvent event) {
        // The angle of the finger vector in degrees, the same unit that TouchItem.draw passes to
        // canvas.rotate.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
