/*
 * Listens for window insets on a view and animates changes between the last recorded insets and
 * newly dispatched ones. The constructor seeds lastInsets from the view's root insets. Each
 * dispatch then either records the new insets without animating or finds which inset types only
 * grew or only shrank. For those types it builds an r9g animation with per-side bounds and drives
 * it with a ValueAnimator from 0 to 1. Whether the view's own onApplyWindowInsets is called
 * depends on the presence of the view tag with id 2131428784.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class InsetsAnimationListener implements View.OnApplyWindowInsetsListener {
    public final ga2 callback;
    public iag lastInsets;

    /**
     * The builder class is chosen by SDK_INT (34, 31, 30, 29 and lower) before the root insets are
     * copied. lastInsets stays null if the view has no root insets.
     */
    public InsetsAnimationListener(View view, ga2 callback) {
        this.callback = callback;
        WeakHashMap weakHashMap = ryf.a;
        iag rootInsets = jyf.a(view);
        iag copied;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            copied = (sdk >= 34 ? new w9g(rootInsets)
                    : sdk >= 31 ? new v9g(rootInsets) : sdk >= 30 ? new u9g(rootInsets) : sdk >= 29 ? new t9g(rootInsets) : new s9g(rootInsets)).b();
        } else {
            copied = null;
        }
        this.lastInsets = copied;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // Before layout, insets are only recorded and nothing is animated, so the first change
        // after layout is measured against the latest pre-layout value.
        if (!view.isLaidOut()) {
            this.lastInsets = iag.g(insets, view);
            if (view.getTag(2131428784) != null) {
                return insets;
            }
            return view.onApplyWindowInsets(insets);
        }
        iag targetInsets = iag.g(insets, view);
        fag targetImpl = targetInsets.a;
        iag startInsets = this.lastInsets;
        // A missing seed is retried from the view's root insets at dispatch time.
        if (startInsets == null) {
            WeakHashMap weakHashMap = ryf.a;
            startInsets = jyf.a(view);
            this.lastInsets = startInsets;
        }
        // With no starting point at all, the target becomes the new baseline and no animation
        // starts.
        if (startInsets == null) {
            this.lastInsets = targetInsets;
            if (view.getTag(2131428784) == null) {
                return view.onApplyWindowInsets(insets);
            }
        } else {
            // When the callback found on the view already holds insets equal to the target, the
            // dispatch is treated as a repeat and no new animation is started.
            ga2 currentCallback = m9g.j(view);
            if (currentCallback != null && Objects.equals((iag) currentCallback.b, targetInsets)) {
                if (view.getTag(2131428784) == null) {
                    return view.onApplyWindowInsets(insets);
                }
            } else {
                // One-element arrays serve as bit-mask accumulators for showing and hiding types.
                int[] showingTypes = new int[1];
                int[] hidingTypes = new int[1];
                iag previous = this.lastInsets;
                // collect the inset types that only grew (showing) or only shrank (hiding)
                for (int type = 1; type <= 512; type <<= 1) {
                    cc6 target = targetImpl.g(type);
                    cc6 start = previous.a.g(type);
                    int left = target.a;
                    int bottom = target.d;
                    int right = target.c;
                    int top = target.b;
                    int startLeft = start.a;
                    int startBottom = start.d;
                    int startRight = start.c;
                    int startTop = start.b;
                    int grew;
                    // grew is 1 if any side of the target is larger than at the start.
                    if (left <= startLeft && top <= startTop && right <= startRight && bottom <= startBottom) {
                        grew = 0;
                    } else {
                        grew = 1;
                    }
                    // The second flag is 1 if any side shrank. A type is kept only when exactly
                    // one flag is set. For example, bottom going from 0 to 100 with the other
                    // sides unchanged counts as showing. If one side grows while another shrinks,
                    // both flags are 1 and the type is skipped. If nothing changes, both are 0.
                    if (grew != (left >= startLeft && top >= startTop && right >= startRight && bottom >= startBottom ? 0 : 1)) {
                        if (grew != 0) {
                            showingTypes[0] |= type;
                        } else {
                            hidingTypes[0] |= type;
                        }
                    }
                }
                int showing = showingTypes[0];
                int hiding = hidingTypes[0];
                int animatingTypes = showing | hiding;
                // If no type changed in one direction, the new insets become the baseline and
                // dispatch passes through.
                if (animatingTypes == 0) {
                    this.lastInsets = targetInsets;
                    if (view.getTag(2131428784) == null) {
                        return view.onApplyWindowInsets(insets);
                    }
                } else {
                    iag from = this.lastInsets;
                    // The interpolator is chosen in this order: bit 8 showing, bit 8 hiding, a
                    // mask 0x207 type showing, a mask 0x207 type hiding, and otherwise null. The
                    // duration is 160 ms when bit 8 is among the animating types and 250 ms
                    // otherwise.
                    Interpolator interpolator = (showing & 8) != 0 ? m9g.e
                            : (hiding & 8) != 0 ? m9g.f : (showing & 0x207) != 0 ? m9g.g : (hiding & 0x207) != 0 ? m9g.h : null;
                    r9g animation = new r9g(animatingTypes, interpolator, (animatingTypes & 8) != 0 ? 160L : 250L);
                    animation.a.e(0.0F);
                    // The animator's duration is read back from the animation object, so the 160
                    // or 250 value passed above controls the timing.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(animation.a.b());
                    cc6 target = targetImpl.g(animatingTypes);
                    cc6 start = from.a.g(animatingTypes);
                    // Each side's lower bound is the smaller and its upper bound the larger of the
                    // start and target values. For bottom 0 → 100 that gives lower 0 and upper
                    // 100.
                    int minLeft = Math.min(target.a, start.a);
                    int top = target.b;
                    int startTop = start.b;
                    int minTop = Math.min(top, startTop);
                    int right = target.c;
                    int startRight = start.c;
                    int minRight = Math.min(right, startRight);
                    int bottom = target.d;
                    int startBottom = start.d;
                    cc6 lowerBound = cc6.c(minLeft, minTop, minRight, Math.min(bottom, startBottom));
                    cc6 upperBound = cc6.c(Math.max(target.a, start.a), Math.max(top, startTop), Math.max(right, startRight), Math.max(bottom, startBottom));
                    yhb bounds = new yhb(lowerBound, upperBound, false, (byte) 10);
                    m9g.g(view, animation, targetInsets, false);
                    animator.addUpdateListener(new k9g(animation, targetInsets, from, animatingTypes, view));
                    animator.addListener(new st5(animation, view, (byte) 4));
                    v99.a(view, new jt1(view, animation, bounds, animator, (byte) 2, false));
                    // The baseline moves to the target immediately, so a dispatch arriving
                    // mid-animation is compared against the new insets rather than the start.
                    this.lastInsets = targetInsets;
                    if (view.getTag(2131428784) == null) {
                        return view.onApplyWindowInsets(insets);
                    }
                }
            }
        }
        // Reached when the tag is present, so the insets are returned without the view consuming
        // them.
        return insets;
    }
}
