/*
 * Measures a flow-style layout whose visible children come in groups. The last group holds the
 * items that are packed into lines. Groups 1 and 2 each contribute only their first item, which is
 * measured into the shared slot layout. measure runs two passes. The first walks the items one at
 * a time, sizing each, and asks a FlowSlotBuilder after every item whether the next one starts a
 * new line, recording where each line ends and how thick it is. The second measures each recorded
 * line, places the lines with the state's arrangement, and clamps the total to the incoming
 * constraints. The four intrinsic methods prepare the same slot layout and then hand off to
 * MeasureState helpers. Equality, hashing and text all come from the wrapped state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class MultiContentMeasurePolicyImpl implements FrameHandler {

    public final MeasureState state;

    public MultiContentMeasurePolicyImpl(MeasureState state) {
        this.state = state;
    }

    /**
     * Returns a zero-size view when maxLines is 0, when there are no visible children, when the
     * maximum height is 0, or when the item group is empty. Otherwise it returns a view sized from
     * the lines, whose placement function holds the per-line results.
     */
    @Override
    public final SizedSurface measure(ViewFactory scope, List list, long constraints) {
        // Each element is itself a list of measurables, one list per content group.
        ArrayList children = UiHelpers2.getVisibleChildren(scope);
        MeasureState state = this.state;
        boolean isVertical = state.isVertical;
        SlotLayout slots = state.slots;
        int maxLines = state.maxLines;
        ConfigKeys emptyKeys = ConfigKeys.EMPTY;
        if (maxLines != 0 && !children.isEmpty()) {
            if (ConstraintsUtils.maxHeight(constraints) != 0) {
                // children is non-empty here, so the last group exists. An empty last group still
                // ends with a zero-size view.
                List items = (List) CollectionUtils.lastOrNull(children);
                if (items.isEmpty()) {
                    return scope.createView(0, 0, emptyKeys, new SwitchFunction3((byte) 24));
                }
                // Groups 1 and 2 may be absent or empty; then their item is null and is simply not
                // measured.
                List secondGroup = (List) CollectionUtils.getOrNull(1, children);
                MeasureScope secondItem;
                if (secondGroup != null) {
                    secondItem = (MeasureScope) CollectionUtils.firstOrNull(secondGroup);
                } else {
                    secondItem = null;
                }
                List thirdGroup = (List) CollectionUtils.getOrNull(2, children);
                MeasureScope thirdItem;
                if (thirdGroup != null) {
                    thirdItem = (MeasureScope) CollectionUtils.firstOrNull(thirdGroup);
                } else {
                    thirdItem = null;
                }
                items.size();
                LayoutOrientation vertical = LayoutOrientation.Vertical;
                LayoutOrientation horizontal = LayoutOrientation.Horizontal;
                LayoutOrientation orientation;
                if (isVertical) {
                    orientation = horizontal;
                } else {
                    orientation = vertical;
                }
                // The side items share one set of constraints, derived from the incoming ones with
                // the same isVertical-based orientation choice.
                long extraConstraints = OrientationUtils.createSnapshot(OrientationUtils.packConstraints(10, OrientationUtils.flip(constraints, orientation)), orientation);
                if (secondItem != null) {
                    // The second and third items are measured before any line is built, and their
                    // results go into the slot layout tagged 0 and 1. The builder created below
                    // reads that same slot layout.
                    MeasureHelpers.measureWithCallback(secondItem, state, extraConstraints, new SlotCallback(slots, state, (byte) 0));
                }
                if (thirdItem != null) {
                    MeasureHelpers.measureWithCallback(thirdItem, state, extraConstraints, new SlotCallback(slots, state, (byte) 1));
                }
                Iterator iterator = items.iterator();
                float spacing = state.spacing;
                float crossSpacing = state.crossSpacing;
                // orientedConstraints puts the main-axis limits in the width fields and the
                // cross-axis limits in the height fields, and every later width or height read
                // follows that convention.
                long orientedConstraints = OrientationUtils.flip(constraints, isVertical ? horizontal : vertical);
                int lineItemLimit = state.maxLines;
                int maxSize = state.maxSize;
                SlotLayout slotLayout = state.slots;
                ObjectArrayList2 lineResults = new ObjectArrayList2(new SizedSurface[16]);
                // mainSize starts at the minimum main size and only grows, up to maxMain, as lines
                // close.
                int maxMain = ConstraintsUtils.maxWidth(orientedConstraints);
                int mainSize = ConstraintsUtils.minWidth(orientedConstraints);
                int maxCross = ConstraintsUtils.maxHeight(orientedConstraints);
                PlaceableList emptyPlaceables = PlaceableDefaults.EMPTY;
                PlaceableList placeables = new PlaceableList();
                ArrayList measurables = new ArrayList<>();
                // Spacings are rounded up to whole pixels, so a gap of 4.2 px becomes 5 and is
                // never narrower than requested.
                int spacingPx = (int) (float) Math.ceil(scope.toPxFloat(spacing));
                int crossSpacingPx = (int) (float) Math.ceil(scope.toPxFloat(crossSpacing));
                // Items get zero minimums with the full maximums, so each one may be as small as
                // it likes.
                long childConstraints = ConstraintsFactoryKt.create(0, maxMain, 0, maxCross);
                long itemConstraints = OrientationUtils.createSnapshot(OrientationUtils.packConstraints(14, childConstraints), !isVertical ? vertical : horizontal);
                MeasureScope current;
                // The first item is read ahead of the loop, so the builder can be asked about it
                // before anything is placed. An IndexOutOfBoundsException is treated as the end of
                // the items.
                if (iterator.hasNext()) {
                    try {
                        current = (MeasureScope) iterator.next();
                    } catch (IndexOutOfBoundsException e) {
                        current = null;
                    }
                } else {
                    current = null;
                }
                PackedSize currentSize;
                MeasuredItem placeable;
                if (current != null) {
                    long packed;
                    // Unweighted items are measured now and their placeable is kept. Weighted
                    // items only report intrinsic sizes: a minimum width, or a maximum height,
                    // under unbounded space, then the other dimension at that size. Their
                    // placeable stays null.
                    if (AttributeUtils.getWeight(AttributeUtils.getLayoutData(current)) == 0.0F) {
                        AttributeUtils.getLayoutData(current);
                        placeable = current.measure(itemConstraints);
                        packed = PackedSize.pack(state.measureWidth(placeable), state.measureHeight(placeable));
                    } else {
                        int mainIntrinsic;
                        if (isVertical) {
                            mainIntrinsic = current.minIntrinsicWidth(Integer.MAX_VALUE);
                        } else {
                            mainIntrinsic = current.maxIntrinsicHeight(Integer.MAX_VALUE);
                        }
                        packed = PackedSize.pack(mainIntrinsic, isVertical ? current.maxIntrinsicHeight(mainIntrinsic) : current.minIntrinsicWidth(mainIntrinsic));
                        placeable = null;
                    }
                    currentSize = new PackedSize(packed);
                } else {
                    currentSize = null;
                    placeable = null;
                }
                // A PackedSize keeps the main size in the high 32 bits and the cross size in the
                // low 32. For example, a size packed from 120 and 40 reads back as main 120 and
                // cross 40.
                Integer itemMain = currentSize != null ? Integer.valueOf((int) (currentSize.packedValue >> 32)) : null;
                Integer itemCross;
                if (currentSize != null) {
                    itemCross = (int) (currentSize.packedValue & 0xffffffffL);
                } else {
                    itemCross = null;
                }
                // Both arrays start at 16 entries and grow by half, or just enough, when a line is
                // added past their length.
                int[] lineEnds = new int[16];
                int[] lineCrossSizes = new int[16];
                BitSetKt reusedLines = new BitSetKt();
                FlowSlotBuilder builder = new FlowSlotBuilder(lineItemLimit, slotLayout, orientedConstraints, maxSize, spacingPx, crossSpacingPx);
                // The builder is first asked with the whole space and the first item's size. If it
                // finishes at once, a slot is created for line index -1 and the line loop is
                // skipped.
                SlotResult result = builder.nextSlotDefault(iterator.hasNext(), 0, PackedSize.pack(maxMain, maxCross), currentSize, 0, 0, 0, false, false);
                if (result.finished) {
                    builder.createSlotDefault(result, currentSize != null, -1, 0, maxMain, 0);
                }
                // lineCross is the thickest item in the open line. crossOffset is where that line
                // starts on the cross axis. remainingMain and remainingCross track the space still
                // free.
                int lineCross = 0;
                int lineCount = 0;
                int lineMain = 0;
                int lineStart = 0;
                int lineIndex = 0;
                int crossOffset = 0;
                int remainingCross = maxCross;
                int remainingMain = maxMain;
                int itemIndex = 0;
                int lineEndCount = 0;
                // Distribute the items over lines until the builder reports the end.
                while (!result.finished && current != null) {
                    // From the second item on, itemMain already includes the leading gap added
                    // after the lookahead, so lineMain counts the gaps between items.
                    int mainValue = itemMain;
                    int crossValue = itemCross;
                    lineMain += mainValue;
                    lineCross = Math.max(lineCross, crossValue);
                    remainingMain -= mainValue;
                    int nextIndex = itemIndex + 1;
                    measurables.add(current);
                    placeables.put(itemIndex, placeable);
                    current.getParentData();
                    // itemsInLine includes the item just added, counted from the first item of the
                    // open line.
                    int itemsInLine = nextIndex - lineStart;
                    // The next item is read before the builder is asked, because the break
                    // decision depends on the next item's size.
                    if (!iterator.hasNext()) {
                        current = null;
                    } else {
                        current = null;
                        try {
                            current = (MeasureScope) iterator.next();
                        } catch (IndexOutOfBoundsException e) {}
                    }
                    PackedSize nextSize;
                    if (current != null) {
                        long packed;
                        if (AttributeUtils.getWeight(AttributeUtils.getLayoutData(current)) == 0.0F) {
                            AttributeUtils.getLayoutData(current);
                            placeable = current.measure(itemConstraints);
                            packed = PackedSize.pack(state.measureWidth(placeable), state.measureHeight(placeable));
                        } else {
                            int mainIntrinsic;
                            if (isVertical) {
                                mainIntrinsic = current.minIntrinsicWidth(Integer.MAX_VALUE);
                            } else {
                                mainIntrinsic = current.maxIntrinsicHeight(Integer.MAX_VALUE);
                            }
                            packed = PackedSize.pack(mainIntrinsic, isVertical ? current.maxIntrinsicHeight(mainIntrinsic) : current.minIntrinsicWidth(mainIntrinsic));
                            placeable = null;
                        }
                        nextSize = new PackedSize(packed);
                    } else {
                        placeable = null;
                        nextSize = null;
                    }
                    // The next item's main size carries one spacing, so the fit check includes its
                    // gap. For example, a 50 px item with 8 px spacing is checked as 58 against
                    // remainingMain.
                    itemMain = nextSize != null ? Integer.valueOf((int) (nextSize.packedValue >> 32) + spacingPx) : null;
                    if (nextSize != null) {
                        itemCross = (int) (nextSize.packedValue & 0xffffffffL);
                    } else {
                        itemCross = null;
                    }
                    boolean hasNext = iterator.hasNext();
                    // The builder gets the free space, the next item's size with its gap, and the
                    // open line's index, offset and thickness.
                    long remaining = PackedSize.pack(remainingMain, remainingCross);
                    PackedSize nextWithSpacing;
                    if (nextSize == null) {
                        nextWithSpacing = null;
                    } else {
                        int nextMain = itemMain;
                        long nextPacked = PackedSize.pack(nextMain, itemCross);
                        nextWithSpacing = new PackedSize(nextPacked);
                    }
                    result = builder.nextSlotDefault(hasNext, itemsInLine, remaining, nextWithSpacing, lineIndex, crossOffset, lineCross, false, false);
                    // Closing a line updates mainSize, clamped to maxMain, and stores the line's
                    // thickness and its end index, which is exclusive. It moves the cross offset
                    // past the line plus the cross spacing and resets the main-axis counters. For
                    // example, a 40 px line at offset 0 with 8 px cross spacing puts the next line
                    // at 48 and leaves maxCross - 48 free.
                    if (result.breaksLine) {
                        mainSize = Math.min(Math.max(mainSize, lineMain), maxMain);
                        int lineEndCross = crossOffset + lineCross;
                        builder.createSlotDefault(result, nextSize != null, lineIndex, lineEndCross, remainingMain, itemsInLine);
                        int neededCrossSizes = lineCount + 1;
                        if (lineCrossSizes.length < neededCrossSizes) {
                            lineCrossSizes = Arrays.copyOf(lineCrossSizes, Math.max(neededCrossSizes, lineCrossSizes.length * 3 / 2));
                        }
                        lineCrossSizes[lineCount] = lineCross;
                        lineCount++;
                        remainingCross = maxCross - lineEndCross - crossSpacingPx;
                        int neededEnds = lineEndCount + 1;
                        if (lineEnds.length < neededEnds) {
                            lineEnds = Arrays.copyOf(lineEnds, Math.max(neededEnds, lineEnds.length * 3 / 2));
                        }
                        lineEnds[lineEndCount] = nextIndex;
                        lineEndCount++;
                        // The pending next item now opens a new line, so the leading gap counted
                        // for it is removed.
                        itemMain = itemMain != null ? Integer.valueOf(itemMain.intValue() - spacingPx) : null;
                        lineIndex++;
                        crossOffset = lineEndCross + crossSpacingPx;
                        lineStart = nextIndex;
                        remainingMain = maxMain;
                        lineMain = 0;
                        lineCross = 0;
                    }
                    itemIndex = nextIndex;
                }
                // Placeables are copied by item index, and weighted items leave null entries in
                // the array.
                int itemCount = measurables.size();
                MeasuredItem[] measuredItems = new MeasuredItem[itemCount];
                for (int index = 0; index < itemCount; index++) {
                    ((Object[]) measuredItems)[index] = placeables.get(index);
                }
                int[] positions = new int[lineEndCount];
                int[] lineSizes = new int[lineEndCount];
                int start = 0;
                int line = 0;
                int totalCross = 0;
                // Each recorded line covers items from the previous line's end to its own end. The
                // per-line results are kept in order for the returned view.
                while (line < lineEndCount) {
                    int end = lineEnds[line];
                    // Every line end should have a matching thickness, since both arrays are
                    // appended in the same branch. A mismatch throws.
                    if (line < 0 || line >= lineCount) {
                        ErrorUtils.throwIllegalArgument("Index must be between 0 and size");
                        throw null;
                    }
                    int lineMaxCross = lineCrossSizes[line];
                    // A line not flagged in reusedLines gets the cross space still unused instead
                    // of its recorded thickness. An unbounded maximum stays at Integer.MAX_VALUE,
                    // so it cannot underflow.
                    if (!reusedLines.get(line)) {
                        if (ConstraintsUtils.maxHeight(childConstraints) == Integer.MAX_VALUE) {
                            lineMaxCross = Integer.MAX_VALUE;
                        } else {
                            lineMaxCross = ConstraintsUtils.maxHeight(childConstraints) - totalCross;
                        }
                    }
                    SizedSurface lineResult = CharsetUtil.measureItem(state, mainSize, ConstraintsUtils.minHeight(childConstraints), ConstraintsUtils.maxWidth(childConstraints), lineMaxCross, spacingPx, scope, measurables, measuredItems, start, end, positions, line);
                    int width;
                    int height;
                    // The line result's width and height are mapped to main and cross sizes
                    // according to isVertical, matching the convention of orientedConstraints.
                    if (isVertical) {
                        width = lineResult.getWidth();
                        height = lineResult.getHeight();
                    } else {
                        width = lineResult.getHeight();
                        height = lineResult.getWidth();
                    }
                    lineSizes[line] = height;
                    totalCross += height;
                    mainSize = Math.max(mainSize, width);
                    lineResults.add(lineResult);
                    line++;
                    start = end;
                }
                // With no lines, the main and cross totals are both forced to 0.
                if (lineResults.size == 0) {
                    mainSize = 0;
                    totalCross = 0;
                }
                VerticalArrangement verticalArrangement = state.verticalArrangement;
                HorizontalArrangement horizontalArrangement = state.horizontalArrangement;
                int crossResult;
                // The cross size is the sum of the line sizes plus one gap between each pair of
                // lines, clamped to the oriented minimum and maximum height. For example, three 40
                // px lines with an 8 px gap give 136, and a maximum of 100 clips that to 100. The
                // arrangement then places the lines within that size.
                if (isVertical) {
                    int gap = scope.toPx(verticalArrangement.spacing());
                    int total = (lineResults.size - 1) * gap + totalCross;
                    int minCross = ConstraintsUtils.minHeight(orientedConstraints);
                    crossResult = ConstraintsUtils.maxHeight(orientedConstraints);
                    if (total < minCross) {
                        total = minCross;
                    }
                    if (total <= crossResult) {
                        crossResult = total;
                    }
                    verticalArrangement.arrange(scope, crossResult, lineSizes, positions);
                } else {
                    int gap = scope.toPx(horizontalArrangement.spacing());
                    int total = (lineResults.size - 1) * gap + totalCross;
                    int minCross = ConstraintsUtils.minHeight(orientedConstraints);
                    int maxCrossLimit = ConstraintsUtils.maxHeight(orientedConstraints);
                    if (total < minCross) {
                        total = minCross;
                    }
                    crossResult = total <= maxCrossLimit ? total : maxCrossLimit;
                    horizontalArrangement.arrange(scope, crossResult, lineSizes, scope.getLayoutDirection(), positions);
                }
                // The main size is clamped to the oriented minimum and maximum width.
                int minMain = ConstraintsUtils.minWidth(orientedConstraints);
                int mainResult = ConstraintsUtils.maxWidth(orientedConstraints);
                if (mainSize < minMain) {
                    mainSize = minMain;
                }
                if (mainSize <= mainResult) {
                    mainResult = mainSize;
                }
                // When isVertical, the main and cross results trade places before they are passed
                // to createView.
                if (isVertical) {
                    int swap = crossResult;
                    crossResult = mainResult;
                    mainResult = swap;
                }
                return scope.createView(crossResult, mainResult, emptyKeys, new SwitchingFunction(lineResults, (byte) 29));
            }
        }
        // This is the zero-size result for no lines allowed, no children, or no available height.
        return scope.createView(0, 0, emptyKeys, new SwitchFunction3((byte) 23));
    }

    /**
     * Runs the slot layout's prepare with the first items of groups 1 and 2, which measureMainAlt
     * later receives, so it must run first. Items come from the first group here, and a missing
     * group becomes an empty list. When isVertical the answer comes from measureCross, otherwise
     * from measureMainAlt with the full spacing, line and size limits.
     */
    @Override
    public final int maxIntrinsicHeight(FrameContext scope, List list, int size) {
        ArrayList children = UiHelpers2.getVisibleChildren(scope);
        MeasureState state = this.state;
        float spacing = state.spacing;
        SlotLayout slots = state.slots;
        MeasureScope secondItem = null;
        List secondGroup = (List) CollectionUtils.getOrNull(1, children);
        if (secondGroup != null) {
            secondItem = (MeasureScope) CollectionUtils.firstOrNull(secondGroup);
        }
        List thirdGroup = (List) CollectionUtils.getOrNull(2, children);
        slots.prepare(secondItem, thirdGroup != null ? (MeasureScope) CollectionUtils.firstOrNull(thirdGroup) : null, state.isVertical, ConstraintsFactoryKt.createDefault(0, size, 7));
        if (state.isVertical) {
            List mainItems = (List) CollectionUtils.firstOrNull(children);
            if (mainItems == null) {
                mainItems = EmptyLists.INSTANCE;
            }
            return state.measureCross(size, scope.toPx(spacing), mainItems);
        }
        List items = (List) CollectionUtils.firstOrNull(children);
        if (items == null) {
            items = EmptyLists.INSTANCE;
        }
        int spacingPx = scope.toPx(spacing);
        int crossSpacingPx = scope.toPx(state.crossSpacing);
        int maxSize = state.maxSize;
        return state.measureMainAlt(items, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
    }

    /**
     * Mirrors maxIntrinsicHeight with the given size used as a width limit. When isVertical the
     * answer comes from measureMainAlt, otherwise from measureCross.
     */
    @Override
    public final int maxIntrinsicWidth(FrameContext scope, List list, int size) {
        ArrayList children = UiHelpers2.getVisibleChildren(scope);
        MeasureState state = this.state;
        float spacing = state.spacing;
        SlotLayout slots = state.slots;
        MeasureScope secondItem = null;
        List secondGroup = (List) CollectionUtils.getOrNull(1, children);
        if (secondGroup != null) {
            secondItem = (MeasureScope) CollectionUtils.firstOrNull(secondGroup);
        }
        List thirdGroup = (List) CollectionUtils.getOrNull(2, children);
        slots.prepare(secondItem, thirdGroup != null ? (MeasureScope) CollectionUtils.firstOrNull(thirdGroup) : null, state.isVertical, ConstraintsFactoryKt.createDefault(size, 0, 13));
        if (state.isVertical) {
            List mainItems = (List) CollectionUtils.firstOrNull(children);
            if (mainItems == null) {
                mainItems = EmptyLists.INSTANCE;
            }
            int spacingPx = scope.toPx(spacing);
            int crossSpacingPx = scope.toPx(state.crossSpacing);
            int maxSize = state.maxSize;
            return state.measureMainAlt(mainItems, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
        }
        List items = (List) CollectionUtils.firstOrNull(children);
        if (items == null) {
            items = EmptyLists.INSTANCE;
        }
        return state.measureCross(size, scope.toPx(spacing), items);
    }

    /**
     * Prepares the slots with the given size as a height limit. When isVertical the answer comes
     * from measureMain, otherwise from measureMainAlt.
     */
    @Override
    public final int minIntrinsicHeight(FrameContext scope, List list, int size) {
        ArrayList children = UiHelpers2.getVisibleChildren(scope);
        MeasureState state = this.state;
        float crossSpacing = state.crossSpacing;
        float spacing = state.spacing;
        SlotLayout slots = state.slots;
        MeasureScope secondItem = null;
        List secondGroup = (List) CollectionUtils.getOrNull(1, children);
        if (secondGroup != null) {
            secondItem = (MeasureScope) CollectionUtils.firstOrNull(secondGroup);
        }
        List thirdGroup = (List) CollectionUtils.getOrNull(2, children);
        slots.prepare(secondItem, thirdGroup != null ? (MeasureScope) CollectionUtils.firstOrNull(thirdGroup) : null, state.isVertical, ConstraintsFactoryKt.createDefault(0, size, 7));
        if (state.isVertical) {
            List mainItems = (List) CollectionUtils.firstOrNull(children);
            if (mainItems == null) {
                mainItems = EmptyLists.INSTANCE;
            }
            int spacingPx = scope.toPx(spacing);
            int crossSpacingPx = scope.toPx(crossSpacing);
            int maxSize = state.maxSize;
            return state.measureMain(mainItems, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
        }
        List items = (List) CollectionUtils.firstOrNull(children);
        if (items == null) {
            items = EmptyLists.INSTANCE;
        }
        int spacingPx = scope.toPx(spacing);
        int crossSpacingPx = scope.toPx(crossSpacing);
        int maxSize = state.maxSize;
        return state.measureMainAlt(items, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
    }

    /**
     * Prepares the slots with the given size as a width limit. When isVertical the answer comes
     * from measureMainAlt, otherwise from measureMain.
     */
    @Override
    public final int minIntrinsicWidth(FrameContext scope, List list, int size) {
        ArrayList children = UiHelpers2.getVisibleChildren(scope);
        MeasureState state = this.state;
        float crossSpacing = state.crossSpacing;
        float spacing = state.spacing;
        SlotLayout slots = state.slots;
        MeasureScope secondItem = null;
        List secondGroup = (List) CollectionUtils.getOrNull(1, children);
        if (secondGroup != null) {
            secondItem = (MeasureScope) CollectionUtils.firstOrNull(secondGroup);
        }
        List thirdGroup = (List) CollectionUtils.getOrNull(2, children);
        slots.prepare(secondItem, thirdGroup != null ? (MeasureScope) CollectionUtils.firstOrNull(thirdGroup) : null, state.isVertical, ConstraintsFactoryKt.createDefault(size, 0, 13));
        if (state.isVertical) {
            List mainItems = (List) CollectionUtils.firstOrNull(children);
            if (mainItems == null) {
                mainItems = EmptyLists.INSTANCE;
            }
            int spacingPx = scope.toPx(spacing);
            int crossSpacingPx = scope.toPx(crossSpacing);
            int maxSize = state.maxSize;
            return state.measureMainAlt(mainItems, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
        }
        List items = (List) CollectionUtils.firstOrNull(children);
        if (items == null) {
            items = EmptyLists.INSTANCE;
        }
        int spacingPx = scope.toPx(spacing);
        int crossSpacingPx = scope.toPx(crossSpacing);
        int maxSize = state.maxSize;
        return state.measureMain(items, size, spacingPx, crossSpacingPx, state.maxLines, maxSize, state.slots);
    }

    /**
     * Hashing uses only the state, which keeps it consistent with equals below.
     */
    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    /**
     * Two policies are equal when their states are equal, whichever instances they are.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MultiContentMeasurePolicyImpl)) {
            return false;
        }
        return Objects2.equal(this.state, ((MultiContentMeasurePolicyImpl) obj).state);
    }

    @Override
    public final String toString() {
        return "MultiContentMeasurePolicyImpl(measurePolicy=" + this.state + ")";
    }
}
