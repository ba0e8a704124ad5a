/*
 * A chip view: a horizontal LinearLayout holding a label and an optional start icon. Its colours
 * and sizes come from the ChipColorScheme and ChipsDimensionScheme that h42 returns for a model's
 * flags and size. updateModel attaches or removes the icon to match startIconResId, refreshes the
 * colour scheme and ripple, then either animates the background and icon tint together or applies
 * them at once, and finally sets padding and icon layout. backgroundColor and iconColor hold the
 * colours last applied, so an animated update starts from what is currently drawn.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class TintedIconView extends BaseModelView {
    public KubChipsModel model;
    public ChipColorScheme colorScheme;
    public ChipsDimensionScheme dimens;
    public final CharacterCounterView labelView;
    public final ImageView iconImage;
    public int backgroundColor;
    public int iconColor;
    public final ValueAnimator backgroundAnimator;
    public final ValueAnimator iconAnimator;
    public final AnimatorSet animatorSet;

    public TintedIconView(Context context) {
        super(context, null, 0, 0);
        // The model must be set before the scheme lookups below, because they read
        // getCurrentModel().
        this.model = new KubChipsModel("Label", false, ChipSize.S, new DefaultDisplay((byte) 27), true, null, null);
        this.colorScheme = h42.a(context, getCurrentModel().inverted, getCurrentModel().enabled);
        Resources resources = getResources();
        resources.getClass();
        this.dimens = h42.b(resources, getCurrentModel().size);
        ChipsAnimationScheme chipsAnimationScheme = h42.b;
        this.labelView = new CharacterCounterView(context);
        this.iconImage = new ImageView(context);
        int background = this.colorScheme.background;
        this.backgroundColor = background;
        this.iconColor = this.colorScheme.container.color;
        LinearInterpolator interpolator = chipsAnimationScheme.interpolator;
        // Given a single value, ofArgb treats it as the end value. updateModel later replaces it
        // with a from/to pair.
        ValueAnimator backgroundValueAnimator = ValueAnimator.ofArgb(background);
        backgroundValueAnimator.setDuration(200L);
        backgroundValueAnimator.setInterpolator(interpolator);
        backgroundValueAnimator.addUpdateListener(new TintedIconUpdateListener(this, (byte) 0));
        this.backgroundAnimator = backgroundValueAnimator;
        ValueAnimator iconValueAnimator = ValueAnimator.ofArgb(this.iconColor);
        iconValueAnimator.setDuration(200L);
        iconValueAnimator.setInterpolator(interpolator);
        iconValueAnimator.addUpdateListener(new TintedIconUpdateListener(this, (byte) 1));
        this.iconAnimator = iconValueAnimator;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(backgroundValueAnimator, iconValueAnimator);
        // The two animators run together with the same 200 ms duration and interpolator, so
        // background and icon change in step.
        animatorSet.addListener(new TintedIconAnimatorListener(this, (byte) 0));
        this.animatorSet = animatorSet;
        // Orientation 0 is horizontal and gravity 17 is CENTER.
        setOrientation(0);
        setGravity(17);
        addView(this.labelView);
        Shaders.applyCornerRadius(this, this.dimens.borderRadius);
        // -2 is WRAP_CONTENT for both width and height.
        setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // The default model is applied without animation, so colours and sizes are set
        // immediately.
        updateModel(getCurrentModel(), false);
    }

    public static final void applyRipple(TintedIconView view, Integer color) {
        view.setRipple(color);
    }

    public static final void onBackgroundAnimated(TintedIconView view, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        view.setCurrentBackgroundColor((Integer) animatedValue);
    }

    public static final void onIconAnimated(TintedIconView view, ValueAnimator animator) {
        Object animatedValue = animator.getAnimatedValue();
        view.setCurrentIconColor((Integer) animatedValue);
    }

    private final void setCurrentBackgroundColor(int color) {
        this.backgroundColor = color;
        setBackgroundColor(color);
    }

    private final void setCurrentIconColor(int color) {
        this.iconColor = color;
        this.iconImage.setImageTintList(ColorStateList.valueOf(color));
    }

    private final void setRipple(Integer color) {
        // Any non-null argument installs a ripple, but the ripple colour is always taken from
        // colorScheme.ripple. null removes the foreground.
        setForeground(color != null ? new RippleDrawable(ColorStateList.valueOf(this.colorScheme.ripple), null, null) : null);
    }

    public final void updateModel(KubChipsModel kubChipsModel, boolean animate) {
        // Position of the icon among the children, or -1 when it is not attached.
        int iconIndex = 0;
        // The search stops at the icon and leaves iconIndex at its position. If the icon is not
        // found, iconIndex becomes -1.
        int childIndex = 0;
        while (true) {
            if (childIndex >= getChildCount()) {
                iconIndex = -1;
                break;
            }
            int nextIndex = childIndex + 1;
            View childAt = getChildAt(childIndex);
            if (childAt == null) {
                ErrorThrower.throwIndexOutOfBounds(null);
                return;
            }
            if (iconIndex < 0) {
                DelayHelper2.throwIndexOverflow();
                throw null;
            }
            if (Objects2.areEqual(this.iconImage, childAt)) {
                break;
            }
            iconIndex++;
            childIndex = nextIndex;
        }
        // The icon is inserted at index 0, before the label, only when it is missing and the new
        // model has an icon.
        if (iconIndex < 0 && kubChipsModel.startIconResId != null) {
            addView(this.iconImage, 0);
        }
        // The icon is searched for again because the addView above may have just attached it. If
        // the new model has no icon, an attached icon is removed.
        int attachedIndex = -1;
        int position = 0;
        int childIndex2 = 0;
        while (childIndex2 < getChildCount()) {
            int nextIndex = childIndex2 + 1;
            View childAt2 = getChildAt(childIndex2);
            if (childAt2 == null) {
                ErrorThrower.throwIndexOutOfBounds(null);
                return;
            }
            if (position < 0) {
                DelayHelper2.throwIndexOverflow();
                throw null;
            }
            if (Objects2.areEqual(this.iconImage, childAt2)) {
                attachedIndex = position;
                break;
            }
            position++;
            childIndex2 = nextIndex;
        }
        if (attachedIndex >= 0 && kubChipsModel.startIconResId == null) {
            removeView(this.iconImage);
        }
        // The image is set only when the id differs from the one in getCurrentModel(). A null id
        // leaves the old image in the detached ImageView.
        if (!Objects2.areEqual(getCurrentModel().startIconResId, kubChipsModel.startIconResId)) {
            Integer num = kubChipsModel.startIconResId;
            if (num != null) {
                this.iconImage.setImageResource(num.intValue());
            }
        }
        boolean enabled = kubChipsModel.enabled;
        boolean inverted = kubChipsModel.inverted;
        Context context = getContext();
        context.getClass();
        ChipColorScheme scheme = h42.a(context, inverted, enabled);
        this.colorScheme = scheme;
        // A disabled chip gets no ripple, and setClickable(false) is applied at the end.
        setRipple(enabled ? Integer.valueOf(scheme.ripple) : null);
        if (animate) {
            // The animation starts from the colours last applied, so an update during a running
            // animation continues from the colour on screen.
            this.backgroundAnimator.setIntValues(this.backgroundColor, this.colorScheme.background);
            this.iconAnimator.setIntValues(this.iconColor, this.colorScheme.container.color);
            AnimatorSet animatorSet = this.animatorSet;
            // Cancelling first stops any running animation, so the new values take effect when the
            // set starts again.
            animatorSet.cancel();
            animatorSet.start();
        } else {
            setCurrentBackgroundColor(this.colorScheme.background);
            setCurrentIconColor(this.colorScheme.container.color);
        }
        Resources resources = getResources();
        resources.getClass();
        ChipsDimensionScheme sizes = h42.b(resources, kubChipsModel.size);
        this.dimens = sizes;
        // The container inset is added to the vertical padding. An inset of 4 and a padding of 8
        // give 12 at top and bottom.
        int verticalPadding = sizes.container.inset + sizes.verticalPadding;
        int horizontalPadding = sizes.horizontalPadding;
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        int iconSize = this.dimens.container.size;
        // The icon is a square of container.size, with a right margin of container.spacing between
        // it and the label.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        layoutParams.rightMargin = this.dimens.container.spacing;
        this.iconImage.setLayoutParams(layoutParams);
        setClickable(enabled);
    }

    @Override 
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops colour updates from reaching a view that is no longer attached to a
        // window.
        this.animatorSet.cancel();
    }

    @Override 
    public KubChipsModel getCurrentModel() {
        return this.model;
    }

    @Override 
    public void setCurrentModel(Model model) {
        // Any Model that is not a KubChipsModel throws ClassCastException here.
        setCurrentModel((KubChipsModel) model);
    }

    public void setCurrentModel(KubChipsModel model) {
        this.model = model;
    }
}
