/*
 * Sets the title on the inherited settings, calling checkReady() before each write.
 */
package unnamed;

public final class TextWriter extends BaseControls {
    public TextWriter(Host host) {
        super(host);
    }

    public final void writeText(String text) {
        checkReady();
        ((PlayerSettingsProto) settings).setTitle(text);
    }
}
