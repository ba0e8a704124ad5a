/*
 * Writes window-inset values into ruler slots during layout. drawInsets walks INSET_TYPES and
 * reads each kind's InsetState from the view's insets listener. It writes the current value, the
 * animation source and target values, and the maximum value, each through drawInset. It then
 * copies the rectangles of the custom inset providers. drawInset unpacks one 64-bit packed inset
 * into four ruler entries, using the node's width and height.
 */
package unnamed;

import android.graphics.Rect;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.platform.AndroidComposeView;

public abstract class InsetsPainter {
    /**
     * Keys are the single-bit type flags 1 through 128, one for each inset kind.
     */
    public static final IntKeyMap typeIndexMap;
    public static final InsetKind[] INSET_TYPES;

    static {
        IntKeyMap intKeyMap = new IntKeyMap(8);
        InsetKind.COMPANION.getClass();
        intKeyMap.put(1, InsetTypes.STATUS_BARS);
        intKeyMap.put(2, InsetTypes.NAVIGATION_BARS);
        intKeyMap.put(4, InsetTypes.CAPTION_BAR);
        intKeyMap.put(8, InsetTypes.IME);
        intKeyMap.put(16, InsetTypes.SYSTEM_GESTURES);
        intKeyMap.put(32, InsetTypes.MANDATORY_SYSTEM_GESTURES);
        intKeyMap.put(64, InsetTypes.TAPPABLE_ELEMENT);
        intKeyMap.put(128, InsetTypes.DISPLAY_CUTOUT);
        typeIndexMap = intKeyMap;
        // Order in which drawInsets visits the kinds. It includes NO_MASK, which has no flag in
        // typeIndexMap.
        INSET_TYPES = new InsetKind[]{InsetTypes.STATUS_BARS, InsetTypes.NAVIGATION_BARS, InsetTypes.CAPTION_BAR, InsetTypes.TAPPABLE_ELEMENT, InsetTypes.SYSTEM_GESTURES, InsetTypes.MANDATORY_SYSTEM_GESTURES, InsetTypes.IME, InsetTypes.NO_MASK, InsetTypes.DISPLAY_CUTOUT};
    }

    public static final IntKeyMap getTypeIndexMap() {
        return typeIndexMap;
    }

    // The long packs left, top, right and bottom insets as 16-bit values; -1 means unset.
    public static final void drawInset(RulerWriter rulerWriter, InsetKeys insetKeys, long j, int i, int i2) {
        // A packed value of -1 (all bits set) means no inset is known, so these keys get no value
        // at all.
        if (CoroutineLauncher.sameValue(j, -1L)) {
            return;
        }
        rulerWriter.put(insetKeys.leftKey, (int) ((j >>> 48) & 65535));
        rulerWriter.put(insetKeys.topKey, (int) ((j >>> 32) & 65535));
        // Right and bottom become edge positions measured from the top-left. For example, width
        // 1080 with a right inset of 40 stores 1040.
        rulerWriter.put(insetKeys.rightKey, i - ((int) ((j >>> 16) & 65535)));
        rulerWriter.put(insetKeys.bottomKey, i2 - ((int) (j & 65535)));
    }

    public static final void drawInsets(RulerWriter rulerWriter, ComposeViewNode composeViewNode) {
        rulerWriter.active = true;
        LayoutOwner layoutOwner = rulerWriter.owner;
        LayoutCoordinatesRef statsListener = layoutOwner.coordinates();
        // The root offset and size are captured only while the stored offset still equals this
        // value.
        if (OffsetMath.same(rulerWriter.offset, 9223372034707292159L)) {
            rulerWriter.offset = IntOffsets.round(statsListener.toRoot(0L));
            rulerWriter.size = statsListener.size();
        }
        layoutOwner.node().delegate.update();
        long size = statsListener.size();
        AndroidComposeView androidComposeView = composeViewNode.view;
        KeyedMap insetsMap = androidComposeView.getInsetsListener().f;
        // The size packs the width in the high 32 bits and the height in the low 32 bits.
        int i = (int) (size >> 32);
        int i2 = (int) (size & 4294967295L);
        for (InsetKind insetKind : INSET_TYPES) {
            Object stateObject = insetsMap.get(insetKind);
            // Every kind in INSET_TYPES needs an entry in the map; a missing one throws
            // NullPointerException here.
            stateObject.getClass();
            InsetState insetState = (InsetState) stateObject;
            InsetKeys insetKeys = ((InsetType) insetKind).keys;
            long j = insetState.current;
            drawInset(rulerWriter, insetKeys, j, i, i2);
            // Source and target values are written only while the state reports an animation in
            // progress.
            if (((Boolean) ((ObservableValue) insetState.animating).getValue()).booleanValue()) {
                drawInset(rulerWriter, insetState.fromKeys, insetState.from, i, i2);
                drawInset(rulerWriter, insetState.toKeys, insetState.to, i, i2);
            }
            drawInset(rulerWriter, ((InsetType) insetKind).maxKeys, insetState.maximum, i, i2);
        }
        ItemList customInsets = androidComposeView.getInsetsListener().h;
        if (customInsets.isNotEmpty()) {
            SnapshotStateList customInsetModifiers = androidComposeView.getInsetsListener().i;
            Object[] objArr = customInsets.content;
            int count = customInsets.size;
            // Providers and key sets are paired by index, so customInsetModifiers must hold at
            // least count entries, in the same order.
            for (int i6 = 0; i6 < count; i6++) {
                ValueProvider5 valueProvider5 = (er8) objArr[i6];
                InsetKeys key = (InsetKeys) customInsetModifiers.get(i6);
                Rect rect = (Rect) valueProvider5.getValue();
                rulerWriter.put(key.left(), rect.left);
                rulerWriter.put(key.top(), rect.top);
                rulerWriter.put(key.right(), rect.right);
                rulerWriter.put(key.bottom(), rect.bottom);
            }
        }
    }
}
