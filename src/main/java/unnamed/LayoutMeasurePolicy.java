/*
 * Measures a stack of children that all share the incoming constraints and sizes itself to the
 * widest and tallest child. Each intrinsic is the largest child intrinsic, or 0 with no children.
 * Children whose parent data is a BooleanState holding true are measured first. In the lookahead
 * pass the layout takes exactly the size of the last such child, while the main pass uses the
 * maximum on each axis and also publishes that size to the owner's measuredSize state. Placement
 * is deferred to a ChildPlacement that holds the measured array and the chosen size.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasurePolicy implements FrameHandler {

    public final MeasuredSizeHolder owner;

    public LayoutMeasurePolicy(MeasuredSizeHolder owner) {
        this.owner = owner;
    }

    @Override
    public final int maxIntrinsicWidth(FrameContext context, List list, int i) {
        Integer integer;
        // An empty list yields null here, which becomes 0 below.
        if (list.isEmpty()) {
            integer = null;
        } else {
            integer = ((MeasurableChild) list.get(0)).maxIntrinsicWidth(i);
            int i2 = 1;
            int lastIndex = list.size() - 1;
            if (1 <= lastIndex) {
                while (true) {
                    Integer valueOf = ((MeasurableChild) list.get(i2)).maxIntrinsicWidth(i);
                    // Only a strictly greater value replaces the current one, so the earliest
                    // maximum is kept; for example, widths 40, 90, 60 end at 90.
                    if (valueOf.compareTo(integer) > 0) {
                        integer = valueOf;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (integer != null) {
            return integer.intValue();
        }
        return 0;
    }

    @Override
    public final SizedSurface measure(MeasureContext scope, List list, long constraints) {
        int size = list.size();
        // Slot i holds the placeable for list item i, so the two passes below fill it without
        // reordering.
        AbstractPositionedNode[] abstractPositionedNodeArr = new AbstractPositionedNode[size];
        long l = 0L;
        for (int i = 0; i < list.size(); i++) {
            MeasurableChild measurable = (MeasurableChild) list.get(i);
            Object parentData = measurable.getParentData();
            BooleanState booleanState = parentData instanceof BooleanState ? (BooleanState) parentData : null;
            // Only children flagged true are measured in this pass; the others are left null for
            // the second loop.
            if (booleanState != null && ((Boolean) ((MutableStateImpl) booleanState.state).getValue()).booleanValue()) {
                AbstractPositionedNode placeable = measurable.measure(constraints);
                // Packs centerX into the high 32 bits and centerY into the low 32 bits; for
                // example, 120 and 48 give (120 << 32) | 48. Each flagged child overwrites l, so
                // the last one wins, and if none is flagged l stays 0.
                l = (placeable.centerY & 4294967295L) | ((long) placeable.centerX << 32);
                abstractPositionedNodeArr[i] = placeable;
            }
        }
        for (int i2 = 0; i2 < list.size(); i2++) {
            MeasurableChild measurable = (MeasurableChild) list.get(i2);
            // Measures every remaining child once, so each slot is non-null after this loop.
            if (abstractPositionedNodeArr[i2] == null) {
                abstractPositionedNodeArr[i2] = measurable.measure(constraints);
            }
        }
        int width;
        if (scope.isLookingAhead()) {
            // Lookahead ignores unflagged children: the 120 by 48 example yields 120 here, and
            // with no flagged child the width is 0.
            width = (int) (l >> 32);
        } else {
            AbstractPositionedNode widest;
            if (size == 0) {
                widest = null;
            } else {
                AbstractPositionedNode first = abstractPositionedNodeArr[0];
                int lastIndex = size - 1;
                // A single child is taken as it is, without the comparison loop.
                if (lastIndex == 0) {
                    widest = first;
                } else {
                    // centerX serves as the width here, and the null checks treat an empty slot as
                    // width 0.
                    int maxWidth = first != null ? first.centerX : 0;
                    if (1 <= lastIndex) {
                        AbstractPositionedNode candidate = first;
                        for (int index = 1; index < size; index++) {
                            AbstractPositionedNode next = abstractPositionedNodeArr[index];
                            int nextWidth = next != null ? next.centerX : 0;
                            // The strict comparison keeps the first of equal widths; for example,
                            // 30, 80, 80 selects index 1.
                            if (maxWidth < nextWidth) {
                                maxWidth = nextWidth;
                                candidate = next;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                        }
                        first = candidate;
                    }
                    widest = first;
                }
            }
            width = widest != null ? widest.centerX : 0;
        }
        int height;
        if (scope.isLookingAhead()) {
            // The low 32 bits recover the height, 48 in the example above.
            height = (int) (l & 4294967295L);
        } else {
            AbstractPositionedNode tallest;
            if (size == 0) {
                tallest = null;
            } else {
                AbstractPositionedNode first = abstractPositionedNodeArr[0];
                int lastIndex = size - 1;
                if (lastIndex == 0) {
                    tallest = first;
                } else {
                    int maxHeight = first != null ? first.centerY : 0;
                    AbstractPositionedNode candidate = first;
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            AbstractPositionedNode next = abstractPositionedNodeArr[index];
                            int nextHeight = next != null ? next.centerY : 0;
                            // This is the same rule as the width scan, applied to centerY, so the
                            // width and the height may come from different children.
                            if (maxHeight < nextHeight) {
                                candidate = next;
                                maxHeight = nextHeight;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                    tallest = candidate;
                }
            }
            height = tallest != null ? tallest.centerY : 0;
        }
        // Only the main pass updates the shared measured size, so lookahead sizes never reach that
        // state.
        if (!scope.isLookingAhead()) {
            ObservableState measuredSize = this.owner.measuredSize;
            // width in the high 32 bits, height in the low 32 bits
            ((MutableStateImpl) measuredSize).setValue(new PackedIntSize(((long) width << 32) | (height & 4294967295L)));
        }
        // The width and height passed here are the same values published above, and ChildPlacement
        // receives the array so it can place each measured child later.
        return scope.layout(width, height, ConfigKeys.INSTANCE, new ChildPlacement(abstractPositionedNodeArr, this, width, height));
    }

    @Override
    public final int minIntrinsicWidth(FrameContext context, List list, int i) {
        Integer integer;
        if (list.isEmpty()) {
            integer = null;
        } else {
            // This is the same maximum scan as in maxIntrinsicWidth, applied to minimum widths.
            integer = ((MeasurableChild) list.get(0)).minIntrinsicWidth(i);
            int i2 = 1;
            int lastIndex = list.size() - 1;
            if (1 <= lastIndex) {
                while (true) {
                    Integer valueOf = ((MeasurableChild) list.get(i2)).minIntrinsicWidth(i);
                    if (valueOf.compareTo(integer) > 0) {
                        integer = valueOf;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (integer != null) {
            return integer.intValue();
        }
        return 0;
    }

    @Override
    public final int minIntrinsicHeight(FrameContext context, List list, int i) {
        Integer integer;
        if (list.isEmpty()) {
            integer = null;
        } else {
            // This is the same scan over minimum heights; the result is the largest child minimum,
            // not a sum.
            integer = ((MeasurableChild) list.get(0)).minIntrinsicHeight(i);
            int i2 = 1;
            int lastIndex = list.size() - 1;
            if (1 <= lastIndex) {
                while (true) {
                    Integer valueOf = ((MeasurableChild) list.get(i2)).minIntrinsicHeight(i);
                    if (valueOf.compareTo(integer) > 0) {
                        integer = valueOf;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (integer != null) {
            return integer.intValue();
        }
        return 0;
    }

    @Override
    public final int maxIntrinsicHeight(FrameContext context, List list, int i) {
        Integer integer;
        if (list.isEmpty()) {
            integer = null;
        } else {
            // This is the same scan over maximum heights, and it returns 0 for an empty list.
            integer = ((MeasurableChild) list.get(0)).maxIntrinsicHeight(i);
            int i2 = 1;
            int lastIndex = list.size() - 1;
            if (1 <= lastIndex) {
                while (true) {
                    Integer valueOf = ((MeasurableChild) list.get(i2)).maxIntrinsicHeight(i);
                    if (valueOf.compareTo(integer) > 0) {
                        integer = valueOf;
                    }
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2++;
                }
            }
        }
        if (integer != null) {
            return integer.intValue();
        }
        return 0;
    }
}
