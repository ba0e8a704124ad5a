package ru.renritec.player.core.utls

import ru.renritec.player.core.player.CorePlayer
import ru.renritec.player.core.plugin.PlayerClientPlugin

/**
 * Всегда выбрасывает NullPointerException при вызове.
 *
 * @param player инстанс плеера, на котором развернут вызов (не используется).
 */
class RequiredPluginLambda(
    player: CorePlayer,
) : () -> PlayerClientPlugin {
    /**
     * The plugin return type lets this stand in for any plugin supplier, but no call ever returns
     * normally.
     */
    override operator fun invoke(): PlayerClientPlugin {
        return throw NullPointerException()
    }
}
