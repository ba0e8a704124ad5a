package miniplayer

import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * Keeps the containers screens hand over for the mini player (written from its caller, the mobile
 * search screen): the one last attached and not yet detached is where the mini player shows. The
 * containers are held weakly, so a destroyed screen's views are never kept.
 */
class ContainerMiniPlayerStateManager : MiniPlayerStateManager {

    private val containers = ArrayList<WeakReference<ViewGroup>>()

    override fun attachContainer(container: ViewGroup) {
        containers.removeAll { it.get() == null || it.get() === container }
        containers.add(WeakReference(container))
    }

    override fun detachContainer(container: ViewGroup) {
        containers.removeAll { it.get() == null || it.get() === container }
    }
}
