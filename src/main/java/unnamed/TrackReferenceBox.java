/*
 * A box with type code "tref" that holds a reference name and one track reference entry, both null
 * until assigned.
 */
package unnamed;

public final class TrackReferenceBox extends BaseBox implements TrackRefContainer {
    public String referenceName;
    public TrackRefEntry trackRef;

    @Override
    public final TrackRefEntry getTrackRef() {
        return this.trackRef;
    }

    @Override
    public final String getBoxType() {
        return "tref";
    }

    public final void setTrackRef(TrackRefEntry trackRef) {
        this.trackRef = trackRef;
    }
}
