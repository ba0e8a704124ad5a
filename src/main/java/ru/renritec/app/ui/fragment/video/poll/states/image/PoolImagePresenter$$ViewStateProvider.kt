package ru.renritec.app.ui.fragment.video.poll.states.image

class `PoolImagePresenter$$ViewStateProvider` : com.arellomobile.mvp.ViewStateProvider() {
         /**
          * Builds a new PoolImageView$$State on each call, and that state queues commands while no
          * view is attached.
          */
         override fun getViewState() : com.arellomobile.mvp.viewstate.MvpViewState<out com.arellomobile.mvp.MvpView> {return ru.renritec.app.ui.fragment.video.poll.states.image.`PoolImageView$$State`() }
}
