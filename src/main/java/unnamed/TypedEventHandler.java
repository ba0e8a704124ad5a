/*
 * Keeps the QualityAttribute in an EventContext in step with quality events, using the
 * mapResolution mapping inherited from VideoQualityMapper. The kind byte decides which trigger
 * event re-reads the current snapshot from the holder: 0 reacts to InitialEvent, and any other
 * value reacts to RefreshEvent. Both kinds also map QualitySnapshot events directly.
 */
package unnamed;

public final class TypedEventHandler extends VideoQualityMapper {
    public final byte kind;

    public TypedEventHandler(EventContext context, EventSource source, ResultHolder holder, byte kind) {
        super(context, source, holder);
        this.kind = kind;
    }

    @Override
    public final void onEvent(AnalyticsEvent8 event) {
        byte kind = this.kind;
        ResultHolder holder = this.resolutionMapper;
        EventContext context = this.context;
        AttributeKey key = QualityAttribute.KEY;
        switch (kind) {
            case 0:
                if (event instanceof InitialEvent) {
                    // A null snapshot leaves the attribute as it is.
                    QualitySnapshot snapshot = SnapshotReader.read(holder.result, null, null, 3).value;
                    if (snapshot != null) {
                        QualityAttribute attribute = this.mapResolution(snapshot);
                        // setAttribute runs only when the mapped attribute differs from the one
                        // stored under QualityAttribute.KEY, so repeated equal snapshots cause no
                        // writes.
                        if (!attribute.equals(context.getAttribute(key))) {
                            context.setAttribute(attribute);
                        }
                    }
                } else if (event instanceof QualitySnapshot) {
                    QualityAttribute attribute = this.mapResolution((QualitySnapshot) event);
                    if (!attribute.equals(context.getAttribute(key))) {
                        context.setAttribute(attribute);
                    }
                }
                return;
            default:
                // Same flow as kind 0 with RefreshEvent as the trigger; events of any other type
                // have no effect.
                if (event instanceof RefreshEvent) {
                    QualitySnapshot snapshot = SnapshotReader.read(holder.result, null, null, 3).value;
                    if (snapshot != null) {
                        QualityAttribute attribute = this.mapResolution(snapshot);
                        if (!attribute.equals(context.getAttribute(key))) {
                            context.setAttribute(attribute);
                        }
                    }
                } else if (event instanceof QualitySnapshot) {
                    QualityAttribute attribute = this.mapResolution((QualitySnapshot) event);
                    if (!attribute.equals(context.getAttribute(key))) {
                        context.setAttribute(attribute);
                    }
                }
                return;
        }
    }
}
