// The content VideoTab.createFragment builds, written from its caller: a StringCollector that keeps the strings of its last flush.
package unnamed;

public final class VideoTabContent extends StringCollector {
    /** The strings handed on by the last flush; empty until the first one. */
    public String[] values = new String[0];

    public VideoTabContent(byte kind) {
        super(kind);
    }

    @Override
    public void consume(String[] v) {
        this.values = v;
    }
}
