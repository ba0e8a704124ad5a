package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Like {@link BaseModelView}, but laid out as a row: a LinearLayout whose subclass holds the current model
 * (written from ModelLabelLayout, which sets its orientation and gravity).
 */
public abstract class LinearModelView extends LinearLayout {

    public LinearModelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract Model getCurrentModel();

    public abstract void setCurrentModel(Model model);
}
