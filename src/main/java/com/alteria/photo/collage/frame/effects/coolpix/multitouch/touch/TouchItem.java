/*
 * Keeps an item's fixed content size and its changeable centre, scale and angle. draw() maps these
 * onto the canvas, and contains() runs the inverse mapping for hit tests. Subclasses supply
 * drawContent, and PhotoSortrView moves items through setPosition.
 */
package com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch;

import android.graphics.Canvas;

/**
 * An item of the collage: its content is drawn around its own centre, at its own scale and angle
 * (degrees).
 */
public abstract class TouchItem {
    private final int width, height;
    /**
     * Scale starts at 1 and angle at 0, so a new item draws upright at its natural size.
     */
    private float centerX, centerY, scale = 1f, angle;

    protected TouchItem(int width, int height, float centerX, float centerY) {
        this.width = width;
        this.height = height;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /** Draws the unscaled content centred on (0, 0). */
    protected abstract void drawContent(Canvas canvas, int width, int height);

    public void draw(Canvas canvas) {
        // save and restore wrap the transforms, so one item's move, turn and scale never carry
        // over to the next item drawn.
        canvas.save();
        // Translate, then rotate, then scale, so the content turns and scales about its own
        // centre, not the canvas origin.
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        canvas.scale(scale, scale);
        drawContent(canvas, width, height);
        canvas.restore();
    }

    /** Whether the point (view coordinates) falls on the item as it is moved, scaled and turned. */
    public boolean contains(float x, float y) {
        // Undoes draw(): shifts by the centre, turns back by the angle, then divides by the scale.
        double radians = Math.toRadians(-angle);
        float dx = x - centerX, dy = y - centerY;
        double localX = (dx * Math.cos(radians) - dy * Math.sin(radians)) / scale;
        double localY = (dx * Math.sin(radians) + dy * Math.cos(radians)) / scale;
        // Example: with width 100, scale 2 and angle 0, a touch 90 pixels right of the centre
        // gives localX 45, which is inside the half-width of 50.
        return Math.abs(localX) <= width / 2f && Math.abs(localY) <= height / 2f;
    }

    public void setPosition(float centerX, float centerY, float scale, float angle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.scale = scale;
        this.angle = angle;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getScale() {
        return scale;
    }

    public float getAngle() {
        return angle;
    }
}
