package unnamed;

/**
 * The type of a TV tab without logos: its title in the tab style's text colour (null: the default
 * colour). Written from its callers, SearchResultsBuilder and TvTab's default.
 */
public final class TextColorTab implements TabType {
    public final Integer color;

    public TextColorTab(Integer color) {
        this.color = color;
    }

    @Override
    public final String toString() {
        return "TextColorTab(color=" + this.color + ")";
    }
}
