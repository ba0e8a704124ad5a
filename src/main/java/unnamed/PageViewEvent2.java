/*
 * A navigation target subtype with one prebuilt instance, PAGE_VIEW, named "pageview" and pointing
 * at the privacy-policy route path.
 */
package unnamed;

public final class PageViewEvent2 extends NavigationTarget {
    public static final PageViewEvent2 PAGE_VIEW;
    
    static {
        PrivacyPolicyRoute.INSTANCE.getClass();
        String str = PrivacyPolicyRoute.PATH;
        PAGE_VIEW = new PageViewEvent2("pageview", null, null, null, null, str, 60);
    }

    public PageViewEvent2(String str, String str2, String str3, String str4, String str5, String str6, int i) {
        super(str, str2, str3, str4, str5, str6, i);
    }
}
