/*
 * Immutable error-state value holding a title, subtitle, background image reference, fatal error
 * code, content title, content channel and retry strategy. equals compares the six strings
 * null-safely with Checks.areEqual and compares the strategy with ==. hashCode mixes the same
 * fields in the same order, so equal instances hash alike. The four-argument constructor leaves
 * the error code and both content fields null.
 */
package unnamed;

public final class PlaybackErrorStub implements PlaybackErrorState {
    public final String title;
    public final String subtitle;
    public final String backgroundImage;
    public final String fatalErrorCode;
    public final String contentTitle;
    public final String contentChannel;
    public final RecoveryMode retryStrategy;

    public PlaybackErrorStub(String title, String subtitle, String backgroundImage, String fatalErrorCode, String contentTitle, String contentChannel, RecoveryMode retryStrategy) {
        this.title = title;
        this.subtitle = subtitle;
        this.backgroundImage = backgroundImage;
        this.fatalErrorCode = fatalErrorCode;
        this.contentTitle = contentTitle;
        this.contentChannel = contentChannel;
        this.retryStrategy = retryStrategy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaybackErrorStub)) {
            return false;
        } else {
            PlaybackErrorStub that = (PlaybackErrorStub) other;
            if (!Checks.areEqual(this.title, that.title)) {
                return false;
            } else if (!Checks.areEqual(this.subtitle, that.subtitle)) {
                return false;
            } else if (!Checks.areEqual(this.backgroundImage, that.backgroundImage)) {
                return false;
            } else if (!Checks.areEqual(this.fatalErrorCode, that.fatalErrorCode)) {
                return false;
            } else if (!Checks.areEqual(this.contentTitle, that.contentTitle)) {
                return false;
            } else if (!Checks.areEqual(this.contentChannel, that.contentChannel)) {
                return false;
            } else {
                return this.retryStrategy == that.retryStrategy;
            }
        }
    }

    /**
     * Computes ((title*31 + subtitle)*31 + ...)*31 + retryStrategy, where each null string counts
     * as 0. Example: with all six strings null the result is exactly retryStrategy.hashCode().
     */
    @Override
    public int hashCode() {
        int hash = this.title == null ? 0 : this.title.hashCode();
        hash *= 31;
        int part = this.subtitle == null ? 0 : this.subtitle.hashCode();
        hash = (hash + part) * 31;
        part = this.backgroundImage == null ? 0 : this.backgroundImage.hashCode();
        hash = (hash + part) * 31;
        part = this.fatalErrorCode == null ? 0 : this.fatalErrorCode.hashCode();
        hash = (hash + part) * 31;
        part = this.contentTitle == null ? 0 : this.contentTitle.hashCode();
        hash = (hash + part) * 31;
        part = this.contentChannel != null ? this.contentChannel.hashCode() : 0;
        // retryStrategy is dereferenced without a null check, so it must be non-null for hashCode
        // to succeed.
        return (hash + part) * 31 + this.retryStrategy.hashCode();
    }

    @Override
    public String toString() {
        return "PlaybackErrorStub(title=" + this.title + ", subtitle=" + this.subtitle + ", backgroundImage=" + this.backgroundImage + ", fatalErrorCode=" + this.fatalErrorCode + ", contentTitle=" + this.contentTitle + ", contentChannel=" + this.contentChannel + ", retryStrategy=" + this.retryStrategy + ")";
    }

    /**
     * Passes null for fatalErrorCode, contentTitle and contentChannel.
     */
    public PlaybackErrorStub(String title, String subtitle, String backgroundImage, RecoveryMode retryStrategy) {
        this(title, subtitle, backgroundImage, null, null, null, retryStrategy);
    }
}
