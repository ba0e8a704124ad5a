/*
 * NavigationTarget subtype with one shared instance, PAGE_VIEW. Its first argument is "pageview",
 * its sixth is AboutCompanyRoute.PATH and its last is 60.
 */
package unnamed;

public final class PageViewEvent extends NavigationTarget {
    public static final PageViewEvent PAGE_VIEW;

    static {
        AboutCompanyRoute.INSTANCE.getClass();
        PAGE_VIEW = new PageViewEvent("pageview", null, null, null, null, AboutCompanyRoute.PATH, 60);
    }

    public PageViewEvent(String str, String str2, String str3, String str4, String str5, String str6, int i) {
        super(str, str2, str3, str4, str5, str6, i);
    }
}
