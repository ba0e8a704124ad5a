package headerconfig

/**
 * The tabs screens' header configuration, which the main nav controller resolves from Koin before it
 * builds a tab's header (it calls no member of it). Registered in the main screen's module.
 */
class HeaderConfigProvider
