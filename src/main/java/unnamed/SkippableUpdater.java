/*
 * Thin wrapper around a ComposerImpl whose equality is reference identity of the wrapped composer
 * and whose hash and text come from that composer.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;

public final class SkippableUpdater {
    public final ComposerImpl composer;

    public SkippableUpdater(ComposerImpl composer) {
        this.composer = composer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SkippableUpdater)) {
            return false;
        }
        return this.composer == ((SkippableUpdater) obj).composer;
    }

    @Override
    public final int hashCode() {
        // A null composer makes this throw NullPointerException.
        return this.composer.hashCode();
    }

    @Override
    public final String toString() {
        return "SkippableUpdater(composer=" + this.composer + ')';
    }
}
