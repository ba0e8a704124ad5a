package ru.renritec.player.mediasession

import ru.renritec.player.merging.targets.base.AsyncPlayerTarget

/**
 * Specializes AsyncPlayerTarget for MediaSessionPlayer and adds nothing of its own.
 */
class MediaSessionPlayerTarget : AsyncPlayerTarget<MediaSessionPlayer>()
