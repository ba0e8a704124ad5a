/*
 * Renders a text button from a KubButtonModel. A ButtonContainer holds a LoadingLabelLayout, and
 * the model's size, variant, state, text and icons drive that layout's label, leading and trailing
 * icons and loader. Callers store a model with setCurrentModel and then call applyModel.
 * applyModel reads dimensions and colors from PathAttributes and pushes only the values that
 * differ from those cached on each child view. Clicks go to whichever model is current at click
 * time, and layout sizes are clamped by the setLayoutParams override.
 */
package ru.allevex.mobile.viewcomponents.button;

import ru.renritec.common.designsystem.main.components.button.AppButtonSize;
import ru.renritec.common.designsystem.main.components.button.AppButtonState;
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BaseModelView;
import unnamed.ButtonContentType;
import unnamed.ButtonBackground;
import unnamed.ButtonContainer;
import unnamed.ButtonContentSize;
import unnamed.ButtonDimensionScheme;
import unnamed.ButtonIcon;
import unnamed.ButtonLabel;
import unnamed.ButtonLayer;
import unnamed.ButtonLoader;
import unnamed.ButtonStyle;
import kotlin.math.MathKt;
import unnamed.Filter;
import unnamed.KubButtonModel;
import unnamed.LoadingLabelLayout;
import unnamed.Model;
import unnamed.Objects2;
import unnamed.PathAttributes;
import unnamed.StringUtils;

public final class KubButton extends BaseModelView {

	/* Properties */

	public final ButtonContainer button;
	public final LoadingLabelLayout contentView;

	public final static int DEFAULT_VALUE = 0;

	/**
	 * Initial model built from nulls and the 0x7f argument; the child views keep their own initial
	 * values until applyModel first runs.
	 */
	public KubButtonModel currentModel = new KubButtonModel(null, null, null, null, 0x7f);

	/* Lifecycle */

	public KubButton(@NonNull Context context) {
		// 6 has the value-2 bit set, so the three-argument constructor passes null attrs to the
		// superclass.
		this(context, null, 6);
	}

	public KubButton(@NonNull Context context, @Nullable AttributeSet attrs) {
		// 4 & 2 is 0, so the given attrs reach the superclass.
		this(context, attrs, 4);
	}

	// defStyleAttr is a defaults mask: when bit 2 is set, attrs is ignored
	public KubButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0, 0);

		contentView = new LoadingLabelLayout(context);
		contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 17));

		ButtonContainer button = new ButtonContainer(context);

		button.addView(contentView);
		// The lambda reads currentModel when the tap happens, so a later setCurrentModel changes
		// the handler without re-registering the listener.
		button.setOnClickListener(v -> this.currentModel.onClick.invoke());

		this.button = button;

		// Goes through the override below, which leaves these two values unchanged.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		addView(button);
	}

	/**
	 * Only stores the model; nothing is redrawn until applyModel is called.
	 */
	public void setCurrentModel(KubButtonModel newValue) {
		this.currentModel = newValue;
	}

	@NonNull
	@Override
	public KubButtonModel getCurrentModel() {
		return currentModel;
	}

	/**
	 * Throws ClassCastException for any Model that is not a KubButtonModel.
	 */
	@Override
	public void setCurrentModel(Model newValue) {
		setCurrentModel((KubButtonModel) newValue);
	}

	/* Render */

	public final void applyModel() {
		// Each block compares a value cached on a view with the current model and touches that
		// view only on a mismatch, so repeated calls with an unchanged model do no view work.
		ButtonDimensionScheme dimensions = PathAttributes.dimensionsFor(getContext().getResources(), getCurrentModel().size);
		ButtonStyle style = PathAttributes.styleFor(getContext(), getCurrentModel().variant);
		// DISABLED picks the style's disabled color; every other state, LOADING included, uses the
		// enabled color.
		int colorString = getCurrentModel().state == AppButtonState.DISABLED ? style.colors.disabledColor : style.colors.enabledColor;

		ButtonBackground background = style.background;
		ButtonContainer button = this.button;

		if (!Objects2.areEqual(button.background, background)) {
			button.background = background;

			Filter.apply(button, background.filter);

			button.update();
		}

		ButtonLayer layer = dimensions.container;

		if (!Objects2.areEqual(button.layer, layer)) {
			button.layer = layer;

			button.applyLayer(layer);

			button.update();
		}

		AppButtonState state = getCurrentModel().state;
		if (button.state != state) {
			button.state = state;
			button.update();
			// Only DEFAULT leaves the button clickable, so DISABLED and LOADING ignore taps.
			button.setClickable(button.state == AppButtonState.DEFAULT);
		}

		LoadingLabelLayout contentView = this.contentView;
		AppButtonStyle variant = getCurrentModel().variant;
		ButtonLoader loadingView = contentView.loadingView;
		ButtonIcon trailingView = contentView.trailingView;
		ButtonIcon leadingView = contentView.leadingView;
		ButtonLabel labelView = contentView.labelView;
		// A variant change is forwarded only to the loader; icon and label colors come from
		// colorString further down.
		if (contentView.variant != variant) {
			contentView.variant = variant;

			if (loadingView.variant != variant) {
				loadingView.variant = variant;
				loadingView.update();
			}
		}

		AppButtonSize size = getCurrentModel().size;
		if (contentView.size != size) {
			contentView.size = size;

			ButtonContentSize content = PathAttributes.dimensionsFor(contentView.getResources(), size).content;
			// Spacing is rounded to whole pixels, for example 7.5 becomes 8.
			contentView.spacing = MathKt.roundToInt(content.spacing);

			if (loadingView.size != size) {
				loadingView.size = size;
				loadingView.update();
			}

			if (labelView.size != size) {
				labelView.size = size;
				labelView.applySize(size);
			}

			leadingView.setIconSize(content.iconSize);
			trailingView.setIconSize(content.iconSize);

			// Margins depend on the spacing just stored, so they are recomputed after it.
			contentView.updateMargins();
		}

		AppButtonState state1 = getCurrentModel().state;
		if (contentView.loadState != state1) {
			contentView.loadState = state1;

			// The same LOADING flag is passed again after each text or icon change below, so those
			// changes keep the current loading state.
			contentView.updateVisibility(state1 == AppButtonState.LOADING);
		}

		if (contentView.color != colorString) {
			contentView.color = colorString;

			leadingView.setColor(colorString);
			trailingView.setColor(colorString);

			if (labelView.color != colorString) {
				labelView.color = colorString;
				labelView.setTextColor(colorString);
			}
		}

		String text = getCurrentModel().text;
		// Visible only for non-null, non-blank text; for example "  " gives false.
		boolean labelVisible = text != null && !StringUtils.isBlank(text);
		String loadingText = contentView.text;
		boolean isLabelVisible = contentView.labelVisible;
		// Runs when the text or its visibility flag changed; blank text is stored on contentView
		// but is not pushed into labelView.
		if (!Objects2.areEqual(loadingText, text) || isLabelVisible != labelVisible) {
			contentView.text = text;
			contentView.labelVisible = labelVisible;

			if (labelVisible) {
				if (!Objects2.areEqual(labelView.text, text)) {
					labelView.text = text;
					labelView.setText(text);
				}
			}

			contentView.updateMargins();
			contentView.updateVisibility(contentView.loadState == AppButtonState.LOADING);
		}

		ButtonContentType leadingIcon = getCurrentModel().leadingIcon;
		if (!Objects2.areEqual(contentView.leadingIcon, leadingIcon)) {
			contentView.leadingIcon = leadingIcon;
			contentView.leadingVisible = leadingIcon != null;
			leadingView.setData(leadingIcon);

			contentView.updateMargins();
			contentView.updateVisibility(contentView.loadState == AppButtonState.LOADING);
		}

		ButtonContentType trailingIcon = getCurrentModel().trailingIcon;
		// This is the last block, so returning here only skips the trailing-icon update.
		if (Objects2.areEqual(contentView.trailingIcon, trailingIcon))
			return;

		contentView.trailingIcon = trailingIcon;
		contentView.trailingVisible = trailingIcon != null;
		trailingView.setData(trailingIcon);

		contentView.updateMargins();
		contentView.updateVisibility(contentView.loadState == AppButtonState.LOADING);
	}

	@Override
	public void setLayoutParams(@NonNull ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);

		// Widths -1, -2 and 0 are kept; any other width, for example 120, is replaced with -2 and
		// the method re-enters itself.
		int width = getLayoutParams().width;
		int height = getLayoutParams().height;

		if (width != -1 && width != -2 && width != 0) {
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			layoutParams.width = -2;

			setLayoutParams(layoutParams);
		}

		// Any height other than -2 is overwritten with -2 and re-applied; the recursive call then
		// sees -2 and returns, so the recursion ends.
		if (height == -2)
			return;

		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = -2;

		setLayoutParams(layoutParams);
	}

}
