/*
 * A horizontal row holding an ellipsized label and an optional counter text, whose text colors
 * follow the model's selected and enabled flags. The constructor builds both text views and two
 * 200 ms linear color animators that play together, then applies the initial model without
 * animation. applyModel attaches the counter view only while the model has counter text, picks new
 * colors, and either jumps to them or animates from the colors currently shown. The animator
 * listeners write back through setCurrentLabelColor and setCurrentCounterColor, so the color
 * fields match what is on screen.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CharacterCounterView extends BaseModelView {
    public final TextView labelView;
    public final TextView counterView;
    public final ValueAnimator labelAnimator;
    public final ValueAnimator counterAnimator;
    public final AnimatorSet animatorSet;
    public int labelColor;
    public int counterColor;
    public CounterModel model;
    public CounterColors colors;

    public CharacterCounterView(Context context) {
        super(context, null, 0, 0);
        this.model = new CounterModel("", null, false, true);
        CounterTextStyles spring = CounterDefaults.defaultSpring;
        this.colors = CounterDefaults.createPaddings(context, getCurrentModel().selected, getCurrentModel().enabled);
        Resources resources = getResources();
        resources.getClass();
        // Both offsets read the same dimension: one becomes the row's left and right padding, the
        // other the counter's left margin.
        int dimensionPixelOffset = resources.getDimensionPixelOffset(2131166847);
        int dimensionPixelOffset1 = resources.getDimensionPixelOffset(2131166847);
        CounterTextStyles textSpec = CounterDefaults.defaultSpring;
        CounterMotion scheme = CounterDefaults.linearEasing;
        TextView label = new TextView(context);
        SharedUiKt.applyTextAppearance(label, textSpec.labelAppearance);
        label.setMaxLines(1);
        // Width 0 with weight 1 lets the label take whatever space the counter leaves, and the end
        // ellipsis cuts long labels instead of pushing the counter out.
        label.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1.0f));
        label.setEllipsize(TextUtils.TruncateAt.END);
        labelView = label;
        TextView counter = new TextView(context);
        SharedUiKt.applyTextAppearance(counter, textSpec.counterAppearance);
        counter.setMaxLines(1);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = dimensionPixelOffset1;
        counter.setLayoutParams(params);
        // The counter is not added here; applyModel adds it only when the model has counter text.
        counterView = counter;
        CounterColors initialColors = this.colors;
        labelColor = initialColors.labelColor;
        counterColor = initialColors.counterColor;
        // Created with only a start value; applyModel supplies the start and end pair before each
        // run.
        ValueAnimator labelAnim = ValueAnimator.ofArgb(labelColor);
        scheme.getClass();
        LinearInterpolator interpolator = scheme.interpolator;
        labelAnim.setDuration(200L);
        labelAnim.setInterpolator(interpolator);
        // Listener kind 0 drives the label color and kind 1 the counter color.
        labelAnim.addUpdateListener(new ColorUpdateListener(this, (byte) 0));
        labelAnimator = labelAnim;
        ValueAnimator counterAnim = ValueAnimator.ofArgb(counterColor);
        counterAnim.setDuration(200L);
        counterAnim.setInterpolator(interpolator);
        counterAnim.addUpdateListener(new ColorUpdateListener(this, (byte) 1));
        counterAnimator = counterAnim;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(labelAnimator, counterAnimator);
        animatorSet = set;
        setOrientation(0);
        setGravity(17);
        addView(labelView);
        setPadding(dimensionPixelOffset, getPaddingTop(), dimensionPixelOffset, getPaddingBottom());
        // Applied without animation so the view starts at its final colors; applyModel never
        // stores a model, only setCurrentModel does.
        applyModel(getCurrentModel(), false);
    }

    public static final void updateCounterColor(CharacterCounterView view, ValueAnimator animator) {
        animator.getClass();
        Object animatedValue = animator.getAnimatedValue();
        animatedValue.getClass();
        // The animated value comes from ofArgb, so it unboxes to a packed ARGB int.
        view.setCurrentCounterColor((Integer) animatedValue);
    }

    public static final void updateLabelColor(CharacterCounterView view, ValueAnimator animator) {
        animator.getClass();
        Object animatedValue = animator.getAnimatedValue();
        animatedValue.getClass();
        view.setCurrentLabelColor((Integer) animatedValue);
    }

    private final void setCurrentLabelColor(int color) {
        labelColor = color;
        labelView.setTextColor(color);
    }

    private final void setCurrentCounterColor(int color) {
        counterColor = color;
        counterView.setTextColor(color);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the listeners from writing colors into a view that is no longer shown.
        animatorSet.cancel();
    }

    public void setCurrentModel(CounterModel model) {
        // Only stores the model; nothing changes on screen until applyModel is called with it.
        model.getClass();
        this.model = model;
    }

    @Override
    public void setCurrentModel(Model s) {
        setCurrentModel((CounterModel) s);
    }

    @Override
    public CounterModel getCurrentModel() {
        return model;
    }

    /**
     * Works in three steps: add the counter if it is missing and needed, remove it if it is
     * present and not needed, then update colors and both texts. A null child ends the call early,
     * leaving colors and text unchanged. Example: counter text "3/10" on a row without the counter
     * adds it, and the second scan finds it and keeps it.
     */
    public final void applyModel(CounterModel model, boolean animate) {
        int index = 0;
        int childIndex = 0;
        int foundIndex;
        TextView counter;
        // Looks for the counter view among the children; -1 when it is not attached
        while (true) {
            int hasChild = childIndex < getChildCount() ? 1 : 0;
            foundIndex = -1;
            counter = counterView;
            if (hasChild == 0) {
                index = -1;
                break;
            }
            int nextIndex = childIndex + 1;
            View childAt = getChildAt(childIndex);
            if (childAt == null) {
                io.sentry.android.core.o.a();
                return;
            }
            if (index < 0) {
                DelayHelper2.indexOverflow();
                throw null;
            }
            if (Objects2.equal(counter, childAt)) {
                break;
            }
            index++;
            childIndex = nextIndex;
        }
        // Appending puts the counter after the label added in the constructor.
        if (index < 0) {
            String text = model.counter;
            if (text != null && text.length() != 0) {
                addView(counter);
            }
        }
        int position = 0;
        int next;
        for (int k = 0; (k < getChildCount() ? 1 : 0) != 0; k = next) {
            next = k + 1;
            View childAt = getChildAt(k);
            if (childAt == null) {
                io.sentry.android.core.o.a();
                return;
            }
            if (position < 0) {
                DelayHelper2.indexOverflow();
                throw null;
            }
            if (Objects2.equal(counter, childAt)) {
                foundIndex = position;
                break;
            }
            position++;
        }
        // An empty or null counter text detaches the view, so it takes up no width or margin.
        if (foundIndex >= 0) {
            String text = model.counter;
            if (text == null || text.length() == 0) {
                removeView(counter);
            }
        }
        boolean flag1 = model.selected;
        boolean flag2 = model.enabled;
        CounterTextStyles spring = CounterDefaults.defaultSpring;
        Context context = getContext();
        context.getClass();
        // Colors depend only on selected and enabled; the label and counter text play no part.
        CounterColors paddings = CounterDefaults.createPaddings(context, flag1, flag2);
        int labelTextColor = paddings.labelColor;
        this.colors = paddings;
        if (animate) {
            // Each animation starts from the colors currently shown, so an interrupted transition
            // continues from its midpoint color rather than jumping.
            int[] labelRange = {labelColor, labelTextColor};
            labelAnimator.setIntValues(labelRange);
            int[] counterRange = {counterColor, this.colors.counterColor};
            counterAnimator.setIntValues(counterRange);
            AnimatorSet set = animatorSet;
            // Cancelling first lets start restart with the new ranges when an earlier transition
            // is still running.
            set.cancel();
            set.start();
        } else {
            setCurrentLabelColor(labelTextColor);
            setCurrentCounterColor(this.colors.counterColor);
        }
        labelView.setText(model.label);
        counter.setText(model.counter);
    }
}
