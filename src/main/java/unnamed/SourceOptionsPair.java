/*
 * Holds an options value and a source value. The constructor takes options first.
 */
package unnamed;

public final class SourceOptionsPair implements PairSource {
    public final SourceHolder4 source;
    public final OptionsHolder options;

    public SourceOptionsPair(OptionsHolder options, SourceHolder4 sourceHolder4) {
        this.source = sourceHolder4;
        this.options = options;
    }
}
