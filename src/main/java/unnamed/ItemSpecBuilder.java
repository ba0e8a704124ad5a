package unnamed;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A builder that keeps its parent and priority and collects items in insertion order; duplicates
 * are kept.
 */
public class ItemSpecBuilder extends BaseSpecBuilder implements SpecBuilder {
    public final ParentBuilder parent;
    public final int priority;
    public final ArrayList<Object> items;

    public ItemSpecBuilder(ParentBuilder parent, int priority) {
        super(parent);
        this.parent = parent;
        this.priority = priority;
        this.items = new ArrayList<>();
    }

    /**
     * The base version returns null, so build yields null unless a subclass overrides this.
     */
    public SpecResult createResult() {
        return null;
    }

    @Override
    public void apply() {
        /* no-op */
    }

    @Override
    public final Spec build() {
        return createResult();
    }

    /**
     * Collections.addAll appends the values in the given order. Passing no values leaves the list
     * unchanged.
     */
    public final void addItems(Object ... values) {
        Collections.addAll(this.items, values);
    }

    /**
     * Calls the superclass apply directly, bypassing this class's no-op override.
     */
    public final void applyBase() {
        super.apply();
    }
}
