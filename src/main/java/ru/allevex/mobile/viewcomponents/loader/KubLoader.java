/*
 * Spins a loader view without end. An ObjectAnimator turns the view's rotation from 0 to 360
 * degrees once per second, repeating forever at constant speed. The spin starts when the view is
 * attached or shown, and it is cancelled on detach or when the view is no longer shown.
 */
package ru.allevex.mobile.viewcomponents.loader;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.LoaderView;

public final class KubLoader extends LoaderView {

	/* Properties */

	public final ObjectAnimator animator;

	/* Lifecycle */

	public KubLoader(@NonNull Context context) {
		this(context, null, 6);
	}

	public KubLoader(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 4);
	}

	// mask is a defaults mask: when bit 2 is set, attrs is ignored
	public KubLoader(@NonNull Context context, @Nullable AttributeSet attrs, int mask) {
		super(context, (mask & 2) != 0 ? null : attrs);

		// ObjectAnimator resolves the "rotation" name to setRotation on this view at run time.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "rotation", new float[]{0.0f, 360.0f});
		animator.setDuration(1000L);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());

		this.animator = animator;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();

		ObjectAnimator animator = this.animator;
		// The isStarted guard avoids restarting from 0 degrees, which would make the spinner jump.
		if (animator.isStarted())
			return;

		animator.start();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		Animator animator = this.animator;
		if (animator.isStarted())
			animator.cancel();

	}

	@Override
	public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);

		// isShown() is false when this view or any ancestor is not VISIBLE, so hiding a parent
		// also stops the spin.
		if (isShown()) {
			Animator animator = this.animator;
			if (animator.isStarted())
				return;

			animator.start();
		} else {
			// No isStarted check is needed; cancelling an animator that is not running has no
			// effect.
			this.animator.cancel();
		}
	}

}
