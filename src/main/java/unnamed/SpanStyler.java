/*
 * Applies anchor settings to each item collected in the parent SpanContext, either on the leading
 * and trailing sides (mode 0) or on the top and outer trailing sides (any other mode). For each
 * item it first calls that mode's reset method. It then sets each side from the explicit object if
 * present, else from the span field with a fixed kind, else from Integer 0. Finally it copies
 * weight into the item's bias unless weight is exactly 0.5.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpanStyler extends ItemSpecBuilder {
    /**
     * 0 selects the branch that writes horizontalBias; every other value selects the branch that
     * writes verticalBias.
     */
    public final byte mode;
    /**
     * Copied into each item's bias unless it is exactly 0.5.
     */
    public float weight;

    public SpanStyler(SpanContext spanContext, int i, byte b) {
        super(spanContext, i);
        this.mode = b;
    }

    @Override
    public final void apply() {
        SpanContext spanContext = this.parent;
        ArrayList arrayList = this.items;
        switch (this.mode) {
            case 0:
                Integer parentKey = Integer.valueOf(0);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    SpanBuilder spanFor = spanContext.spanFor(next);
                    spanFor.resetLeading();
                    Object leading = this.leadingObject;
                    if (leading != null) {
                        spanFor.setLeading(leading);
                    } else {
                        // Used only when leadingObject is null; it sets kind 6 and stores the span
                        // directly instead of calling setLeading.
                        Object leadingSpan = this.leadingSpan;
                        if (leadingSpan != null) {
                            spanFor.kind = 6;
                            spanFor.leadingSpan = leadingSpan;
                        } else {
                            spanFor.setLeading(parentKey);
                        }
                    }
                    // The trailing side checks in the opposite order from the leading side:
                    // trailingObject goes in directly with kind 7, and only without it does
                    // trailingFallback go through setTrailing.
                    Object trailing = this.trailingObject;
                    if (trailing != null) {
                        spanFor.kind = 7;
                        spanFor.trailingSpan = trailing;
                    } else {
                        Object trailingFallback = this.trailingFallback;
                        if (trailingFallback != null) {
                            spanFor.setTrailing(trailingFallback);
                        } else {
                            spanFor.setTrailing(parentKey);
                        }
                    }
                    float f = this.weight;
                    // A weight of exactly 0.5 leaves the item's horizontalBias untouched; any
                    // other value, such as 0.3, overwrites it.
                    if (f != 0.5f) {
                        spanFor.horizontalBias = f;
                    }
                }
                return;
            default:
                Integer parentKey2 = Integer.valueOf(0);
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    SpanBuilder spanFor2 = spanContext.spanFor(next2);
                    spanFor2.resetTrailing();
                    // The same fallback chain runs for the top side: endObject through setTop,
                    // else endSpan stored with kind 10, else Integer 0.
                    Object end = this.endObject;
                    if (end != null) {
                        spanFor2.setTop(end);
                    } else {
                        Object endSpan = this.endSpan;
                        if (endSpan != null) {
                            spanFor2.kind = 10;
                            spanFor2.endSpan = endSpan;
                        } else {
                            spanFor2.setTop(parentKey2);
                        }
                    }
                    // closingObject takes precedence and is stored with kind 12; otherwise
                    // closingFallback, or else Integer 0, goes through setOuterTrailing.
                    Object closing = this.closingObject;
                    if (closing != null) {
                        spanFor2.kind = 12;
                        spanFor2.closingSpan = closing;
                    } else {
                        Object closingFallback = this.closingFallback;
                        if (closingFallback != null) {
                            spanFor2.setOuterTrailing(closingFallback);
                        } else {
                            spanFor2.setOuterTrailing(parentKey2);
                        }
                    }
                    float f2 = this.weight;
                    // As on the other branch, a weight of exactly 0.5 leaves verticalBias as it
                    // was.
                    if (f2 != 0.5f) {
                        spanFor2.verticalBias = f2;
                    }
                }
                return;
        }
    }
}
