/*
 * Binds one playlist item in a feed. The holder finds its child views once and keeps them in a
 * PlaylistBinding. It then fills in the text, visibility and two images from each PlaylistState
 * pushed to it. Image data arrives as a string, an ImageUrl sized to M, or any other value passed
 * through unchanged, and the shared Coil loader fetches it in the background with memory and disk
 * caching. The more button forwards clicks to the presenter's actions menu and shows a loading
 * state on request. State updates are ignored while the binding is null.
 */
package ru.renritec.app.ui.adapter.feed.playlists.playlist

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.request.placeholder
import coil3.request.target
import databinding.PlaylistBinding
import ru.renritec.app.R
import ru.renritec.coil.extensions.CoilException
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.multiplatform.core.crashlytics.CrashReporter
import ru.renritec.multiplatform.core.utils.coroutines.events.ViewFinder
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrlSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.fromString
import ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist.PlaylistPresenter
import ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist.PlaylistState
import ru.renritec.rutubecore.ui.adapter.feed.playlists.playlist.PlaylistView
import ru.renritec.rutubecore.ui.view.LoadingButton
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView

class PlaylistViewHolder(
    view: View,
) : BaseResourceHolder(view), PlaylistView {

    /**
     * Set only by setupViews after every required child was found, and never cleared in this
     * class.
     */
    private var binding: PlaylistBinding? = null

    init {
        setupViews()
    }

    /**
     * Runs from init. The null check makes any later call return without searching the views
     * again.
     */
    override fun setupViews() {
        if (binding == null) {
            // Fails with IllegalArgumentException if there is no root layout view. The root is
            // later cast to ConstraintLayout for the binding.
            val root = requireNotNull(rootLayoutView)
            // Each required child is looked up in turn; the first missing one is reported by its resource name.
            var missingId = R.id.author
            val author = ViewFinder.findChildViewById(root, R.id.author) as AppCompatTextView?
            if (author != null) {
                missingId = R.id.cover
                val cover = ViewFinder.findChildViewById(root, R.id.cover) as RoundedCornersImageView?
                if (cover != null) {
                    missingId = R.id.image
                    val image = ViewFinder.findChildViewById(root, R.id.image) as RoundedCornersImageView?
                    if (image != null) {
                        missingId = R.id.imageBackground
                        // imageBackground and playlistsIcon must exist for setup to succeed, but
                        // they are not kept in the binding.
                        if ((ViewFinder.findChildViewById(root, R.id.imageBackground) as RoundedCornersImageView?) != null) {
                            missingId = R.id.more
                            val more = ViewFinder.findChildViewById(root, R.id.more) as LoadingButton?
                            if (more != null) {
                                missingId = R.id.playlistsIcon
                                if ((ViewFinder.findChildViewById(root, R.id.playlistsIcon) as AppCompatImageView?) != null) {
                                    missingId = R.id.title
                                    val title = ViewFinder.findChildViewById(root, R.id.title) as AppCompatTextView?
                                    if (title != null) {
                                        missingId = R.id.videoCount
                                        val videoCount = ViewFinder.findChildViewById(root, R.id.videoCount) as AppCompatTextView?
                                        if (videoCount != null) {
                                            binding = PlaylistBinding(
                                                root as ConstraintLayout,
                                                author,
                                                cover,
                                                image,
                                                more,
                                                title,
                                                videoCount,
                                            )
                                            // The presenter is read when the click happens. Clicks
                                            // reach showActionsMenu only if the presenter is then
                                            // a PlaylistPresenter; otherwise they do nothing.
                                            more.setOnClickListener { (presenter as? PlaylistPresenter)?.showActionsMenu() }
                                            // Returning here skips the error path below, so that
                                            // path runs only when some lookup returned null.
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // For example, if author and cover are found but image is null, missingId is still
            // R.id.image and the message names that resource.
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    override fun setImageHeight(height: Int) {}

    override fun updateViewState(state: PlaylistState) {
        // Nothing is drawn if setupViews never produced a binding.
        binding?.run {
            author.text = state.author
            // GONE rather than INVISIBLE, so a hidden author takes no space in the layout.
            author.visibility = if (state.isAuthorVisible) View.VISIBLE else View.GONE
            title.text = state.title
            videoCount.text = state.videoCount

            with(image) {
                // Blank strings load nothing; other strings and ImageUrl values are turned into loadable data.
                val imageData = when (val data = state.image.value) {
                    is String -> data.takeUnless { it.isBlank() }?.let { ImageUrl.fromString(it) }
                    is ImageUrl -> data.getUrl(ImageUrlSize.M)
                    else -> data
                }
                // The request goes onto the app-wide loader and finishes in the background,
                // writing into the image view given as its target.
                SingletonImageLoader.get(context).enqueue(
                    ImageRequest.Builder(context).apply {
                        data(imageData)
                        memoryCachePolicy(CachePolicy.ENABLED)
                        diskCachePolicy(CachePolicy.ENABLED)
                        listener(
                            object : ImageRequest.Listener {
                                override fun onError(request: ImageRequest, result: ErrorResult) {
                                    val message = "Coil request failed by link: ${request.data}"
                                    // A blank string maps to null data, which Coil fails with
                                    // NullRequestDataException. That expected case is not sent to
                                    // CrashReporter; every other failure is reported with the
                                    // request data in the message.
                                    if (result.throwable !is NullRequestDataException) {
                                        CrashReporter.report(CoilException(message, result.throwable))
                                    }
                                }
                            },
                        )
                        // Shown while the request is running.
                        placeholder(R.drawable.bg_playlist_empty)
                        target(this@with)
                    }.build(),
                )
            }

            // The cover uses the same data mapping and error listener as the image, but has its
            // own placeholder. The request is only built here and is enqueued on the next
            // statement.
            val coverImageRequest = with(cover) {
                val coverData = when (val data = state.cover.value) {
                    is String -> data.takeUnless { it.isBlank() }?.let { ImageUrl.fromString(it) }
                    is ImageUrl -> data.getUrl(ImageUrlSize.M)
                    else -> data
                }
                ImageRequest.Builder(context)
                    .data(coverData)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(
                        object : ImageRequest.Listener {
                            override fun onError(request: ImageRequest, result: ErrorResult) {
                                val message = "Coil request failed by link: ${request.data}"
                                if (result.throwable !is NullRequestDataException) {
                                    CrashReporter.report(CoilException(message, result.throwable))
                                }
                            }
                        },
                    )
                    .placeholder(R.drawable.bg_playlist_cover_empty)
                    .target(this)
                    .build()
            }
            // Enqueued with the cover view's context, just as the image request used its own
            // view's context.
            coverImageRequest.let { SingletonImageLoader.get(cover.context).enqueue(it) }
        }
    }

    override fun updateIsMoreButtonLoading(isMoreButtonLoading: Boolean) {
        binding?.run {
            // Passes the loading flag to the LoadingButton. The flag is dropped if the binding
            // does not exist yet.
            more?.setIsLoading(isMoreButtonLoading)
        }
    }
}
