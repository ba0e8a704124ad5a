/*
 * A checkbox-group view that renders a KubCheckboxGroupModel as a column or row of checkbox chips,
 * with an optional error line below. bindModel reconciles the chip container with the model: it
 * drops chips whose ids are gone, updates or creates a chip for each item id, reorders chips to
 * follow item order, resets margins and reapplies spacing. The orientation also decides whether
 * the container sits directly in this view or inside the horizontal scroll view. The error view is
 * created on first use and then kept for reuse.
 */
package unnamed;
import androidx.compose.foundation.gestures.Orientation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class SelectorView extends BaseModelView {
    /**
     * Both spacing values are read from the same dimension resource; errorSpacing becomes this
     * view's inset whenever an error is shown.
     */
    public final SpacingDimens spacing;
    /**
     * Setting the model only stores it; nothing is drawn until bindModel runs.
     */
    public KubCheckboxGroupModel currentModel;
    /**
     * Holds the chips. Its childViews map, from item id to chip, is what bindModel reconciles
     * against.
     */
    public final SecondaryButtonView chipContainer;
    /**
     * Wraps the container only when the orientation ordinal is 1; its horizontal scrollbar is
     * hidden.
     */
    public final HorizontalScrollView scrollView;
    /**
     * Stays null until the first model with error text arrives; after that it is detached and
     * reattached rather than rebuilt.
     */
    public StyledTextView errorView;

    @Override
    public void setCurrentModel(Model s) {
        // Bridge from the generic Model type; a model of any other type throws ClassCastException.
        this.setCurrentModel((KubCheckboxGroupModel) s);
    }

    @Override
    public KubCheckboxGroupModel getCurrentModel() {
        return this.currentModel;
    }

    public void setCurrentModel(KubCheckboxGroupModel model) {
        this.currentModel = model;
    }

    public SelectorView(Context context) {
        super(context, null, 0, 0);
        Resources resources = this.getResources();
        this.spacing = new SpacingDimens(resources.getDimension(2131166842), resources.getDimension(2131166842));
        SecondaryButtonView chipContainer = new SecondaryButtonView(context, (byte) 1);
        this.chipContainer = chipContainer;
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // The container starts inside the scroll view, but the scroll view is not yet attached to
        // this view; bindModel later places both for the model's orientation.
        scrollView.addView(chipContainer);
        this.scrollView = scrollView;
        // This view stacks its children vertically (LinearLayout value 1) and wraps its content in
        // both directions (-2).
        this.setOrientation(1);
        this.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // The starting model has an empty item list and vertical orientation.
        KubCheckboxGroupModel initial = new KubCheckboxGroupModel(EmptyListHolder.EMPTY, null, Orientation.VERTICAL, null);
        this.currentModel = initial;
    }

    public final void bindModel(final KubCheckboxGroupModel model) {
        List items = model.items;

        // A single click dispatcher tied to the model, shared by every enabled chip.
        LambdaDispatcher3 onChipClick = new LambdaDispatcher3(model, (byte) 6);

        Orientation orientation = model.orientation;
        final SecondaryButtonView container = this.chipContainer;
        LinkedHashMap views = (LinkedHashMap) container.childViews;

        // Orientation ordinal 0 gives a vertical container (1) and ordinal 1 a horizontal one (0);
        // any other ordinal reaches the no-branch thrower.
        int ordinalInt = orientation.ordinal();
        int intValue;
        if (ordinalInt == 0) {
            intValue = 1;
        } else if (ordinalInt == 1) {
            intValue = 0;
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
            return;
        }
        container.setOrientation(intValue);

        Iterable itemsIterable = items;

        int itemCount = CollectionUtils2.collectionSize(itemsIterable, 10);
        ArrayList itemIds = new ArrayList(itemCount);
        Iterator itemsIterator = itemsIterable.iterator();
        while (itemsIterator.hasNext()) {
            itemIds.add(((KubCheckboxGroupItem) itemsIterator.next()).id);
        }

        // Ids of the incoming items; any chip whose key is missing from this set is stale.
        Set itemIdsSet = CollectionUtils.toSet(itemIds);

        Iterable ids = views.keySet();
        // Stale ids are collected first and removed after the loop, because removing from the map
        // while iterating its key set would throw ConcurrentModificationException.
        ArrayList staleIds = new ArrayList();
        Iterator idIterator = ids.iterator();
        while (idIterator.hasNext()) {
            Object idObj = idIterator.next();
            int idInt = ((Number) idObj).intValue();
            if (!itemIdsSet.contains(idInt)) {
                staleIds.add(idObj);
            }
        }

        Iterator staleIterator = staleIds.iterator();
        while (staleIterator.hasNext()) {
            int staleIdInt = ((Number) staleIterator.next()).intValue();
            // Both the map entry and the view are removed. For example, items with ids 1 and 3 and
            // chips for 1, 2 and 3 drop chip 2.
            CheckboxWithHelperView staleChip = (CheckboxWithHelperView) views.remove(Integer.valueOf(staleIdInt));
            if (staleChip != null) {
                container.removeView(staleChip);
            }
        }

        itemsIterator = itemsIterable.iterator();
        while (itemsIterator.hasNext()) {
            KubCheckboxGroupItem item = (KubCheckboxGroupItem) itemsIterator.next();
            ItemState state = item.state;
            int itemId = item.id;
            ContentType contentType = item.contentType;
            boolean isEnabled = item.isEnabled;

            NoArgAction onClickAction;
            // Disabled items get a DefaultDisplay action instead of the click handler tied to the
            // item and container.
            if (isEnabled) {
                onClickAction = new TaggedThunk(onChipClick, item, container, (byte) 10);
            } else {
                onClickAction = new DefaultDisplay((byte) 15);
            }

            CheckboxModel2 chipModel = new CheckboxModel2(state, contentType, isEnabled, onClickAction, 20);

            // An existing chip is updated in place. A new chip gets a generated view id and the
            // item id as its tag, and is appended at the end until the reorder pass below.
            CheckboxWithHelperView chip = (CheckboxWithHelperView) views.get(itemId);
            if (chip != null) {
                LambdaDispatcher3 prompt = new LambdaDispatcher3(chipModel, (byte) 4);
                chip.updateModel(prompt);
            } else {
                Context chipContext = container.getContext();
                CheckboxWithHelperView newChip = new CheckboxWithHelperView(chipContext);
                newChip.setId(View.generateViewId());
                newChip.setTag(itemId);
                newChip.applyModel(chipModel);
                views.put(itemId, newChip);
                container.addView(newChip);
            }
        }

        // Reorder the chips so that they follow the order of the items
        itemsIterator = itemsIterable.iterator();
        int index = 0;
        while (itemsIterator.hasNext()) {
            Object itemObj = itemsIterator.next();
            int position = index++;
            // position goes negative only after int overflow, which the overflow check reports.
            if (position < 0) {
                ArrayUtils.checkIndexOverflow();
                throw null;
            }
            KubCheckboxGroupItem item = (KubCheckboxGroupItem) itemObj;
            View existingView = (View) views.get(item.id);
            if (existingView != null) {
                int currentIndex = container.indexOfChild(existingView);
                // A chip is moved only when it is out of place. For example, a chip found at index
                // 2 for position 0 is removed and reinserted at 0, shifting the chips before it
                // down by one.
                if (currentIndex != position) {
                    container.removeView(existingView);
                    container.addView(existingView, position);
                }
            }
        }

        // Bottom and right margins on every chip are reset to 0 before the container's spacing is
        // applied.
        int childCount = container.getChildCount();
        int childIndex = 0;
        while (childIndex < childCount) {
            View child = container.getChildAt(childIndex);
            ViewGroup.LayoutParams baseLp = child.getLayoutParams();
            LinearLayout.LayoutParams linearLp;
            if (baseLp instanceof LinearLayout.LayoutParams) {
                linearLp = (LinearLayout.LayoutParams) baseLp;
            } else {
                linearLp = null;
            }
            if (linearLp != null) {
                linearLp.bottomMargin = 0;
                linearLp.rightMargin = 0;
                child.setLayoutParams(linearLp);
            }
            childIndex++;
        }
        // Container spacing comes from the container's own spacing object and is converted with
        // dpToPx.
        int spacingPx = EnumEntriesFactory.dpToPx(((SpacingDimens) container.spacing).itemSpacing);
        Filter.applyInset(container, spacingPx);

        // Ordinal 0 puts the container directly into this view at index 0 and detaches the scroll
        // view; ordinal 1 nests the container in the scroll view and puts the scroll view at index
        // 0. The container is detached from its old parent first, because a view can have only one
        // parent, and index 0 keeps it above the error view.
        ordinalInt = orientation.ordinal();
        HorizontalScrollView scroll = this.scrollView;
        if (ordinalInt == 0) {
            if (Objects2.areEqual(container.getParent(), scroll)) {
                scroll.removeView(container);
            }
            if (Objects2.areEqual(scroll.getParent(), this)) {
                this.removeView(scroll);
            }
            if (!Objects2.areEqual(container.getParent(), this)) {
                this.addView(container, 0);
            }
        } else if (ordinalInt == 1) {
            if (Objects2.areEqual(container.getParent(), this)) {
                this.removeView(container);
            }
            if (!Objects2.areEqual(container.getParent(), scroll)) {
                scroll.addView(container);
            }
            if (!Objects2.areEqual(scroll.getParent(), this)) {
                this.addView(scroll, 0);
            }
        } else {
            ExceptionThrower.throwNoWhenBranchMatched();
            return;
        }

        String errorText = model.errorText;

        // On the first error the error view is created and appended. Later it is updated only when
        // the new model differs, and it is re-added if an error-free bind had detached it.
        if (errorText != null) {
            TextModel errorModel = new TextModel(errorText, TextStyle.ERROR);

            StyledTextView error = this.errorView;
            if (error == null) {
                Context errorContext = this.getContext();
                error = new StyledTextView(errorContext);
                error.applyInitialModel(errorModel);
                this.errorView = error;
                this.addView(error);
            } else {
                if (!Objects2.areEqual(error.getCurrentModel(), errorModel)) {
                    error.setCurrentModel(errorModel);
                    error.refresh();
                    error.invalidate();
                }
                if (!Objects2.areEqual(error.getParent(), this)) {
                    this.addView(error);
                }
            }

            int errorSpacingPx = EnumEntriesFactory.dpToPx(this.spacing.errorSpacing);
            // The inset is applied to this view, using errorSpacing converted by dpToPx.
            Filter.applyInset(this, errorSpacingPx);
        } else {
            // Without error text, the error view is only detached and kept, and the first child's
            // bottom margin is reset to 0.
            View errorView = this.errorView;
            if (errorView != null && Objects2.areEqual(errorView.getParent(), this)) {
                this.removeView(errorView);
            }
            View first = this.getChildAt(0);
            if (first != null) {
                ViewGroup.LayoutParams lp = first.getLayoutParams();
                LinearLayout.LayoutParams ll = null;
                if (lp instanceof LinearLayout.LayoutParams) {
                    ll = (LinearLayout.LayoutParams) lp;
                }
                if (ll != null) {
                    ll.bottomMargin = 0;
                    first.setLayoutParams(ll);
                }
            }
        }
    }
}
