package mvp

import moxy.MvpView

/**
 * A Moxy view that is told of its presenter's load errors (written from its callers: the feed
 * view contract and the feed fragment's onError).
 */
interface BaseView : MvpView {

    fun onError(error: Throwable)
}
