/*
 * Shows an icon model as an ImageView: setData picks the picture, setColor tints it and
 * setIconSize sizes it, each on its own, so the owner may call them in any order.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.math.MathKt;

/**
 * The icon of a design-system button: shows a {@link DrawableIcon} in the content colour at the
 * size the owner sets.
 */
public final class ButtonIcon extends ImageView {

    public ButtonIcon(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Only a DrawableIcon shows a picture; any other content type, or null, clears the image so an
     * earlier icon does not stay on screen.
     */
    public void setData(ButtonContentType data) {
        if (data instanceof DrawableIcon) {
            setImageResource(((DrawableIcon) data).drawableRes);
        } else {
            setImageDrawable(null);
        }
    }

    public void setColor(int color) {
        setImageTintList(ColorStateList.valueOf(color));
    }

    public void setIconSize(float size) {
        int px = MathKt.roundToInt(size);
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, square FrameLayout params are created; otherwise the existing
        // params are kept and only their width and height change, e.g. a size of 23.6 becomes 24
        // pixels on both sides.
        if (params == null) {
            params = new FrameLayout.LayoutParams(px, px);
        }
        params.width = px;
        params.height = px;
        setLayoutParams(params);
    }
}
