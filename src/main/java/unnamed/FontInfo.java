/*
 * Describes a font either by a family name, stored as the authority of a "systemfont" URI, or by
 * an explicit URI with a TTC index, weight, italic flag and result code.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;

public final class FontInfo {
    /**
     * The family-name constructor and isSystemFontUri both use this scheme, so changing it changes
     * how existing instances are recognised.
     */
    private static final String SCHEME_SYSTEM_FONT = "systemfont";
    public final Uri uri;
    public final int ttcIndex;
    public final int weight;
    public final boolean italic;
    public final String fileName;
    public final int resultCode;

    public FontInfo(String familyName, String fileName) {
        this.uri = new Uri.Builder().scheme(SCHEME_SYSTEM_FONT).authority(familyName).build();
        this.ttcIndex = 0;
        this.weight = 400;
        this.italic = false;
        this.fileName = fileName;
        this.resultCode = 0;
    }

    /**
     * Gives null for fonts built from an explicit URI unless that URI happens to use the
     * systemfont scheme.
     */
    public final String getFamilyName() {
        if (isSystemFontUri()) {
            return this.uri.getAuthority();
        }
        return null;
    }

    public final int getTtcIndex() {
        return this.ttcIndex;
    }

    public final Uri getUri() {
        return this.uri;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isItalic() {
        return this.italic;
    }

    public final boolean isSystemFontUri() {
        return Objects.equals(this.uri.getScheme(), SCHEME_SYSTEM_FONT);
    }

    /**
     * Calling uri.getClass() throws NullPointerException for a null URI before any field is set.
     * Fonts built this way have no file name.
     */
    public FontInfo(Uri uri, int i, int i2, boolean z, int i3) {
        uri.getClass();
        this.uri = uri;
        this.ttcIndex = i;
        this.weight = i2;
        this.italic = z;
        this.fileName = null;
        this.resultCode = i3;
    }
}
