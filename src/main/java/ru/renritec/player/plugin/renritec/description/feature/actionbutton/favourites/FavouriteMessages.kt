// Written from its caller (the description's favourite button shows these after a toggle): the popup messages.
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites

import dev.icerock.moko.resources.StringResource
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.player.plugin.renritec.R

/** The message for the video's new state: added to or removed from the watch-later list. */
internal fun ResourcesProvider.getFavouriteChangedMessage(isFavourite: Boolean): String =
    getString(StringResource(if (isFavourite) R.string.added_to_favorites else R.string.removed_from_favorites))

/** A failed toggle's message (the favourites manager reports a reason, not an error text), as the phone's video actions show it. */
internal fun ResourcesProvider.getErrorMessage(error: Any): String = getString(StringResource(R.string.something_wrong))
