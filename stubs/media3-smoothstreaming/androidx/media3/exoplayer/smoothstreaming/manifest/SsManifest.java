// Stand-in for Media3's media3-exoplayer-smoothstreaming SsManifest (not served at 1.9.1): only the
// field the download size estimate reads. Nothing in this build parses SmoothStreaming.
package androidx.media3.exoplayer.smoothstreaming.manifest;

public class SsManifest {
    public final long durationUs;

    public SsManifest(long durationUs) {
        this.durationUs = durationUs;
    }
}
