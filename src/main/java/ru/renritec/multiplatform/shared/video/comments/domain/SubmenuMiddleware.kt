package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

/**
 * Has no constructor dependencies.
 */
class SubmenuMiddleware : Middleware<CommentsScreenState, CommentsAction>
