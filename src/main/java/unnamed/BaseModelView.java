package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the design-system views that render one {@link Model} (the ru.allevex buttons): a
 * FrameLayout whose subclass holds the current model. Written from its subclasses' calls.
 */
public abstract class BaseModelView extends FrameLayout {

    public BaseModelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract Model getCurrentModel();

    public abstract void setCurrentModel(Model model);
}
