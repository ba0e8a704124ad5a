package unnamed;

/** Actions posted to the page-load tracker: a page load counted with or without throttling. */
public enum PageLoadAction {
    INCREMENT_PAGE_LOAD_WITH_THROTTLE,
    INCREMENT_PAGE_LOAD_WITHOUT_THROTTLE
}
