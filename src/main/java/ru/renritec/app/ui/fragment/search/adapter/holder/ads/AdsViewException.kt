/*
 * Exception that wraps a failure while adding a banner view.
 */
package ru.renritec.app.ui.fragment.search.adapter.holder.ads

internal class AdsViewException(message: String, cause: Throwable): java.lang.Exception(message, cause)
