package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.math.MathKt;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

/**
 * The loader of a design-system button: an indeterminate spinner sized by the button size and
 * coloured by the variant. The owner sets size and variant and calls {@link #update()}.
 */
public final class ButtonLoader extends ProgressBar {

    public AppButtonSize size = AppButtonSize.L;
    public AppButtonStyle variant = AppButtonStyle.PRIMARY;

    public ButtonLoader(Context context) {
        super(context);
        setIndeterminate(true);
        update();
    }

    public void update() {
        int px = MathKt.roundToInt(PathAttributes.contentSizeFor(size, getResources(), true).iconSize);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(px, px);
        }
        params.width = px;
        params.height = px;
        setLayoutParams(params);
        setIndeterminateTintList(ColorStateList.valueOf(PathAttributes.styleFor(getContext(), variant).colors.enabledColor));
    }
}
