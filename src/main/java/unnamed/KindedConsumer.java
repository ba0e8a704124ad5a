/*
 * Calls onTrackSelectionParametersChanged with a fixed TrackSelectionParameters on the
 * Player.Listener passed in. Both the kind 0 branch and the default make the same call, so kind
 * does not change behaviour.
 */
package unnamed;

public final class KindedConsumer implements Action2 {
    public final byte kind;
    public final androidx.media3.common.TrackSelectionParameters target;

    public KindedConsumer(androidx.media3.common.TrackSelectionParameters trackSelectionParams, byte kind) {
        super();
        this.kind = kind;
        this.target = trackSelectionParams;
    }

    @Override
    public final void invoke(Object object) {
        byte kind = this.kind;
        androidx.media3.common.TrackSelectionParameters target = this.target;
        // An argument that is not a Player.Listener fails here with a ClassCastException.
        androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) object;
        switch (kind) {
            case 0:
                listener.onTrackSelectionParametersChanged(target);
                return;
            default:
                listener.onTrackSelectionParametersChanged(target);
                return;
        }
    }
}
