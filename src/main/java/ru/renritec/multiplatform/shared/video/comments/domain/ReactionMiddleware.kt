package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

/**
 * Holds only the resolver used by the reaction error message builders.
 */
class ReactionMiddleware(
    internal val errorMessageResolver: NetworkErrorMessageResolver,
) : Middleware<CommentsScreenState, CommentsAction>
