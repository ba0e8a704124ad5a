/*
 * Implements PasswordCreatorDestinationRouter with finish and back both doing nothing and
 * returning Unit, so navigation calls are ignored.
 */
package ru.renritec.dranevik.screen.password.creator.core

import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter

internal object EmptyPasswordCreatorDestinationRouter : PasswordCreatorDestinationRouter {
    override fun finish() = Unit
    override fun back() = Unit
}
