package ru.renritec.player.plugin.renritec.video

import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.content.player.MediaSessionPlayerContentServicePlugin

/**
 * Only subclasses can create it; they pass the plugin identifier and provide the media items.
 */
abstract class RenritecContentProviderPluginForService protected constructor(identifier: MediaSessionPlayerContentPluginIdentifier) :
    MediaSessionPlayerContentServicePlugin<RenritecContent>(identifier, RenritecContent::class.java)
