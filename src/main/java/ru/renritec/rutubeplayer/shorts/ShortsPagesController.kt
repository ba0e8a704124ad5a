/*
 * Declares ShortsPagesController as an internal class with no members and no state.
 */
package ru.renritec.rutubeplayer.shorts

internal class ShortsPagesController {
}
