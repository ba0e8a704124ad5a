/*
 * Restricts D-pad focus movement for a feed grid by running the normal focus search and then
 * vetoing some results with null, which leaves focus where it is. A found view is vetoed when it
 * lies outside this feed and the move is vertical. It is also vetoed when a right move lands on
 * another feed of this type whose children offer nothing focusable.
 */
package ru.renritec.app.ui.fragment.subscriptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import ru.renritec.app.ui.view.feed.FeedGridView;

import unnamed.ArrayUtils;
import unnamed.ErrorThrower;

public final class SubscriptionFeedView
extends FeedGridView {
    public SubscriptionFeedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public SubscriptionFeedView(Context context, AttributeSet attributeSet, int n) {
        // When bit 2 of n is set, the attribute set is dropped. The two-argument constructor
        // passes 4, so it keeps its attributes, while the one-argument constructor passes 6.
        super(context, (n & 2) != 0 ? null : attributeSet, 0);
    }

    public SubscriptionFeedView(Context context) {
        this(context, null, 6);
    }

    @Override
    public final View focusSearch(View v, int n) {
        // A search that starts from the view with the first id starts instead from its descendant
        // with the second id.
        View object = v;
        if (object.getId() == 2131428898) {
            object = v.findViewById(2131427789);
        }
        object = super.focusSearch(object, n);
        // Focus leaving this view upwards (33) or downwards (130) is blocked
        boolean bl = false;
        if (object != null) {
            ViewParent parent = object.getParent();
            // Walks up the found view's parents; reaching the top without meeting this view means
            // the target is outside the feed.
            while (true) {
                if (parent == null) {
                    bl = ArrayUtils.listOf(new Integer[]{33, 130}).contains(n);
                    break;
                }
                if (parent.equals(this)) break;
                parent = parent.getParent();
            }
        }
        // Moving right (66) into a feed without focusable children is blocked too
        boolean noFocusableChild = false;
        if (n == 66 && object instanceof SubscriptionFeedView) {
            ViewGroup group = (ViewGroup) object;
            noFocusableChild = true;
            int index = 0;
            while (index < group.getChildCount()) {
                View view = group.getChildAt(index);
                if (view == null) {
                    ErrorThrower.throwIndexOutOfBounds(null);
                    return null;
                }
                if (view.hasFocusable()) {
                    noFocusableChild = false;
                    break;
                }
                ++index;
            }
        }
        if (bl || noFocusableChild) {
            return null;
        }
        return object;
    }
}
