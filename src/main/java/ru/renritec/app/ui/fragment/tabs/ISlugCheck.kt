/*
 * Declares a single yes-or-no check on a nullable string passed as slugWithFeed.
 */
package ru.renritec.app.ui.fragment.tabs

interface ISlugCheck
{
    fun checkForSlug(slugWithFeed: String?): Boolean
}
