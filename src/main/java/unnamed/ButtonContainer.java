package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

import kotlin.math.MathKt;

import ru.renritec.common.designsystem.main.components.button.AppButtonState;

/**
 * The clickable container of a design-system button: its shape comes from the layer, its colours
 * from the background, and it is enabled unless DISABLED. The owner sets the fields and calls
 * {@link #update()}.
 */
public final class ButtonContainer extends FrameLayout {

    public ButtonBackground background;
    public ButtonLayer layer;
    public AppButtonState state = AppButtonState.DEFAULT;

    public ButtonContainer(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void applyLayer(ButtonLayer layer) {
        int padding = MathKt.roundToInt(layer.horizontalPadding);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(MathKt.roundToInt(layer.height));
    }

    public void update() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0xFFFFFFFF);
        if (layer != null) {
            shape.setCornerRadius(layer.cornerRadius);
        }
        setBackground(shape);
        if (background != null) {
            Filter.apply(this, background.filter);
        }
        setEnabled(state != AppButtonState.DISABLED);
    }
}
