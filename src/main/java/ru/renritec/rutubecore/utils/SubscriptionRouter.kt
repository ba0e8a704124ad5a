package ru.renritec.rutubecore.utils

import android.view.View
import ru.renritec.rutubecore.R

/**
 * Image loading marks a view with the url it is bound to (tag image_url_tag); a result or a
 * placeholder belongs to the view only while that tag still names its url.
 */
object SubscriptionRouter {

    fun isTagMatching(view: View, url: String?): Boolean = view.getTag(R.id.image_url_tag) == url
}
