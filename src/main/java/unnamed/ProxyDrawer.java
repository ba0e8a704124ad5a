/*
 * Draw operation that takes its target from slot 0 of the BitBuffer and an optional Marker from
 * slot 1, then forwards the drawing to that target.
 */
package unnamed;

public final class ProxyDrawer extends BaseOperation {

    public static final ProxyDrawer DEFAULT = new ProxyDrawer(0,2, 1);

    @Override
    public final void draw(BitBuffer bitBuffer, Editor editor, EventScope eventScope, EventSink eventSink, PagedItemSource pagedItemSource) {
        // The offset stays 0 when slot 1 is null. A marker value of 3 yields new
        // OffsetEditor(editor, 3), while 0 or a negative value leaves the editor unwrapped.
        int i = 0;
        Marker marker = (Marker) bitBuffer.getObjectAt(1);
        if (marker != null) {
            i = marker.value;
        }
        ((DrawTarget) bitBuffer.getObjectAt(0)).drawWith(i > 0 ? new OffsetEditor(editor, i) : editor, eventScope, eventSink, pagedItemSource != null ? new SourceLimiter(pagedItemSource, eventScope, false) : null);
    }

    public ProxyDrawer(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
