/*
 * Draws a horizontal rounded bar: a translucent grey track across the full width, with a filled
 * segment on top whose length follows a progress value from 0 to 100. Every constructor calls init
 * to build both paints. setProgress and setColorProgress change state and invalidate so that
 * onDraw repaints, and onDraw resizes the stroke to the view height on each pass.
 */
package com.fentanor.ieltsexamwords.upgrade.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressLearn extends View {

    private int progress = 50;
    /**
     * The stroke width; onDraw sets it and the paints' stroke to the view height.
     */
    private int size = 26;
    private Paint pBg;
    private Paint pProgress;

    public ProgressLearn(Context context) {
        super(context);
        init();
    }

    public ProgressLearn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressLearn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (this.progress > 100) {
            this.progress = 100;
        } else if (this.progress < 0) {
            this.progress = 0;
        }
        invalidate();
    }

    private void init() {
        pBg = initPaint(Color.parseColor("#4DC1C1C1"));
        pProgress = initPaint(Color.WHITE);
    }

    private Paint initPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeWidth(size);
        return p;
    }

    public void setColorProgress(int color) {
        pProgress.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        size = getHeight();
        pBg.setStrokeWidth(size);
        pProgress.setStrokeWidth(size);
        // The ends are inset by half the stroke because round caps extend that far past each
        // endpoint, which keeps the bar inside the view.
        canvas.drawLine(size / 2, getHeight() / 2, getWidth() - size / 2, getHeight() / 2, pBg);
        // This is skipped at zero because a zero-length line with round caps would still paint a
        // dot.
        if (progress != 0) {
            // Integer math maps progress onto the inset track: with width 200, height 20 and
            // progress 50, the end is at 180*50/100+10 = 100.
            canvas.drawLine(size / 2, getHeight() / 2, (getWidth() - size) * progress / 100 + size / 2, getHeight() / 2, pProgress);
        }

    }

}
