/*
 * Ways a footer link can be opened; LinksLauncher picks its branch from this value.
 */
package ru.ralveto.sdk.businesslayer

enum class FooterLinksOpenMode {
    BROWSER,
    DIALOG,
    CUSTOM_TAB
}
