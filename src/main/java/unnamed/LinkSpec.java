package unnamed;

import android.net.Uri;

/**
 * One agreement text with up to two links, built by AgreementBinder and read by LinkClickableSpan:
 * the text resource, the agreement link (absent for consent texts) and the personal data link,
 * the annotation keys that mark them in the text, and whether each link was clicked.
 */
public final class LinkSpec {
    public final int textResId;
    public final Uri agreementUri;
    public final Uri personalDataUri;
    public final String agreementKey;
    public final String personalDataKey;
    public boolean firstClicked;
    public boolean secondClicked;

    /**
     * mask marks the arguments left at their defaults: bit 1 agreementUri and bit 3 agreementKey
     * (null), bits 5 and 6 the clicked flags (false).
     */
    public LinkSpec(int textResId, Uri agreementUri, Uri personalDataUri, String agreementKey, String personalDataKey, int mask) {
        personalDataUri.getClass();
        personalDataKey.getClass();
        this.textResId = textResId;
        this.agreementUri = (mask & 2) != 0 ? null : agreementUri;
        this.personalDataUri = personalDataUri;
        this.agreementKey = (mask & 8) != 0 ? null : agreementKey;
        this.personalDataKey = personalDataKey;
        this.firstClicked = false;
        this.secondClicked = false;
    }
}
