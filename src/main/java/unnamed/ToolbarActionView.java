/*
 * Image-view action button that is clickable and focusable and shows its content description as a
 * tooltip. Clicks go to the presenter when no click listener handles them, and the background
 * hotspot stays centered on the padded content.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.SoundEffectConstants;

import androidx.appcompat.widget.AppCompatImageView;

public final class ToolbarActionView extends AppCompatImageView implements ActionViewContract {
	public final androidx.appcompat.widget.b presenter;

	public ToolbarActionView(androidx.appcompat.widget.b presenter, Context context) {
		super(context, null, 2130968616);
		this.presenter = presenter;

		setClickable(true);
		setFocusable(true);
		setVisibility(VISIBLE);

		setEnabled(true);

        TvUiUtils.setTooltipText(this, getContentDescription());

		setOnTouchListener(new OverflowTouchForwarder(this, this));
	}

	/**
	 * Always reports not expanded; isDismissed likewise always returns false.
	 */
	@Override
	public boolean isExpanded() {
		return false;
	}

	@Override
	public boolean isDismissed() {
		return false;
	}

	@Override
	public boolean performClick() {
		// A true result from super.performClick means a listener handled the click, so the sound
		// and presenter.n() are skipped; either way the click counts as handled.
		if (super.performClick()) {
			return true;
		}

		playSoundEffect(SoundEffectConstants.CLICK);
		presenter.n();
		return true;
	}

	@Override
	public boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		Drawable src = getDrawable();
		Drawable bg = getBackground();
		if (src != null && bg != null) {
			final int width = getWidth();
			final int height = getHeight();
			// The hotspot is a square whose side equals the larger dimension, centered on the
			// padding-adjusted center. For example, width 48, height 40, left padding 8 and right
			// padding 4 give halfSize 24, offsetX 4, center (26, 20) and bounds (2, -4, 50, 44).
			final int halfSize = Math.max(width, height) / 2;
			final int offsetX = getPaddingLeft() - getPaddingRight();
			final int offsetY = getPaddingTop() - getPaddingBottom();
			final int centerX = (width + offsetX) / 2;
			final int centerY = (height + offsetY) / 2;

			bg.setHotspotBounds(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize);
		}
		return changed;
	}
}
