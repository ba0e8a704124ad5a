/*
 * Specializes PlayerBuilder for CorePlayer and declares a suspending build() with a nullable
 * result.
 */
package ru.renritec.player.core.player

public class CorePlayerBuilder : PlayerBuilder<CorePlayer>() {

    public suspend fun build(): CorePlayer? {
        throw NullPointerException()
    }
}
