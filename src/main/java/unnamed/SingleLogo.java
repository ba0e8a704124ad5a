package unnamed;

/**
 * The type of a TV tab with a logo but no focused logo: the one logo URL, shown in both states.
 * Written from its callers (SelectableItemAdapter binds url for both states; SearchResultsBuilder,
 * left out, builds it when only the logo exists), as LogoUrls is for two logos.
 */
public final class SingleLogo implements TabType {
    public final String url;

    public SingleLogo(String url) {
        this.url = url;
    }
}
