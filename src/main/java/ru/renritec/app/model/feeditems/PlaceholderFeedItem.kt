/*
 * Feed item showing placeholder text.
 */
package ru.renritec.app.model.feeditems

import ru.renritec.app.RtApp

class PlaceholderFeedItem(val placeholder: String) : FeedItem(null, RtApp.component.cellStyleProvider.textPlaceholder(), null) {
    /**
     * The placeholder text itself serves as the item's unique id.
     */
    override fun uniqueId(): String {
        return placeholder;
    }
}
