/*
 * Checks with Robolectric that the launcher activity shows the mobile-number field. It then walks
 * the window's view tree and prints every visible text view.
 */
package com.seldarex.fame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldarex.fame.activity.RMNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The start: the launcher activity opens and shows the mobile-number field. Prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsMobileNumberEntry() {
        // setup() runs the activity through create, start, resume and visible, so isShown can be
        // true.
        RMNActivity activity = Robolectric.buildActivity(RMNActivity.class).setup().get();
        View field = activity.findViewById(R.id.etmobileNumber);
        assertTrue(field.isShown());
        StringBuilder screen = new StringBuilder("First screen (" + activity.getClass().getSimpleName() + "):\n");
        // The walk starts at the decor view, so text in the action bar or title is printed as well
        // as the layout's own views.
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Depth-first walk. A hidden view ends the walk for its whole subtree. EditText and Button are
     * TextView subclasses, so their text and any hint are printed too. Order follows child
     * indices.
     */
    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            out.append("  ").append(view.getClass().getSimpleName()).append(": \"").append(text.getText())
                    .append(text.getHint() != null ? "\" hint \"" + text.getHint() : "").append("\"\n");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
