package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.math.MathKt;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

/**
 * Lays out a horizontal, centred row of leading icon, label, trailing icon and loader. The public
 * flags decide which children show and what gaps they get. Changing a flag does nothing until
 * updateVisibility and updateMargins are called. In the LOADING state, onMeasure sizes the row
 * with its normal content. It then swaps in the loader at exactly that size, so the button keeps
 * its width and height while loading.
 */
public final class LoadingLabelLayout extends LinearLayout {
    public int spacing;
    public boolean leadingVisible;
    public ButtonContentType leadingIcon;
    public String text;
    public AppButtonStyle variant;
    public AppButtonSize size;
    public boolean labelVisible;
    public boolean trailingVisible;
    public ButtonContentType trailingIcon;
    public AppButtonState loadState;

    public final ButtonIcon leadingView;
    public final ButtonLabel labelView;
    public final ButtonIcon trailingView;
    public final ButtonLoader loadingView;
    public int color;

    public LoadingLabelLayout(final Context context) {
        super(context, null, 0);
        this.variant = AppButtonStyle.PRIMARY;
        this.size = AppButtonSize.L;
        this.loadState = AppButtonState.DEFAULT;
        // The colour comes from the primary style's enabled colour; the label gets the same value
        // separately below.
        this.color = PathAttributes.styleFor(context, this.variant).colors.enabledColor;
        final String text = "Label";
        this.text = text;
        // The spacing is the size-L content spacing rounded to whole pixels, for example 7.6 gives
        // 8. It is used for both gaps in updateMargins.
        this.spacing = MathKt.roundToInt(PathAttributes.dimensionsFor(this.getResources(), this.size).content.spacing);
        this.labelVisible = true;
        this.loadingView = new ButtonLoader(context);
        this.leadingView = new ButtonIcon(context);
        final ButtonLabel labelView = new ButtonLabel(context, null, 0);
        labelView.text = text;
        labelView.color = PathAttributes.styleFor(context, this.variant).colors.enabledColor;
        labelView.size = this.size;
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        // The label is text-centred, vertically centred and wrap-content with weight 1, so it
        // takes leftover width and ends long text with an ellipsis.
        labelView.setTextAlignment(4);
        labelView.setGravity(16);
        labelView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
        labelView.setText(labelView.text);
        labelView.setTextColor(labelView.color);
        labelView.applySize(labelView.size);
        // The label's fields are set before setText, setTextColor and applySize push them into the
        // view.
        this.labelView = labelView;
        this.trailingView = new ButtonIcon(context);
        this.setOrientation(0);
        this.setGravity(17);
        // Children are added in display order, and the loader goes last.
        this.addView((View) this.leadingView);
        this.addView((View) this.labelView);
        this.addView((View) this.trailingView);
        this.addView((View) this.loadingView);
        // Starts out non-loading. With the default flags, only the label is visible and both icons
        // are gone.
        this.updateVisibility(false);
        this.updateMargins();
    }

    /**
     * Sets the gaps before the label and trailing icon from the current flags. For example, with
     * spacing 8, the leading icon hidden and the label visible, the label gets 0 and the trailing
     * icon gets 8.
     */
    public void updateMargins() {
        final int leadMargin = this.leadingVisible ? this.spacing : 0;
        final ButtonLabel labelView = this.labelView;
        final ViewGroup.LayoutParams layoutParams = labelView.getLayoutParams();
        LayoutParams params;
        // Children whose params are not LinearLayout params are left untouched.
        if (layoutParams instanceof LayoutParams) {
            params = (LayoutParams) layoutParams;
        } else {
            params = null;
        }
        // Params are reassigned only when the margin actually changes, which avoids needless
        // layout requests.
        if (params != null && params.leftMargin != leadMargin) {
            params.leftMargin = leadMargin;
            labelView.setLayoutParams((ViewGroup.LayoutParams) params);
        }
        // The trailing icon is spaced whenever anything visible may precede it: the leading icon
        // or the label.
        final int leftMargin = this.leadingVisible || this.labelVisible ? this.spacing : 0;
        final ButtonIcon trailingView = this.trailingView;
        final ViewGroup.LayoutParams layoutParams2 = trailingView.getLayoutParams();
        LayoutParams layoutParams3;
        if (layoutParams2 instanceof LayoutParams) {
            layoutParams3 = (LayoutParams) layoutParams2;
        } else {
            layoutParams3 = null;
        }
        if (layoutParams3 != null && layoutParams3.leftMargin != leftMargin) {
            layoutParams3.leftMargin = leftMargin;
            trailingView.setLayoutParams((ViewGroup.LayoutParams) layoutParams3);
        }
    }

    /**
     * While loading, only the loader shows. Otherwise the loader is gone and each of the three
     * content views follows its own flag.
     */
    public void updateVisibility(final boolean isLoading) {
        this.loadingView.setVisibility(isLoading ? VISIBLE : GONE);
        final ButtonIcon leadingView = this.leadingView;
        final boolean b = !isLoading && this.leadingVisible;
        int visibility;
        if (b) {
            visibility = VISIBLE;
        } else {
            visibility = GONE;
        }
        leadingView.setVisibility(visibility);
        final ButtonLabel labelView = this.labelView;
        final boolean b2 = !isLoading && this.labelVisible;
        int visibility2;
        if (b2) {
            visibility2 = VISIBLE;
        } else {
            visibility2 = GONE;
        }
        labelView.setVisibility(visibility2);
        final ButtonIcon trailingView = this.trailingView;
        final boolean b3 = !isLoading && this.trailingVisible;
        int visibility3;
        if (b3) {
            visibility3 = VISIBLE;
        } else {
            visibility3 = GONE;
        }
        trailingView.setVisibility(visibility3);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The first pass measures with real content. The loader is then shown, and the second pass
        // fixes width and height to the first result. After this method the loader is visible and
        // the content is hidden. Swapping the order would size the button to the loader.
        if (this.loadState == AppButtonState.LOADING) {
            this.updateVisibility(false);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            this.updateVisibility(true);
            super.onMeasure(View.MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
