package unnamed;

public final class KindedConsumer implements Action2 {
    public final byte kind;
    public final TrackSelectionParams target;

    public KindedConsumer(TrackSelectionParams trackSelectionParams, byte kind) {
        super();
        this.kind = kind;
        this.target = trackSelectionParams;
    }

    @Override
    public final void invoke(Object object) {
        byte kind = this.kind;
        TrackSelectionParams target = this.target;
        PlayerEventListener listener = (PlayerEventListener) object;
        // Every kind, including 0, makes the same E call with the stored target, so the kind has
        // no effect here.
        switch (kind) {
            case 0:
                listener.E(target);
                return;
            default:
                listener.E(target);
                return;
        }
    }
}
