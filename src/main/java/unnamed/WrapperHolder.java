/*
 * Builds one SourceWrapper around the given source and keeps it final.
 */
package unnamed;

public final class WrapperHolder {
    public final SourceWrapper wrapper;

    public WrapperHolder(WrapSource source) {
        final SourceWrapper wrapContent = new SourceWrapper(source);
        this.wrapper = wrapContent;
    }
}
