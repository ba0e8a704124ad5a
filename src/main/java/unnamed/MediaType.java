/*
 * Media kinds, each with a fixed integer code from getMedia3Type; the codes do not follow
 * declaration order.
 */
package unnamed;

public enum MediaType {
    Audio(1),
    Video(2),
    Image(4),
    Subtitles(3);
    
    private final int media3Type;

    MediaType(int i2) {
        this.media3Type = i2;
    }

    public final int getMedia3Type() {
        return this.media3Type;
    }
}
