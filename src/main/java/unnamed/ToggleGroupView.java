package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of TitleDescriptionView (its only subclass): a LinearLayout of design-system child views whose
 * subclass holds the current model (TitleDescriptionView switches the orientation itself). Written
 * from the subclass's calls, like BaseModelView for the FrameLayout-based views.
 */
public abstract class ToggleGroupView extends LinearLayout {

    public ToggleGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract Object getCurrentModel();
}
