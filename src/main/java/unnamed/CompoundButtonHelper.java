/*
 * Reads the button drawable and tint attributes of a compound button from XML. It also re-applies
 * the stored tint settings either to the button drawable or to a checked text view's check mark.
 * loadFromAttributes pulls values through an AttributeResolver and recycles it in a finally block.
 * The two apply methods read the public tint fields and their has-flags; with neither flag set
 * they change nothing.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.content.res.AppCompatResources;

public final class CompoundButtonHelper {
    /**
     * Cast to CompoundButton or TintableCheckedTextView depending on the method called, so each
     * method throws ClassCastException on a view of the other type.
     */
    public final TextView view;

    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean applyPending;

    public CompoundButtonHelper(TextView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        CompoundButton compoundButton = (CompoundButton) view;
        AttributeResolver attributes = AttributeResolver.obtainAttributes(compoundButton.getContext(), attrs,
                StyleableAttrs.COMPOUND_BUTTON, defStyleAttr);
        TypedArray ta = (TypedArray) attributes.secondary;
        AccessibilityViewCompat.applyAttributeHints(compoundButton, compoundButton.getContext(),
                StyleableAttrs.COMPOUND_BUTTON, attrs, (TypedArray) attributes.secondary, defStyleAttr);
        try {
            // The labeled block lets a successful load from index 1 break out and skip the index-0
            // fallback.
            drawableSet: {
                int resourceId;
                if (ta.hasValue(1)) {
                    int id = ta.getResourceId(1, 0);
                    if (id != 0) {
                        // A NotFoundException for the index-1 resource is swallowed so that the
                        // index-0 resource is tried instead.
                        try {
                            compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), id));
                            break drawableSet;
                        } catch (Resources.NotFoundException exception) { }
                    }
                }
                // Reached only when index 1 is absent, resolves to 0, or failed to load; a zero id
                // at index 0 leaves the drawable unchanged.
                if (ta.hasValue(0) && (resourceId = ta.getResourceId(0, 0)) != 0) {
                    compoundButton.setButtonDrawable(AppCompatResources.getDrawable(compoundButton.getContext(), resourceId));
                }
            }
            if (ta.hasValue(2)) {
                compoundButton.setButtonTintList(attributes.getColorStateList(2));
            }
            if (ta.hasValue(3)) {
                // hasValue guarantees the stored int is read, so -1 is only a formal default; null
                // is the fallback mode handed to toMode.
                compoundButton.setButtonTintMode(TintModeUtils.toMode(ta.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally frees the typed array even when setting a drawable or tint
            // throws.
            attributes.recycleAttributes();
        }
    }

    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate keeps the tint from spreading to other drawables that share the same constant
            // state. The mutated copy is set back on the button at the end.
            buttonDrawable = buttonDrawable.mutate();
            if (hasButtonTint) buttonDrawable.setTintList(buttonTintList);
            if (hasButtonTintMode) buttonDrawable.setTintMode(buttonTintMode);
            // Copying the view's current drawable state lets a stateful tint list show the right
            // color at once, without waiting for the next state change.
            if (buttonDrawable.isStateful()) buttonDrawable.setState(compoundButton.getDrawableState());
            compoundButton.setButtonDrawable(buttonDrawable);
        }
    }

    public void applyCheckMarkTint() {
        TintableCheckedTextView ctv = (TintableCheckedTextView) view;
        Drawable checkMarkDrawable = ctv.getCheckMarkDrawable();
        // Uses the same steps as applyButtonTint and reuses the button tint fields for the check
        // mark.
        if (checkMarkDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            checkMarkDrawable = checkMarkDrawable.mutate();
            if (hasButtonTint)
                checkMarkDrawable.setTintList(buttonTintList);
            if (hasButtonTintMode)
                checkMarkDrawable.setTintMode(buttonTintMode);
            if (checkMarkDrawable.isStateful())
                checkMarkDrawable.setState(ctv.getDrawableState());
            ctv.setCheckMarkDrawable(checkMarkDrawable);
        }
    }
}
