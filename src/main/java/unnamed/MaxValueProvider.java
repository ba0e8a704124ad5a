/*
 * Returns the largest width across the source's paragraph ranges. Variant 0 uses each range's
 * minimum intrinsic width, and any other variant uses its layout's maximum width. An empty list
 * yields 0.0f.
 */
package unnamed;

import java.util.ArrayList;

public final class MaxValueProvider implements NoArgAction {
    public final byte variant;
    public final ItemsHolder source;

    public MaxValueProvider(ItemsHolder source, byte variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // items must be an ArrayList of ParagraphIntrinsicRange; any other type throws
                // ClassCastException.
                ArrayList items = (ArrayList) source.items;
                Object maxItem = null;
                if (!items.isEmpty()) {
                    maxItem = items.get(0);
                    // The first element seeds the maximum and the loop starts at index 1, so
                    // widths 3, 7, 5 keep the item with 7.
                    float maxValue = ((ParagraphIntrinsicRange) maxItem).intrinsics.minWidth();
                    int lastIndex = items.size() - 1;
                    for (int i = 1; i <= lastIndex; i++) {
                        Object item = items.get(i);
                        float value = ((ParagraphIntrinsicRange) item).intrinsics.minWidth();
                        // Float.compare ranks NaN above every other value, so a NaN width becomes
                        // and stays the maximum. Ties keep the earlier item.
                        if (Float.compare(maxValue, value) < 0) {
                            maxItem = item;
                            maxValue = value;
                        }
                    }
                }
                ParagraphIntrinsicRange range = (ParagraphIntrinsicRange) maxItem;
                // The winner's width is read again through minWidth rather than reusing maxValue,
                // and is returned boxed as a Float.
                return range != null ? range.intrinsics.minWidth() : 0.0f;
            }
            default: {
                ArrayList items2 = (ArrayList) source.items;
                Object maxItem2 = null;
                if (!items2.isEmpty()) {
                    maxItem2 = items2.get(0);
                    float maxValue2 = ((ParagraphIntrinsicRange) maxItem2).intrinsics.layout.maxWidth();
                    int lastIndex2 = items2.size() - 1;
                    for (int i2 = 1; i2 <= lastIndex2; i2++) {
                        Object item2 = items2.get(i2);
                        float value2 = ((ParagraphIntrinsicRange) item2).intrinsics.layout.maxWidth();
                        if (Float.compare(maxValue2, value2) < 0) {
                            maxItem2 = item2;
                            maxValue2 = value2;
                        }
                    }
                }
                ParagraphIntrinsicRange range2 = (ParagraphIntrinsicRange) maxItem2;
                return range2 != null ? range2.intrinsics.layout.maxWidth() : 0.0f;
            }
        }
    }
}
