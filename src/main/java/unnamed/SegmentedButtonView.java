/*
 * Row of a toggle switch, a primary button and a secondary button, built in code from theme
 * dimension tokens. Both buttons start hidden (8 is View.GONE) with a left padding taken from the
 * token spacing, so only the switch shows until their visibility is changed. The current
 * ToggleModel starts as a default instance and decides whether the view accepts clicks.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import kotlin.math.MathKt;

public final class SegmentedButtonView extends BaseModelView {
    public ToggleModel model;

    @Override
    public void setCurrentModel(Model model) {
        // Bridge for the generic setter; any other Model subtype throws ClassCastException.
        setCurrentModel((ToggleModel)model);
    }

    public final ToggleSwitchView iconView;
    public final TitledLinearLayout primaryButton;
    public final SecondaryButtonView secondaryButton;

    public SegmentedButtonView(Context context) {
        super(context, null, 0, 0);
        ThemeConfig tokens = ThemeTokens.config;
        Resources resources = this.getResources();
        resources.getClass();
        DimensionTokens dimensionTokens = ThemeTokens.resolve(resources);
        this.iconView = new ToggleSwitchView(context);
        TitledLinearLayout primaryButton = new TitledLinearLayout(context, (byte) 2);
        // Only the left padding is replaced, rounded from the token's float; top, right and bottom
        // keep their existing values.
        primaryButton.setPadding(MathKt.roundToInt(dimensionTokens.spacing.horizontal), primaryButton.getPaddingTop(), primaryButton.getPaddingRight(), primaryButton.getPaddingBottom());
        primaryButton.setVisibility(8);
        this.primaryButton = primaryButton;
        SecondaryButtonView secondaryButton = new SecondaryButtonView(context, (byte) 2);
        secondaryButton.setPadding(MathKt.roundToInt(dimensionTokens.spacing.horizontal), secondaryButton.getPaddingTop(), secondaryButton.getPaddingRight(), secondaryButton.getPaddingBottom());
        secondaryButton.setVisibility(8);
        this.secondaryButton = secondaryButton;
        // Orientation 0 is horizontal, so the children sit left to right in the order they are
        // added below.
        this.setOrientation(0);
        this.addView((View)this.iconView);
        this.addView((View)this.primaryButton);
        this.addView((View)this.secondaryButton);
        this.model = new ToggleModel(false, SwitchState.DEFAULT, ToggleAlignment.DEFAULT, null);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // Runs after super because View.setOnClickListener makes the view clickable; this resets
        // it so the view is clickable only in the DEFAULT state with a click action set.
        this.setClickable(this.getCurrentModel().state == SwitchState.DEFAULT && this.getCurrentModel().clickAction != null);
    }

    @Override
    public ToggleModel getCurrentModel() {
        return this.model;
    }

    public void setCurrentModel(ToggleModel toggleModel) {
        // Rejects a null model, so getCurrentModel never returns null.
        toggleModel.getClass();
        this.model = toggleModel;
    }
}
