/*
 * Builds a horizontal chain from the layer's references in iteration order. Every item's
 * horizontal constraints are cleared first. Then each item is linked both ways to its neighbours,
 * the first item to a start anchor and the last to an end anchor. When no anchor field is set, the
 * item is tied to 0. Its margins then come from per-id lookups: readP0Value and readR0Value on the
 * start side, readQ0Value and readS0Value on the end side. Weights come from oValues per item,
 * while bias and chain style go only on the first item.
 */
package unnamed;

import java.util.Iterator;

public final class ItemLayoutApplier
extends AbstractMapLayer {
    public ItemLayoutApplier(LayoutState layoutState, int type) {
        super(layoutState, type);
    }

    @Override
    public final void apply() {
        // Every item is cleared before any is linked, so clearing a later item can never undo a
        // link already made.
        Iterator iterator = this.references.iterator();
        while (iterator.hasNext()) {
            this.state.constraints(iterator.next()).clearHorizontal();
        }
        ItemConstraints previous = null;
        ItemConstraints first = null;
        for (Object reference : this.references) {
            ItemConstraints current = this.state.constraints(reference);
            // Only the first item takes the start anchor. The order of precedence is startToStart,
            // then startToEnd, then 0 with margins looked up by id.
            if (first == null) {
                if (startToStart != null) {
                    current.startToStart(startToStart);
                    current.margin(startMargin).goneMargin(startGoneMargin);
                } else {
                    Object object = startToEnd;
                    if (object != null) {
                        current.connectionType = 10;
                        current.startToEndTarget = object;
                        current.margin(startMargin).goneMargin(startGoneMargin);
                    } else {
                        // The key's string form is the id used for all margin and gone-margin
                        // lookups.
                        String id = current.key.toString();
                        current.startToStart(0);
                        current.marginValue(this.readP0Value(id)).goneMarginValue(this.readR0Value(id));
                    }
                }
                first = current;
            }
            // Each adjacent pair is linked both ways. The previous item's end points at this key
            // with type 12 and its end-side margins. This item's start points back with type 10
            // and its start-side margins.
            if (previous != null) {
                String previousId = previous.key.toString();
                String currentId = current.key.toString();
                Object currentKey = current.key;
                previous.connectionType = 12;
                previous.endToStartTarget = currentKey;
                previous.marginValue(this.readQ0Value(previousId)).goneMarginValue(this.readS0Value(previousId));
                Object previousKey = previous.key;
                current.connectionType = 10;
                current.startToEndTarget = previousKey;
                current.marginValue(this.readP0Value(currentId)).goneMarginValue(this.readR0Value(currentId));
            }
            String id = reference.toString();
            // -1 means no weight. Ids missing from oValues, or stored as -1, leave
            // horizontalWeight untouched.
            float weight = this.oValues.containsKey(id) ? (Float) this.oValues.get(id) : -1.0f;
            if (weight != -1.0f) {
                current.horizontalWeight = weight;
            }
            previous = current;
        }
        // previous is now the last item, and its end anchor is chosen in the order endToStart,
        // endToEnd, then 0. With a single reference, that item gets both anchors. With no
        // references nothing is linked.
        if (previous != null) {
            if (endToStart != null) {
                previous.connectionType = 12;
                previous.endToStartTarget = endToStart;
                previous.margin(this.endMargin).goneMargin(endGoneMargin);
            } else if (endToEnd != null) {
                previous.endToEnd(endToEnd);
                previous.margin(this.endMargin).goneMargin(endGoneMargin);
            } else {
                String id = previous.key.toString();
                previous.endToEnd(0);
                previous.marginValue(this.readQ0Value(id)).goneMarginValue(this.readS0Value(id));
            }
        }
        if (first != null) {
            // Bias is written only when it differs from 0.5, so with 0.5 the first item keeps its
            // current bias.
            if (this.fraction != 0.5f) {
                first.horizontalBias = this.fraction;
            }
            // Ordinals 0, 1 and 2 set chain styles 0, 1 and 2. Any other ordinal leaves the chain
            // style unset.
            int ordinal = this.spreadMode.ordinal();
            if (ordinal == 0) {
                first.horizontalChainStyle = 0;
                return;
            }
            if (ordinal == 1) {
                first.horizontalChainStyle = 1;
                return;
            }
            if (ordinal == 2) {
                first.horizontalChainStyle = 2;
                return;
            }
        }
    }
}
