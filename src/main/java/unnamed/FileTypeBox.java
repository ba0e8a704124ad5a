/*
 * Media box wrapping a media3 format object, always reporting the same fixed integer type code.
 */
package unnamed;

public final class FileTypeBox implements MediaBox {
    public final androidx.media3.common.b format;

    public FileTypeBox(androidx.media3.common.b bVar) {
        this.format = bVar;
    }

    @Override // unnamed.MediaBox
    public final int getType() {
        return 1718776947;
    }
}
