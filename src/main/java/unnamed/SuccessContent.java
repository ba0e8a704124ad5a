/*
 * Result content for a success screen with a title and button text. Equality, hash and toString
 * use both strings.
 */
package unnamed;

public final class SuccessContent implements ResultContent {
    public final String title;
    public final String buttonText;

    public SuccessContent(String str, String str2) {
        this.title = str;
        this.buttonText = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessContent)) {
            return false;
        }
        SuccessContent successContent = (SuccessContent) obj;
        // Both fields must be non-null on this side, since equals is called on them directly.
        return this.title.equals(successContent.title) && this.buttonText.equals(successContent.buttonText);
    }

    @Override
    public final int hashCode() {
        // The title hash times 31 plus the button hash, so hashes 2 and 5 give 67.
        return this.buttonText.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        String str = this.title;
        return StringBuilders.concat5("Success(title=", str, ", buttonText=", this.buttonText, ")");
    }
}
