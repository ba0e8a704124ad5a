/*
 * String array adapter that paints the row matching the owner's current text with the owner's
 * selected item color. updateTints runs from the constructor and can be called again. It derives
 * two color state lists from the owner: a ripple that shows only on press, and a background tint
 * that blends overlay colors into the selected color. On every bind, getView builds the selected
 * row's background from these lists. Rows that are not selected get a null background, which also
 * clears a background left on a recycled view.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

public final class TintedArrayAdapter
        extends ArrayAdapter<String> {

    public ColorStateList backgroundTint;

    public ColorStateList rippleColor;

    public final TintedChipOwner owner;

    public TintedArrayAdapter(
            TintedChipOwner owner,
            Context context,
            int resource,
            String[] items
    ) {
        super(context, resource, items);
        this.owner = owner;
        updateTints();
    }

    public final void updateTints() {
        TintedChipOwner owner = this.owner;
        ColorStateList ripple = owner.selectedRippleColor;
        ColorStateList tint = null;
        ColorStateList pressedRipple;
        if (ripple != null) {
            // Pressed rows take the ripple's pressed color and every other state gets color 0, so
            // the ripple appears only on press.
            int[] pressed = {android.R.attr.state_pressed};
            int[][] states = new int[][]{pressed, new int[0]};
            int[] colors = new int[]{ripple.getColorForState(pressed, 0), 0};
            pressedRipple = new ColorStateList(states, colors);
        } else {
            pressedRipple = null;
        }
        rippleColor = pressedRipple;

        // The tint is built only when the owner has both a non-zero item color and a ripple list;
        // otherwise backgroundTint becomes null.
        if (owner.selectedItemColor != 0 && owner.selectedRippleColor != null) {
            // A negative attribute id means that state must be absent, so these entries match
            // hovered or selected rows that are not pressed.
            int[] hovered = {android.R.attr.state_hovered, -android.R.attr.state_pressed};
            int[] selected = {android.R.attr.state_selected, -android.R.attr.state_pressed};
            int selectedOverlay = owner.selectedRippleColor.getColorForState(selected, 0);
            int hoveredOverlay = owner.selectedRippleColor.getColorForState(hovered, 0);
            int[] colors = new int[]{
                    ColorMixer.blend(selectedOverlay, owner.selectedItemColor),
                    ColorMixer.blend(hoveredOverlay, owner.selectedItemColor),
                    owner.selectedItemColor
            };
            // ColorStateList picks the first matching state set, so a row that is both selected
            // and hovered takes the selected blend. The empty set matches every other state with
            // the plain item color.
            int[][] states = new int[][]{selected, hovered, new int[0]};
            tint = new ColorStateList(states, colors);
        }
        backgroundTint = tint;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            TintedChipOwner owner = this.owner;
            // A row counts as selected only when its text has exactly the same characters as the
            // owner's text.
            boolean selected = owner.getText().toString().contentEquals(textView.getText());
            Drawable background = null;
            if (selected && owner.selectedItemColor != 0) {
                background = new ColorDrawable(owner.selectedItemColor);
                // Without a ripple list the plain color drawable is used as the background, and
                // the tint is not applied.
                if (rippleColor != null) {
                    background.setTintList(backgroundTint);
                    RippleDrawable ripple = new RippleDrawable(rippleColor, background, null);
                    // The focus ring wrapper may be null; when present, it receives the owner's
                    // focus ring states.
                    FocusRingDrawable focusRing = FocusRingDrawable.e(getContext(), ripple, null);
                    if (focusRing != null) {
                        focusRing.o.x = owner.focusRingStates;
                    }
                    // The ripple, with the tinted color drawable as its content, becomes the
                    // background.
                    background = ripple;
                }
            }
            textView.setBackground(background);
        }
        return view;
    }
}
