// Stand-in for the NavigationTabStrip library (com.gigamole.navigationtabstrip), which no registry
// serves here. Not the real library: only the members the app calls, drawn simply (one text per
// tab, a strip under the selected one, no animation).
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratatec.btmfootball.bethemanager2020.R;

public class NavigationTabStrip extends LinearLayout {

    /** As in the library: onStart when a tapped tab is being selected, onEnd when it is done. */
    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }

    private String[] titles = new String[0];
    private int index = -1;
    private int activeColor = Color.WHITE;
    private int inactiveColor = Color.LTGRAY;
    private float textSize;
    private final Paint stripPaint = new Paint();
    private OnTabStripSelectedIndexListener listener;

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        stripPaint.setColor(Color.RED);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationTabStrip);
        try {
            stripPaint.setColor(a.getColor(R.styleable.NavigationTabStrip_nts_color, Color.RED));
            activeColor = a.getColor(R.styleable.NavigationTabStrip_nts_active_color, activeColor);
            inactiveColor = a.getColor(R.styleable.NavigationTabStrip_nts_inactive_color, inactiveColor);
            textSize = a.getDimension(R.styleable.NavigationTabStrip_nts_size, textSize);
            int titlesId = a.getResourceId(R.styleable.NavigationTabStrip_nts_titles, 0);
            if (titlesId != 0) setTitles(getResources().getStringArray(titlesId));
        } finally {
            a.recycle();
        }
    }

    /** Shows the titles in upper case, one tab each. */
    public void setTitles(String... newTitles) {
        removeAllViews();
        titles = new String[newTitles.length];
        for (int i = 0; i < newTitles.length; i++) {
            titles[i] = newTitles[i].toUpperCase();
            final int tab = i;
            TextView text = new TextView(getContext());
            text.setText(titles[i]);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            text.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(tab, false);
                }
            });
            addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs();
    }

    /**
     * Selects a tab. With force (and always for the first selection) it only moves the strip;
     * otherwise, as after a tap, it tells the listener. Selecting the current tab does nothing.
     */
    public void setTabIndex(int tabIndex, boolean force) {
        if (titles.length == 0) return;
        if (index == -1) force = true;
        if (tabIndex == index) return;
        index = Math.max(0, Math.min(tabIndex, titles.length - 1));
        updateTabs();
        if (!force && listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    public int getTabIndex() {
        return index;
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? activeColor : inactiveColor);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        super.onMeasure(widthMeasureSpec, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(resolveSize(minHeight, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (index < 0 || index >= getChildCount()) return;
        View tab = getChildAt(index);
        // The strip here is always a 3 dp bar along the bottom edge under the selected tab,
        // whereas the library lets its nts_weight, nts_gravity and nts_type attributes set the
        // strip's thickness, top or bottom side and line or point shape; this stub reads none of
        // those attributes.
        float stripHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        canvas.drawRect(tab.getLeft(), getHeight() - stripHeight, tab.getRight(), getHeight(), stripPaint);
    }
}
