// Handler of clicked resources (written from its caller, the mobile search view model, which takes it from Koin when an autocomplete suggestion is clicked).
package handlers

/**
 * Opens the resource of a clicked feed item; the search screen takes it from Koin.
 */
interface ResourceHandler
