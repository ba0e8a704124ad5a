/*
 * Carries a tabs screen's arguments as one Serializable value; only url and feedItem must be
 * given, the rest have defaults.
 */
package ru.renritec.app.ui.fragment.tabs

import java.io.Serializable

import ru.renritec.app.model.feeditems.FeedItem

data class TabsFragmentParams(val url: String,
                              val feedItem: FeedItem,
                              val slugToOpen: String? = null,
                              val fromCatalog: Boolean = false) : Serializable
