/*
 * Exception reported when an ad banner's state turns to error.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.ads

internal class AdsLoadException(message: String) : Exception(message)
