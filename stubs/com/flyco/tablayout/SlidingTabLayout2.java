// Stand-in for FlycoTabLayout's SlidingTabLayout2 (not in the served AAR): a scrollable row of tab titles bound to a ViewPager2.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

public class SlidingTabLayout2 extends HorizontalScrollView {
    /** The context the tab views are inflated with. */
    public final Context OooOo0o;
    /** The row that holds one view per tab. */
    public final LinearLayout OooOoO0;
    /** The pager the tabs follow. */
    public ViewPager2 o00Ooo;
    /** The tab titles. */
    public ArrayList<String> OooOo_4;
    /** Moves the selection to the pager's current page. */
    public final ViewPager2.OnPageChangeCallback o00o0O = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            OooO0o0();
        }
    };
    /** The number of tabs. */
    public int OooOoo0;
    /** Title text size in pixels. */
    public float OooooOO;
    /** Whether the tabs share the width equally. */
    public boolean Oooo0o0;
    /** A fixed tab width in pixels; 0 or less lets each tab take its title's width. */
    public float Oooo0o;

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        OooOo0o = context;
        setFillViewport(true);
        OooOoO0 = new LinearLayout(context);
        addView(OooOoO0);
        OooooOO = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    /** The pager's page count, 0 without a pager or adapter. */
    public int getPageCount() {
        return o00Ooo == null || o00Ooo.getAdapter() == null ? 0 : o00Ooo.getAdapter().getItemCount();
    }

    /** Selects the tab of the pager's current page: its title is white, the others grey. */
    public void OooO0o0() {
        int current = o00Ooo == null ? 0 : o00Ooo.getCurrentItem();
        for (int i = 0; i < OooOoO0.getChildCount(); i++) {
            View tab = OooOoO0.getChildAt(i);
            tab.setSelected(i == current);
            TextView title = tab.findViewById(R.id.tv_tab_title);
            if (title != null) {
                title.setTextColor(i == current ? Color.WHITE : Color.GRAY);
            }
        }
    }
}
