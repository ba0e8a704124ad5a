/*
 * Renders a row of tabs from TabsData and reports tab clicks. setData stores the data, submits its
 * tabs to a SelectableItemAdapter and marks the selected id once the list is committed. Each click
 * reaches reportTabClick, which notifies a parent EventHandler3 and sends analytics through a
 * parent FeedGridView. requestFocus and focusTab steer focus to the selected tab, while
 * focusSearch keeps right-key moves inside the row. A global focus listener is added on attach and
 * removed on detach.
 */
package ru.renritec.app.ui.view.tabs;

import android.util.TypedValue;
import android.content.res.Resources;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.FocusFixedLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import ru.renritec.app.ui.view.feed.FeedGridView;

import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions;
import kotlin.jvm.functions.Function2;
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys;
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum;
import unnamed.EventParam;
import unnamed.Checks;
import unnamed.EventHandler3;
import unnamed.MapUtils2;
import unnamed.RequestFocusTask;
import unnamed.RightSpacingDecoration;
import unnamed.SelectableItemAdapter;
import unnamed.TabFocusListener;
import unnamed.TvTab;
import feedtabs.TabsData;
import unnamed.TabsPlaceholder;

public final class TabsView extends RecyclerView {
    public final ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;

    // Bit 2 of the mask drops the attribute set.
    public TabsView(Context context, AttributeSet attributeSet, int mask) {
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        this.layoutManager = new FocusFixedLinearLayoutManager(context, 0, false);
        this.tabsAdapter = new SelectableItemAdapter(context, (tab, position) -> {
            reportTabClick(tab, position);
            return kotlin.Unit.INSTANCE;
        });
        this.focusChangeListener = new TabFocusListener(this, (byte) 2);
        setLayoutManager(this.layoutManager);
        setAdapter(this.tabsAdapter);
        setItemAnimator(null);
        addItemDecoration(new RightSpacingDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, Resources.getSystem().getDisplayMetrics())));
        setHasFixedSize(true);
        // 2 is View.OVER_SCROLL_NEVER, so no overscroll effect appears at the ends of the row.
        setOverScrollMode(2);
    }

    public TabsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public TabsView(Context context) {
        this(context, null, 6);
    }
    public final TabsPlaceholder tabsPlaceholder;
    public final FocusFixedLinearLayoutManager layoutManager;
    public final SelectableItemAdapter tabsAdapter;
    public TabsData currentData;
    public Long selectedTabId;
    public static final int DEFAULT_VALUE = 0;


    /**
     * Reads a string resource; reportTabClick compares each clicked tab's name with it to decide
     * whether to send the search-channel event.
     */
    private final String getSearchTabName() {
        String string = getContext().getResources().getString(2131951877);
        return string;
    }

    @Override // android.view.ViewGroup, android.view.View
    public final View focusSearch(View view, int i) {
        View focusSearch = super.focusSearch(view, i);
        // 66 is View.FOCUS_RIGHT
        if (i != 66) {
            return focusSearch;
        }
        // If the default search found a view inside one of this row's items, focus moves there; if
        // it found nothing or a view outside the row, the current view is returned, so right
        // presses never leave the tabs.
        if (focusSearch != null) {
            View view2 = findContainingItemView(focusSearch) == null ? null : focusSearch;
            if (view2 != null) {
                view = view2;
            }
        }
        return view;
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final void onAttachedToWindow() {
        getViewTreeObserver().addOnGlobalFocusChangeListener(this.focusChangeListener);
        super.onAttachedToWindow();
    }

    @Override // androidx.recyclerview.widget.RecyclerView, android.view.View
    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this.focusChangeListener);
        super.onDetachedFromWindow();
    }

    @Override // android.view.ViewGroup, android.view.View
    public final boolean requestFocus(int i, Rect rect) {
        // The selected tab is tried first; the default ViewGroup focus handling runs only when
        // focusTab returns false.
        return focusTab(null) || super.requestFocus(i, rect);
    }

    public final void reportTabClick(TvTab tabKey, int i) {
        Map<? extends AnalyticsKeys, ? extends Object> params;
        FeedGridView feedGridView;
        TabsData tabsData = this.currentData;
        if (tabsData != null) {
            ViewParent parent = getParent();
            FeedGridView searchFeedGridView = null;
            // The parent is checked for EventHandler3 and for FeedGridView separately, so one
            // parent may get both the handler call and the analytics event.
            EventHandler3 eventHandler = !(parent instanceof EventHandler3) ? null : (EventHandler3) parent;
            if (eventHandler != null) {
                eventHandler.handle(tabsData, tabKey, i, 1);
            }
            ViewParent parent2 = getParent();
            if (parent2 instanceof FeedGridView) {
                feedGridView = (FeedGridView) parent2;
            } else {
                feedGridView = null;
            }
            if (feedGridView != null) {
                // The fast-filter event carries action, tab title, tab id and the clicked
                // position; it is dropped when the grid has no analytics callback.
                params = MapUtils2.mapOf(new EventParam[]{new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.CLICK), new EventParam(AnalyticsKeys.TAB_TITLE, tabKey.getName()), new EventParam(AnalyticsKeys.TAB_ID, tabKey.getUniqueId()), new EventParam(AnalyticsKeys.LIST_POSITION, Integer.valueOf(i))});
                Function2 callback = feedGridView.getAnalyticsCallback();
                if (callback != null) {
                    callback.invoke(TvAnalyticsEventsEnum.FAST_FILTER, params);
                }
            }
            // A click on the tab whose name matches the search tab string also sends a
            // search-channel event with the data's channel id, on top of the fast-filter event.
            if (Checks.areEqual(tabKey.getName(), getSearchTabName())) {
                ViewParent parent3 = getParent();
                if (parent3 instanceof FeedGridView) {
                    searchFeedGridView = (FeedGridView) parent3;
                }
                if (searchFeedGridView != null) {
                    params = MapUtils2.mapOf(new EventParam[]{new EventParam(AnalyticsKeys.ACTION, AnalyticsActions.SEARCH_CLICK), new EventParam(AnalyticsKeys.CHANNEL_ID, tabsData.getChannelId())});
                    Function2 searchCallback = searchFeedGridView.getAnalyticsCallback();
                    if (searchCallback != null) {
                        searchCallback.invoke(TvAnalyticsEventsEnum.SEARCH_CHANNEL, params);
                    }
                }
            }
        }
    }

    public final void setData(TabsData tabsData) {
        this.currentData = tabsData;
        // Bottom padding becomes 16dp only when a channel id is present and the other sides are
        // kept; a later call without a channel id leaves that padding as it was.
        if (tabsData.getChannelId() != null) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            setPadding(paddingLeft, paddingTop, getPaddingRight(), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, Resources.getSystem().getDisplayMetrics()));
        }
        List<TvTab> tabs = tabsData.getTabs();
        Long selectedId = tabsData.getSelectedTabId();
        SelectableItemAdapter selectableItemAdapter = this.tabsAdapter;
        // setSelectedId runs in the commit callback so the selection applies to the newly
        // submitted list, not the previous one.
        selectableItemAdapter.submitList((List) tabs, () -> selectableItemAdapter.setSelectedId(selectedId));
    }

    {
        this.tabsPlaceholder = new TabsPlaceholder((byte) 13);
    }

    public final boolean focusTab(Integer num) {
        Integer num2;
        // The target index is chosen in this order: the position of selectedTabId, then num if it
        // lies from 0 up to but not including the item count, then the position of the adapter's
        // selected id. For example, when indexOfId gives null for selectedTabId, num 3 with five
        // items gives index 3, while num 7 falls through to the adapter's selection; if that is
        // null too, nothing is focused and false is returned.
        Integer indexOfId = this.tabsAdapter.indexOfId(this.selectedTabId);
        if (indexOfId == null) {
            if (num != null) {
                if (num.intValue() >= 0 && num.intValue() < this.tabsAdapter.getItemCount()) {
                    num2 = num;
                } else {
                    num2 = null;
                }
            } else {
                num2 = null;
            }
            if (num2 == null && (num2 = this.tabsAdapter.indexOfId(this.tabsAdapter.selectedId)) == null) {
                return false;
            }
        } else {
            num2 = indexOfId;
        }
        FocusFixedLinearLayoutManager focusFixedLinearLayoutManager = this.layoutManager;
        View itemView = focusFixedLinearLayoutManager.findViewByPosition(num2.intValue());
        if (itemView != null) {
            // An item that is already laid out is focused at once, and its requestFocus result is
            // returned.
            return itemView.requestFocus();
        }
        // Scroll the tab into view and focus it once laid out
        focusFixedLinearLayoutManager.scrollToPositionWithOffset(num2.intValue(), getWidth() / 2);
        // The focus request is posted so it runs after this call returns, once the scroll has had
        // a chance to lay the item out; true is returned before that focus happens.
        postDelayed(new RequestFocusTask(this, num2.intValue(), (byte) 1), 0L);
        return true;
    }
}
