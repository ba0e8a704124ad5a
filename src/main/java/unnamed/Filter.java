package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Applies a button background's state colours to a view.
 */
public final class Filter {

    private Filter() {
    }

    public static void apply(View view, ColorStateList filter) {
        view.setBackgroundTintList(filter);
    }
}
