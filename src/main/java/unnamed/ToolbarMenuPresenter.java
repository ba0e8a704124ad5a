/*
 * Shows a menu item's expanded action view inside a Toolbar. Expanding moves the collapse button
 * and the action view into the toolbar and moves every other child except the menu view into
 * mHiddenViews. Collapsing removes both views and puts the hidden children back. expandedItem and
 * menu track the current state, and switching menus collapses the previously expanded item. The
 * remaining presenter calls save nothing and return fixed values.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements MenuViewPresenter {
    /**
     * Non-null only between an expand and the matching collapse.
     */
    public ExpandableMenuItem expandedItem;
    public StateChange menu;
    public final Toolbar toolbar;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean expandItemActionView(ExpandableMenuItem menuItem) {
        Toolbar toolbar = this.toolbar;
        // The collapse button may not exist yet, so it is created before its parent is read.
        toolbar.ensureCollapseButtonView();
        ViewParent parent = toolbar.mCollapseButtonView.getParent();
        // A view can have only one parent, so it is detached from any other parent before addView.
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.mCollapseButtonView);
            }
            toolbar.addView(toolbar.mCollapseButtonView);
        }
        View actionView = menuItem.getActionView();
        toolbar.mExpandedActionView = actionView;
        this.expandedItem = menuItem;
        ViewParent parent2 = actionView.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.mExpandedActionView);
            }
            ToolbarLayoutParams toolbarLayoutParams = Toolbar.h();
            toolbarLayoutParams.gravity = (toolbar.mButtonGravity & 112) | 8388611;
            // viewType 2 marks the expanded view so the hiding loop below keeps it.
            toolbarLayoutParams.viewType = 2;
            toolbar.mExpandedActionView.setLayoutParams(toolbarLayoutParams);
            toolbar.addView(toolbar.mExpandedActionView);
        }
        // Hide every other child except the menu view while the action view is expanded
        for (int childCount = toolbar.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = toolbar.getChildAt(childCount);
            // Going from the last index down means removeViewAt never shifts a child still to be
            // checked.
            if (((ToolbarLayoutParams) childAt.getLayoutParams()).viewType != 2 && childAt != toolbar.mMenuView) {
                toolbar.removeViewAt(childCount);
                toolbar.mHiddenViews.add(childAt);
            }
        }
        toolbar.requestLayout();
        menuItem.actionViewExpanded = true;
        menuItem.menu.onItemsChanged(false);
        View view = toolbar.mExpandedActionView;
        if (view instanceof ExpandableActionView) {
            ((ActionViewHolder) ((ExpandableActionView) view)).wrappedView.onActionViewExpanded();
        }
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public void initForMenu(Context context, StateChange newMenu) {
        ExpandableMenuItem menuItem;
        StateChange previousMenu = this.menu;
        // The previous menu collapses the expanded item before the new menu replaces it.
        if (previousMenu != null && (menuItem = this.expandedItem) != null) {
            previousMenu.collapseItem(menuItem);
        }
        this.menu = newMenu;
    }

    @Override
    public final boolean isOverflowShowing() {
        return false;
    }

    @Override
    public void updateMenuView(StateChange menu, boolean closing) {}

    /**
     * The argument is unused: the expanded item is collapsed when there is no menu or the menu no
     * longer contains it.
     */
    @Override
    public final void setOverflowEnabled(boolean enabled) {
        boolean found;
        if (this.expandedItem != null) {
            StateChange currentMenu = this.menu;
            found = false;
            if (currentMenu != null) {
                int size = currentMenu.items.size();
                for (int i = 0; i < size; i++) {
                    if (this.menu.getItem(i) == this.expandedItem) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                collapseItemActionView(this.expandedItem);
            }
        }
    }

    @Override
    public final boolean collapseItemActionView(ExpandableMenuItem menuItem) {
        Toolbar toolbar = this.toolbar;
        View view = toolbar.mExpandedActionView;
        if (view instanceof ExpandableActionView) {
            ((ActionViewHolder) ((ExpandableActionView) view)).wrappedView.onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.mExpandedActionView);
        toolbar.removeView(toolbar.mCollapseButtonView);
        toolbar.mExpandedActionView = null;
        ArrayList arrayList = toolbar.mHiddenViews;
        // Hidden children were stored last-first, so re-adding from the end restores their order:
        // A, B, C hidden as C, B, A come back as A, B, C.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            toolbar.addView((View) arrayList.get(size));
        }
        arrayList.clear();
        this.expandedItem = null;
        toolbar.requestLayout();
        // Clearing the flag and refreshing the menu mirror the expand path, so the menu sees the
        // item as collapsed.
        menuItem.actionViewExpanded = false;
        menuItem.menu.onItemsChanged(false);
        toolbar.updateBackInvokedCallbackState();
        return true;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {}

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }
}
