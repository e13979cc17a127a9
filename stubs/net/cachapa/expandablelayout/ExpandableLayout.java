// Stand-in for the ExpandableLayout library (net.cachapa.expandablelayout), which no registry
// serves here. Not the real library: only the members the app calls. It expands and collapses at
// once (no animation); app:el_expanded gives the start state (collapsed unless set), as in the library.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bratatec.btmfootball.bethemanager2020.R;

public class ExpandableLayout extends FrameLayout {

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        boolean expanded = a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false);
        a.recycle();
        if (!expanded) setVisibility(GONE);
    }

    public void expand() {
        setVisibility(VISIBLE);
    }

    public void collapse() {
        setVisibility(GONE);
    }
}
