/*
 * Stand-in for small-video-record2's ProgressView (com.mabeijianxi, not served by a registry): the
 * bar under the preview showing each recorded part against the maximum length (a part marked for
 * deletion in red) and a mark at the minimum length. The recording screen invalidates it while
 * recording.
 */
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mabeijianxi.smallvideorecord2.model.MediaObject;

/**
 * Parts are laid left to right, each as wide as its share of maxDuration and clipped at the right
 * edge, with a gap of about one density pixel before the next part. The white mark is drawn only
 * when minTime lies strictly between 0 and maxDuration.
 */
public class ProgressView extends View {

    private final Paint progressPaint = new Paint();
    private final Paint removePaint = new Paint();
    private final Paint markPaint = new Paint();
    private MediaObject mediaObject;
    private int maxDuration = 10 * 1000;
    private int minTime = 3 * 1000;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint.setColor(Color.parseColor("#0099FF"));
        removePaint.setColor(Color.parseColor("#E83F3F"));
        markPaint.setColor(Color.WHITE);
    }

    public void setData(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
        invalidate();
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        invalidate();
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0 || maxDuration <= 0) {
            return;
        }
        float gap = Math.max(1f, getResources().getDisplayMetrics().density);
        float left = 0;
        if (mediaObject != null) {
            for (MediaObject.MediaPart part : mediaObject.getMedaParts()) {
                float right = left + width * (part.getDuration() / (float) maxDuration);
                right = Math.min(right, width);
                canvas.drawRect(left, 0, Math.max(left, right - gap), height, part.remove ? removePaint : progressPaint);
                left = right;
            }
        }
        if (minTime > 0 && minTime < maxDuration) {
            float x = width * (minTime / (float) maxDuration);
            canvas.drawRect(x, 0, x + gap, height, markPaint);
        }
    }
}
