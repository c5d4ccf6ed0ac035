package com.evnolin.dictionarycamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * The frame drawn over the camera preview: the text inside it is what a scan reads.
 * The frame lies across the preview (horizontal text) or along it (vertical text, after rotate()),
 * and is larger when expanded.
 */
public class CameraView extends View {

    private final Paint paint = new Paint();
    private final Rect frameRect = new Rect();
    private boolean vertical = false;
    private boolean expanded = false;

    public CameraView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** Swaps the frame between horizontal and vertical. */
    public void rotate() {
        vertical = !vertical;
        updateFrame(getWidth(), getHeight());
        invalidate();
    }

    public void toggleExpand() {
        expanded = !expanded;
        updateFrame(getWidth(), getHeight());
        invalidate();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** The frame, in this view's coordinates. */
    public Rect getFrameRect() {
        return new Rect(frameRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frameRect, paint);
    }

    private void updateFrame(int width, int height) {
        int longSide = Math.min(width, height) * (expanded ? 9 : 8) / 10;
        int shortSide = Math.min(width, height) * (expanded ? 4 : 2) / 10;
        int frameWidth = vertical ? shortSide : longSide;
        int frameHeight = vertical ? longSide : shortSide;
        int left = (width - frameWidth) / 2;
        int top = (height - frameHeight) / 2;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);
    }
}
