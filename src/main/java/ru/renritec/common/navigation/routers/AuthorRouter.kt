package ru.renritec.common.navigation.routers

import ru.renritec.common.navigation.args.AuthorScreenArgs

/**
 * All input for the author screen travels in one args object.
 */
interface AuthorRouter {
    /**
     * Navigate to the Author screen
     */
    fun toAuthorScreenRouter(args: AuthorScreenArgs)
}
