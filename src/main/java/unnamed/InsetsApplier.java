/*
 * Keeps a snackbar host's anchor view clear of the system bars. When the anchor has margin layout
 * params and is shown, applyWindowInsets lets the content root compute its system window insets
 * into a reused Rect. It copies the resulting top, left and right into the anchor's margins and
 * keeps a spacer view at the top of the content root, with a height matching the top margin. The
 * spacer is visible only in that shown case. When the spacer exists and keepBottom is false, the
 * top inset handed on is zeroed so children do not pad a second time, and the possibly rewritten
 * insets are then dispatched to the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public final class InsetsApplier implements InsetsListener, InsetsCallback {

    /**
     * Holds the state shared between calls: anchor, content root, spacer view, the two Rects and
     * keepBottom.
     */
    public final SnackbarLayoutState host;

    public InsetsApplier(SnackbarLayoutState host) {
        this.host = host;
    }

    @Override
    public InsetsSnapshot applyWindowInsets(View v, InsetsSnapshot insets) {
        int top = insets.top();
        SnackbarLayoutState host0 = this.host;
        Context context0 = host0.context;
        int newTop = insets.top();
        View anchor = host0.anchor;
        // 8 is View.GONE, which stays the spacer's visibility unless this pass decides to show it.
        int visibility = 8;
        boolean spacerVisible;
        if (anchor != null && anchor.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) host0.anchor.getLayoutParams();
            boolean shown = host0.anchor.isShown();
            boolean layoutChanged = true;
            if (shown) {
                // Both Rects are allocated on the first shown pass and reused afterwards; c0 gets
                // the raw insets, is handed to the compute step, and is read back for the margins.
                if (host0.lastInsets == null) {
                    host0.lastInsets = new Rect();
                    host0.tempInsets = new Rect();
                }
                Rect c0 = host0.lastInsets;
                Rect d0 = host0.tempInsets;
                c0.set(insets.left(), insets.top(), insets.right(), insets.bottom());
                ViewGroup root = host0.contentRoot;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean computed = WindowHelper.isComputed;
                    LayoutHelper.computeSystemWindowInsets(root, c0, d0);
                } else {
                    // Below API 29 the hidden View method is looked up by reflection only once.
                    // isComputed is set before the lookup, so a missing method is never searched
                    // for again and computeMethod stays null.
                    if (!WindowHelper.isComputed) {
                        WindowHelper.isComputed = true;
                        try {
                            if (!(WindowHelper.computeMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                    .isAccessible()) {
                                WindowHelper.computeMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                        }
                    }

                    Method computeMethod = WindowHelper.computeMethod;
                    if (computeMethod != null) {
                        try {
                            // Any failure of the reflective call is swallowed, and the margins are
                            // then read from c0 as it stands.
                            computeMethod.invoke(root, c0, d0);
                        }
                        catch(Exception unused_ex) {
                        }
                    }
                }

                boolean marginsChanged = true;
                int insetTop = c0.top;
                int left = c0.left;
                int right = c0.right;
                ViewGroup root1 = host0.contentRoot;
                WeakHashMap viewInfoCache = AccessibilityViewCompat.viewInfoCache;
                InsetsSnapshot insets2 = ViewInsetsHelper.getRootInsets(root1);
                int regionBottom = insets2 == null ? 0 : insets2.left();
                int regionRight = insets2 == null ? 0 : insets2.right();
                // Margins are written only when one of them differs; marginsChanged then decides
                // whether setLayoutParams is called on the anchor.
                if(params.topMargin != insetTop || params.leftMargin != left || params.rightMargin != right) {
                    params.topMargin = insetTop;
                    params.leftMargin = left;
                    params.rightMargin = right;
                }
                else {
                    marginsChanged = false;
                }

                // a positive top inset needs a spacer view, created once
                if(insetTop > 0 && host0.spacerView == null) {
                    host0.spacerView = new View(context0);
                    host0.spacerView.setVisibility(8);
                    // -1 is MATCH_PARENT and 51 is top-left gravity. The height is the new top
                    // margin, and index -1 appends the spacer as the root's last child.
                    FrameLayout.LayoutParams spacerLparams = new FrameLayout.LayoutParams(-1, params.topMargin, 51);
                    // The spacer's side margins come from the root's insets, not from c0; with no
                    // root insets, both are 0.
                    spacerLparams.leftMargin = regionBottom;
                    spacerLparams.rightMargin = regionRight;
                    host0.contentRoot.addView(host0.spacerView, -1, spacerLparams);
                }
                else if(host0.spacerView != null) {
                    ViewGroup.MarginLayoutParams spacerLparams = (ViewGroup.MarginLayoutParams) host0.spacerView.getLayoutParams();
                    // An existing spacer is laid out again only when its height or a side margin
                    // differs.
                    if((spacerLparams.height != params.topMargin || spacerLparams.leftMargin != regionBottom || spacerLparams.rightMargin != regionRight)) {
                        spacerLparams.height = params.topMargin;
                        spacerLparams.leftMargin = regionBottom;
                        spacerLparams.rightMargin = regionRight;
                        host0.spacerView.setLayoutParams(spacerLparams);
                    }
                }

                spacerVisible = host0.spacerView != null;

                // The color is picked only while the spacer is not yet visible, so it follows the
                // system UI flags at the moment the spacer is first shown.
                if(spacerVisible && host0.spacerView.getVisibility() != View.VISIBLE) {
                    View spacerView0 = host0.spacerView;
                    // 0x2000: the window asks for a light status bar
                    spacerView0.setBackgroundColor((spacerView0.getWindowSystemUiVisibility() & 0x2000) != 0 ? context0.getColor(2131099654) : context0.getColor(2131099653));
                }

                // Example: a top inset of 63 with a spacer and keepBottom false gives newTop 0, so
                // the rebuilt insets below carry top 0.
                if(!host0.keepBottom && spacerVisible) {
                    newTop = 0;
                }

                layoutChanged = marginsChanged;
            }
            else if(params.topMargin != 0) {
                params.topMargin = 0;
                spacerVisible = false;
            }
            else {
                spacerVisible = false;
                layoutChanged = false;
            }

            if (layoutChanged) {
                host0.anchor.setLayoutParams(params);
            }
        } else {
            spacerVisible = false;
        }
        View spacer = host0.spacerView;
        if (spacer != null) {
            if (spacerVisible) {
                visibility = View.VISIBLE;
            }
            spacer.setVisibility(visibility);
        }

        // A new snapshot is built only when the top changed; it keeps left, right and bottom and
        // replaces top with newTop.
        if (top != newTop) {
            int a0 = insets.left();
            int b0 = insets.right();
            int c = insets.bottom();
            TaggedHolder2 builder = new TaggedHolder2(insets);
            builder.setListener(cc6.c(a0, newTop, b0, c));
            insets = builder.getSnapshot();
        }

        return AccessibilityViewCompat.dispatchWindowInsets(v, insets);
    }
}
