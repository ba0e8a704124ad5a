// Stand-in for Media3's media3-exoplayer-dash DashManifest (not served at 1.9.1): only the field the
// download size estimate reads. Nothing in this build parses DASH, so no instance is ever made.
package androidx.media3.exoplayer.dash.manifest;

public class DashManifest {
    public final long durationMs;

    public DashManifest(long durationMs) {
        this.durationMs = durationMs;
    }
}
