// Written from its callers (CommentsViewModel's resolveHost and rootPresenter calls): on the phone, the comments
// screen is pushed on the root and closed by going back; sign-in, a comment author's channel and a comment's complaint
// go through the root's router.
package unnamed

import ru.renritec.app.ui.activity.tabs.NewRootActivityRouter
import ru.renritec.common.navigation.args.AuthorScreenArgs
import ru.renritec.main.feature.comments.CommentsFragment
import ru.renritec.main.feature.comments.CommentsHost
import ru.renritec.main.feature.comments.CommentsMode
import ru.renritec.main.feature.comments.CommentsRootPresenterBridge

class PhoneCommentsHost(private val router: NewRootActivityRouter) : CommentsHost, CommentsRootPresenterBridge {

    override fun showComments(commentsMode: CommentsMode) = router.pushFragment { CommentsFragment.newInstance(commentsMode) }

    override fun hideComments(commentsMode: CommentsMode) = router.back()

    override fun openAuthorization() = router.toAuthorization()

    // Not reached from the phone player yet: the player's own resource click and maximizing have no route from here.
    override fun onResourceClick() = Unit

    override fun openChannel(authorName: String, authorId: Long, feedUrl: String) =
        router.toAuthorScreenRouter(AuthorScreenArgs(authorName, authorId.toInt(), feedUrl = feedUrl))

    override fun maximizePlayer() = Unit

    override fun complainComment(commentId: String, videoId: String) = router.toReportCommentScreen(commentId, videoId)
}
