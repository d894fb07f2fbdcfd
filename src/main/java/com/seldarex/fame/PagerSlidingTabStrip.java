package com.seldarex.fame;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stands in for the tab strip the code imports from this package: it is the served
 * com.astuetz.PagerSlidingTabStrip under this name, for layouts and the pager hosts.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
