/*
 * Writes title, artist and duration into the wrapped MetadataMessage. Each setter calls
 * ensureMutable before it writes.
 */
package unnamed;

public final class MetadataWriter extends BaseControls {
    public final void setTitle(String name) {
        ensureMutable();
        ((MetadataMessage) this.instance).setTitle(name);
    }

    public final void setArtist(String name) {
        ensureMutable();
        ((MetadataMessage) this.instance).setArtist(name);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        ((MetadataMessage) this.instance).setDuration(duration);
    }

    public MetadataWriter(BaseMessage message) {
        super(message);
    }
}
