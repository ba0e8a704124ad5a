/*
 * Singleton banner type whose label is the constant "HTML".
 */
package unnamed;

public final class HtmlFormat implements BannerType {
    public static final HtmlFormat INSTANCE = new HtmlFormat();

    @Override
    public final String getLabel() {
        return "HTML";
    }
}
