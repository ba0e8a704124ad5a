/*
 * Renders an icon-only button from a KubButtonIconModel, with a ButtonContainer holding an icon
 * view and a loader. bindModel stores the model and renders it in a single call. It diffs the
 * button's background, layer and state against cached values, but pushes the icon's data, color
 * and size on every bind. The LOADING state hides the icon and shows the loader in its place. Both
 * layout dimensions are forced to -2.
 */
package ru.allevex.mobile.viewcomponents.button;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BaseModelView;
import unnamed.ButtonBackground;
import unnamed.ButtonContainer;
import unnamed.ButtonIcon;
import unnamed.ButtonLayer;
import unnamed.ButtonLoader;
import unnamed.ButtonContentSize;
import unnamed.ButtonStyle;
import unnamed.ButtonTextColors;
import kotlin.math.MathKt;
import unnamed.Filter;
import unnamed.Model;
import unnamed.Objects2;
import unnamed.PathAttributes;
import unnamed.KubButtonIconModel;

public final class KubButtonIcon extends BaseModelView {

	/* Properties */

	public final ButtonContainer button;
	public final ButtonIcon primaryIconView;
	public final ButtonLoader secondaryIconView;

	public final static int DEFAULT_VALUE = 0;

	public KubButtonIconModel currentModel = new KubButtonIconModel(null, null, 31);

	/* Lifecycle */

	public KubButtonIcon(@NonNull Context context) {
		this(context, null, 6);
	}

	public KubButtonIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 4);
	}

	// defStyleAttr is a defaults mask: when bit 2 is set, attrs is ignored
	public KubButtonIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0, 0);

		ButtonIcon primary_icon = new ButtonIcon(context);
		primary_icon.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17));
		primaryIconView = primary_icon;

		ButtonLoader secondary_icon = new ButtonLoader(context);
		secondary_icon.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17));
		// The loader starts hidden; bindModel shows it only for LOADING.
		secondary_icon.setVisibility(View.GONE);
		secondaryIconView = secondary_icon;

		ButtonContainer button = new ButtonContainer(context);

		button.addView(primaryIconView);
		button.addView(secondaryIconView);
		// Reads currentModel at tap time, so a later bind swaps the handler.
		button.setOnClickListener(v -> this.currentModel.onClick.invoke());

		this.button = button;

		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

		addView(button);
	}

	public void setCurrentModel(KubButtonIconModel newValue) {
		this.currentModel = newValue;
	}

	@Override
	public KubButtonIconModel getCurrentModel() {
		return currentModel;
	}

	@Override
	public void setCurrentModel(Model value) {
		setCurrentModel((KubButtonIconModel) value);
	}

	/* Render */

	public final void bindModel(KubButtonIconModel model) {
		// Stored first, so every getCurrentModel() call below reads the new model.
		setCurrentModel(model);

		AppButtonSize size = getCurrentModel().size;
		ButtonLayer layer = PathAttributes.layerFor(size, getContext().getResources(), true);
		ButtonContentSize content = PathAttributes.contentSizeFor(size, getContext().getResources(), true);
		ButtonStyle style = PathAttributes.styleFor(getContext(), getCurrentModel().variant);
		boolean loading = getCurrentModel().state == AppButtonState.LOADING;

		ButtonTextColors colors = style.colors;
		// DISABLED uses the disabled color; all other states use the enabled one.
		int colorString = getCurrentModel().state == AppButtonState.DISABLED ? colors.disabledColor : colors.enabledColor;
		ButtonBackground background = style.background;
		ButtonContainer button = this.button;
		if (!Objects2.areEqual(button.background, background)) {
			button.background = background;

			Filter.apply(button, background.filter);

			button.update();
		}

		if (!Objects2.areEqual(button.layer, layer)) {
			button.layer = layer;

			button.applyLayer(layer);

			button.update();
		}

		AppButtonState state = getCurrentModel().state;
		if (button.state != state) {
			button.state = state;

			button.update();
			// Clickable only in DEFAULT, so LOADING and DISABLED ignore taps.
			button.setClickable(button.state == AppButtonState.DEFAULT);
		}

		// Set on every bind, not only when the layer changes; for example, a width of 39.6 gives a
		// minimum of 40.
		button.setMinimumWidth(MathKt.roundToInt(layer.width));

		// Exactly one child is visible: GONE on the icon pairs with VISIBLE on the loader.
		primaryIconView.setVisibility(loading ? View.GONE : View.VISIBLE);
		primaryIconView.setData(getCurrentModel().contentType);
		primaryIconView.setColor(colorString);
		primaryIconView.setIconSize(content.iconSize);

		secondaryIconView.setVisibility(loading ? View.VISIBLE : View.GONE);

		// Size and variant are diffed separately, so a bind that changes both calls update twice.
		AppButtonSize size1 = getCurrentModel().size;
		if (secondaryIconView.size != size1) {
			secondaryIconView.size = size1;
			secondaryIconView.update();
		}

		AppButtonStyle variant = getCurrentModel().variant;
		if (secondaryIconView.variant != variant) {
			secondaryIconView.variant = variant;
			secondaryIconView.update();
		}
	}

	@Override
	public void setLayoutParams(@NonNull ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);

		// Overwritten in place after super has applied the params, so any width or height passed
		// in ends up as -2.
		getLayoutParams().width = -2;
		getLayoutParams().height = -2;
	}
}
