/*
 * Holds a SubtitleConfig created in the constructor. Each setter calls ensureReady and then
 * forwards its argument to the config.
 */
package unnamed;

public final class SubtitleController extends BaseControls {
    public SubtitleController() {
        super(SubtitleConfig.create());
    }

    public final void setCallback(SubtitleConfigCallback callback) {
        ensureReady();
        ((SubtitleConfig) this.control).setCallback(callback);
    }

    public final void setMode(int i) {
        // Mode and level go through unchecked; no range is enforced here.
        ensureReady();
        ((SubtitleConfig) this.control).setMode(i);
    }

    public final void setLevel(int i) {
        ensureReady();
        ((SubtitleConfig) this.control).setLevel(i);
    }
}
