package unnamed;

/**
 * A fixed piece of text a parser group expects, such as "-" or padding spaces
 * (AppUtils3.buildRangeText/buildTextItem).
 */
public final class TextSegment implements GroupItem {
    public final String text;

    public TextSegment(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "'" + this.text + "'";
    }
}
