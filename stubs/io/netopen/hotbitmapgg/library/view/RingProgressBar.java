// Stand-in for the RingProgressBar library (io.netopen.hotbitmapgg.library.view), which no registry
// serves here. Not the real library: only the members the app calls. It draws a ring, the progress
// arc over it (max 100) and the percentage in the middle.
package io.netopen.hotbitmapgg.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bratatec.btmfootball.bethemanager2020.R;

public class RingProgressBar extends View {

    public interface OnProgressListener {
        void progressToComplete();
    }

    /**
     * The maximum is fixed at 100 here, while the library reads it from its max attribute; this
     * stub does not read that attribute.
     */
    private final int max = 100;
    private int progress;
    private final boolean textIsShow;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private OnProgressListener listener;

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        float width = a.getDimension(R.styleable.RingProgressBar_ringWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        ringPaint.setColor(a.getColor(R.styleable.RingProgressBar_ringColor, Color.LTGRAY));
        progressPaint.setColor(a.getColor(R.styleable.RingProgressBar_ringProgressColor, Color.rgb(0x2E, 0x7D, 0x32)));
        textIsShow = a.getBoolean(R.styleable.RingProgressBar_textIsShow, true);
        a.recycle();
        for (Paint p : new Paint[]{ringPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
        }
        // The percentage text takes the progress colour and a fixed 14 sp size; the library's
        // textColor and textSize attributes are not read here.
        textPaint.setColor(progressPaint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /** As in the library: negative throws, above max is clipped, reaching max tells the listener. */
    public synchronized void setProgress(int progress) {
        if (progress < 0) throw new IllegalArgumentException("progress not less than 0");
        this.progress = Math.min(progress, max);
        postInvalidate();
        if (this.progress == max && listener != null) listener.progressToComplete();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
                (getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
        canvas.drawOval(oval, ringPaint);
        canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
        if (textIsShow) {
            canvas.drawText(progress * 100 / max + "%", getWidth() / 2f,
                    getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
