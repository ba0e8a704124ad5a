package unnamed;

/**
 * How a TV tab shows itself in the tab row: its logos (LogoUrls, SingleLogo) or, without logos,
 * its text colour (TextColorTab). Written from TvTab and the builders that make its types.
 */
public interface TabType {
}
