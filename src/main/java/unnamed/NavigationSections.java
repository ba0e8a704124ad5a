/*
 * Builds three fixed sets of navigation sections once, when the class loads: an account set of
 * three, a browse set of seven sections plus the account set, and a home set of two sections plus
 * the account set.
 */
package unnamed;

public abstract class NavigationSections {
    public static final SectionSet accountSections;
    public static final SectionSet browseSections;
    public static final SectionSet homeSections;

    static {
        final SectionSet sectionSetBuilder = ArrayUtils.newBuilder();
        sectionSetBuilder.add(NavSection.MY);
        sectionSetBuilder.add(NavSection.PAID_SUBSCRIPTIONS_TAB);
        sectionSetBuilder.add(NavSection.PROFILE);
        // accountSections must be built before the other two sets, since both copy it in through
        // addAll.
        accountSections = sectionSetBuilder.build();
        final SectionSet sectionSetBuilder2 = ArrayUtils.newBuilder();
        sectionSetBuilder2.add(NavSection.SEARCH);
        sectionSetBuilder2.add(NavSection.HOME);
        sectionSetBuilder2.add(NavSection.CATALOG);
        sectionSetBuilder2.add(NavSection.MOVIES_AND_SERIALS);
        sectionSetBuilder2.add(NavSection.KIDS);
        sectionSetBuilder2.add(NavSection.TV);
        sectionSetBuilder2.add(NavSection.SPORT);
        sectionSetBuilder2.addAll(NavigationSections.accountSections);
        browseSections = sectionSetBuilder2.build();
        final SectionSet sectionSetBuilder3 = ArrayUtils.newBuilder();
        sectionSetBuilder3.add(NavSection.SEARCH);
        sectionSetBuilder3.add(NavSection.HOME);
        sectionSetBuilder3.addAll(NavigationSections.accountSections);
        homeSections = sectionSetBuilder3.build();
    }
}
