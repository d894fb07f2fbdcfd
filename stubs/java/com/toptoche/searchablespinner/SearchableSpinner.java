// Stand-in for com.toptoche.searchablespinner.SearchableSpinner (searchable spinner widget, not
// served by any registry): a plain Spinner; the app uses only Spinner's own members.
package com.toptoche.searchablespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
