package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;

/**
 * The title of a design-system button: one line, text size from the button size. The owner keeps
 * the shown text, colour and size in the fields and compares before it sets them.
 */
public final class ButtonLabel extends TextView {

    public String text;
    public int color;
    public AppButtonSize size = AppButtonSize.L;

    public ButtonLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(1);
    }

    public void applySize(AppButtonSize size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, PathAttributes.labelTextSize(size));
    }
}
