/*
 * Draws a single tinted drawable in a square view. The constructor starts from a default
 * IconModel, resolves its color style and drawable against the context theme, and sizes the layout
 * params from the icon placeholder dimension. updateModel swaps the style, drawable and model
 * together and then invalidates, so onDraw paints the new icon with the style's content color at
 * the left padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.LinearLayout;

import kotlin.math.MathKt;

public final class IconView extends BaseModelView {
    public final LinkDimensionScheme dimens;
    public IconModel currentModel;
    public Drawable icon;
    public LinkColorScheme iconStyle;

    public IconView(Context context) {
        super(context, null, 0, 0);
        this.currentModel = new IconModel(IconColor.PRIMARY, 2131231351);
        this.iconStyle = IconColorStyles.createIconStyle(context, getCurrentModel().color);
        Resources resources = getResources();
        resources.getClass();
        // dimens is built before the layout params below, because their width and height are read
        // from its placeholder size.
        this.dimens = createSizes(resources);
        this.icon = getResources().getDrawable(getCurrentModel().iconRes, context.getTheme());
        int dim = this.dimens.iconPlaceholder.size;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dim, dim);
        setLayoutParams(params);
    }

    // moved from unnamed/CompatHelpers.java (left out): its linkDimensions.
    public static LinkDimensionScheme createSizes(Resources resources) {
        // The placeholder side is 24 passed through TypedValue.applyDimension with the display
        // metrics and rounded to whole pixels; the other two values are dimension resources
        // rounded the same way.
        IconPlaceholderScheme iconSize = new IconPlaceholderScheme(MathKt.roundToInt(TypedValue.applyDimension(1, 24.0F, resources.getDisplayMetrics())));
        return new LinkDimensionScheme(MathKt.roundToInt(resources.getDimension(2131166840)), iconSize,
                MathKt.roundToInt(resources.getDimension(2131165311)));
    }

    public final void updateModel(IconModel model) {
        Context ctx = this.getContext();
        ctx.getClass();
        this.iconStyle = IconColorStyles.createIconStyle(ctx, model.color);
        // invalidate at the end schedules a redraw, and onDraw reads icon and iconStyle rather
        // than the model, so both must be replaced here.
        this.icon = this.getResources().getDrawable(model.iconRes, this.getContext().getTheme());
        this.setCurrentModel(model);
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        Drawable drawable = this.icon;
        int size = this.dimens.iconPlaceholder.size;
        // Left starts at the left padding and top keeps the drawable's current top, so width and
        // height both come out equal to the placeholder size.
        drawable.setBounds(this.getPaddingLeft(), drawable.getBounds().top, this.getPaddingLeft() + size, drawable.getBounds().top + size);
        drawable.setTint(this.iconStyle.content);
        drawable.draw(canvas);
    }

    @Override
    public IconModel getCurrentModel() {
        return this.currentModel;
    }

    @Override
    public void setCurrentModel(Model model) {
        // Bridges the base-class setter; a Model that is not an IconModel throws
        // ClassCastException.
        this.setCurrentModel((IconModel) model);
    }

    public void setCurrentModel(IconModel modelCurrent) {
        // getClass rejects null with a NullPointerException before the model is stored.
        modelCurrent.getClass();
        this.currentModel = modelCurrent;
    }
}
