/*
 * Value object pairing a playback exception with its source URI and an optional fatal exception,
 * with field-by-field equals, hashCode and toString.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.PlaybackException;

import ru.renritec.player.core.mapper.PlaybackFatalException;

public final class PlaybackError {

    public final Uri sourceUri;

    public final PlaybackException playbackException;

    public final PlaybackFatalException playbackFatalException;

    public PlaybackError(Uri sourceUri, PlaybackException playbackException, PlaybackFatalException playbackFatalException) {
        // playbackException is required and a null fails here; sourceUri and
        // playbackFatalException may be null.
        playbackException.getClass();
        this.sourceUri = sourceUri;
        this.playbackException = playbackException;
        this.playbackFatalException = playbackFatalException;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackError)) {
            return false;
        }
        PlaybackError playbackError = (PlaybackError) other;
        // Fields are compared in declaration order through Objects2.areEqual, stopping at the
        // first mismatch.
        if (!Objects2.areEqual(this.sourceUri, playbackError.sourceUri)) {
            return false;
        }
        if (!Objects2.areEqual(this.playbackException, playbackError.playbackException)) {
            return false;
        }
        return Objects2.areEqual(this.playbackFatalException, playbackError.playbackFatalException);
    }

    @Override
    public int hashCode() {
        Uri uri = this.sourceUri;
        // Combines the fields as ((uri*31) + exception)*31 + fatal, with nulls counting as 0; for
        // a null URI, an exception hash of 5 and a null fatal exception the result is 155.
        int hashCode = (uri == null ? 0 : uri.hashCode()) * 31;
        int result = (this.playbackException.hashCode() + hashCode) * 31;
        PlaybackFatalException playbackFatalException = this.playbackFatalException;
        return result + (playbackFatalException != null ? playbackFatalException.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "PlaybackError(sourceUri=" + this.sourceUri + ", playbackException=" + this.playbackException + ", playbackFatalException=" + this.playbackFatalException + ")";
    }
}
