/*
 * Queues image-load requests for views and runs them through Glide, replaying them when the
 * network comes back or an activity is destroyed. Each PicassoRequest records its builder calls as
 * a list of commands; an into* call appends the target and replays that whole list in execute.
 * Every request joins the shared pendingRequests list when it is created and leaves it on success,
 * on error, or when its context or target has been collected. The single RtPicasso instance
 * listens for connectivity and activity destruction and re-executes entries from that list.
 */
package ru.renritec.rutubecore.ui.rtpicasso

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import imageloading.ImageLoadListenerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.security.MessageDigest
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl
import ru.renritec.rutubeapi.manager.connectivity.NetworkState
import ru.renritec.rutubeapi.manager.connectivity.base.ConnectivityProviderBase
import ru.renritec.rutubeapi.manager.connectivity.base.IConnectivityProvider
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView
import ru.renritec.rutubecore.ui.view.SimpleImageView
import ru.renritec.rutubecore.utils.SubscriptionRouter

/**
 * Built once, lazily, by PicassoRequestFactory; the constructor registers the listeners that
 * replay queued requests.
 */
internal class RtPicasso(context: Context) {

    /**
     * Its observable drives onNetworkStateChanged for as long as disposables is not disposed.
     */
    private val connectivityProvider: IConnectivityProvider = ConnectivityProviderBase.getInstance(context)
    private var disposables = CompositeDisposable()

    init {
        // observeOn moves delivery to the main thread, so re-executed requests touch views only on
        // that thread.
        disposables.add(
            connectivityProvider
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { networkState -> onNetworkStateChanged(networkState) }
        )

        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            // Called for any activity, not only the root one. Unfinished requests are reset and
            // replayed from their first command; one whose context has been collected removes
            // itself in the WITH step.
            override fun onActivityDestroyed(activity: Activity) {
                pendingRequests.filter { !it.isFinished() }.forEach {
                    it.reset()
                    it.execute()
                }

                // After the root activity is gone, network-driven replays stop. This class never
                // clears instance, so a later create call does not subscribe again.
                if (activity is CoreRootActivity) {
                    disposables.clear()
                    disposables.dispose()
                }
            }
        })
    }

    object PicassoRequestFactory {

        /**
         * Every request gets the same RtPicasso, but its own command list that starts with WITH
         * for the given context.
         */
        fun create(context: Context): PicassoRequest {
            if (instance == null) {
                instance = RtPicasso(context)
            }
            val picassoRequest = PicassoRequest()
            picassoRequest.with(context)
            return picassoRequest
        }
    }

    /**
     * Each row holds one command: index 0 is the Command, and the following indices are its
     * arguments in call order.
     */
    private class PicassoItemArrayList : ArrayList<ArrayList<Any?>>() {

        /**
         * Contexts, views and image targets are stored as WeakReference so that a queued request
         * does not keep them alive; execute unwraps them and treats a cleared reference as a dead
         * request.
         */
        fun add(vararg params: Any?) {
            val converted: ArrayList<Any?> = arrayListOf()
            params.forEach {
                when (it) {
                    is ImageView -> converted.add(WeakReference<Any?>(it))
                    is Context -> converted.add(WeakReference<Any?>(it))
                    is ImageTarget -> converted.add(WeakReference<Any?>(it))
                    is ViewGroup -> converted.add(WeakReference<Any?>(it))
                    else -> converted.add(it)
                }
            }
            // This resolves to the inherited single-element add, because Kotlin prefers the
            // non-vararg overload, so the row goes in as one entry.
            add(converted)
        }

        override val size: Int
            get() = super.size

        override fun contains(element: ArrayList<Any?>): Boolean {
            return super.contains(element)
        }

        override fun indexOf(element: ArrayList<Any?>): Int {
            return super.indexOf(element)
        }

        override fun lastIndexOf(element: ArrayList<Any?>): Int {
            return super.lastIndexOf(element)
        }

        override fun remove(element: ArrayList<Any?>): Boolean {
            return super.remove(element)
        }

        override fun removeAt(index: Int): ArrayList<Any?> {
            return super.removeAt(index)
        }
    }

    /**
     * Builder calls only append commands; nothing reaches Glide until an into* call. Because
     * execute reads the list from the top each time, the same request can be replayed after reset
     * or on reconnect.
     */
    class PicassoRequest {

        private val commands = PicassoItemArrayList()
        /**
         * Both are rebuilt on every execute from the WITH and LOAD commands.
         */
        private var requestManager: RequestManager? = null
        private var requestBuilder: RequestBuilder<Drawable>? = null
        /**
         * Kept so that reset can hand it back to the request manager's clear.
         */
        private var target: SimpleTarget<Drawable>? = null
        /**
         * Set on success or on load failure; reset and execute clear it. onNetworkStateChanged
         * retries requests that are both finished and still pending, which after a load means
         * failed ones.
         */
        private var finished = false

        /**
         * Registers the request as pending before anything is known about the image, so even a
         * request that never reaches into* sits in the list.
         */
        fun with(context: Context) {
            pendingRequests.add(this)
            commands.add(Command.WITH, context)
        }

        /**
         * The into* methods run execute at once, so load, transform and crop options have to be
         * set before them; commands added later only apply on a replay.
         */
        fun intoViewGroup(view: ViewGroup) {
            commands.add(Command.INTO, view)
            execute()
        }

        fun markFinished() {
            finished = true
        }

        fun isFinished(): Boolean {
            return finished
        }

        fun intoImageView(imageView: ImageView) {
            commands.add(Command.INTO, imageView)
            execute()
        }

        fun intoTarget(imageView: ImageTarget) {
            commands.add(Command.INTO, imageView)
            execute()
        }

        /**
         * The size picks the URL variant through configureRenritecImageUrl; a null url is stored
         * as null and stops execute at LOAD.
         */
        fun load(url: String?, size: RenritecImageSize) {
            commands.add(Command.LOAD, url?.configureRenritecImageUrl(size))
        }

        fun transform(transformation: CircleTransform) {
            commands.add(Command.TRANSFORM, transformation)
        }

        fun resize(w: Int, h: Int) {
            commands.add(Command.RESIZE, w, h)
        }

        fun noFade() {
            commands.add(Command.NO_FADE)
        }

        fun setCropMode(mode: CropMode) {
            commands.add(Command.CROP_MODE, mode)
        }

        /**
         * false queues nothing, leaving the default light background.
         */
        fun setBlackBackground(black: Boolean) {
            if (black) {
                commands.add(Command.BLACK)
            }
        }

        fun noBackground() {
            commands.add(Command.NO_BG)
        }

        fun placeholder(drawable: Drawable?) {
            commands.add(Command.PLACEHOLDER, drawable)
        }

        /**
         * Drops Glide state but keeps the command list, so a following execute rebuilds the same
         * request from scratch.
         */
        fun reset() {
            requestManager?.clear(target)
            finished = false
            requestManager = null
            requestBuilder = null
            target = null
        }

        /**
         * Walks the commands in order while collecting options in locals. The INTO step builds the
         * Glide target, and that target reads cropMode, url and placeholder when the callback
         * fires. Any exception drops the request from pendingRequests without reporting.
         */
        fun execute() {
            try {
                finished = false
                var url: String? = null
                var background = true
                // Used for the placeholder background of a view whose current tag does not match;
                // BLACK swaps it.
                var colorBackground = "#E1E1E1"
                var cropMode = CropMode.CENTER_CROP_IF_NOT_VERTICAL
                var placeholder: Drawable? = null
                var lastTransform: Transformation? = null
                for (command in commands) {
                    when (command[0] as Command) {
                        Command.WITH -> {
                            // A collected context means the request outlived its activity, so it
                            // leaves the queue.
                            val context = (command[1] as WeakReference<*>).get() as Context?
                            if (context == null) {
                                //Это значит что элемент остался в очереди, когда уже убили основную активити
                                pendingRequests.remove(this)
                                return
                            }
                            requestManager = Glide.with(context)
                        }

                        Command.LOAD -> {
                            url = command[1] as String?
                            if (url == null || "" == url) {
                                return
                            }
                            // Every URL load goes through
                            // RenritecWorkaroundBitmapLimiterTransformation and gets a listener
                            // from ImageLoadListenerFactory for that url.
                            requestBuilder = requestManager?.load(url)
                                ?.transform(RenritecWorkaroundBitmapLimiterTransformation)
                                ?.addListener(
                                    ImageLoadListenerFactory.create(
                                        url
                                    )
                                )
                        }

                        Command.LOAD_RES -> {
                            val resourceId = command[1] as Int? ?: return
                            // The resource id, as text, stands in as the url value for tag checks.
                            url = resourceId.toString()
                            requestBuilder = requestManager?.load(resourceId)
                        }

                        Command.INTO -> {
                            // null when the weakly held target has been collected; it then falls
                            // into the final else branch below.
                            val into = (command[1] as WeakReference<*>).get()
                            if (into is View) {
                                // lastTransform is set only if TRANSFORM came before INTO. With a
                                // CircleTransform the background is an oval filled with
                                // colorBackground; otherwise it is a plain colour.
                                val backgroundDrawable: Drawable = when (lastTransform) {
                                    is CircleTransform -> {
                                        GradientDrawable().apply {
                                            shape = GradientDrawable.OVAL
                                            cornerRadii = floatArrayOf(
                                                8f,
                                                8f,
                                                8f,
                                                8f,
                                                0f,
                                                0f,
                                                0f,
                                                0f
                                            ) // Радиусы скругления для каждого угла
                                            setColor(Color.parseColor(colorBackground)) // Цвет фона
                                        }
                                    }

                                    else -> {
                                        ColorDrawable(Color.parseColor(colorBackground))
                                    }
                                }
                                // The old image is cleared, and the background shown, only when
                                // isTagMatching reports no match for this url. A view still tagged
                                // with the same url keeps its image during a replay.
                                if (into is ImageView) {
                                    if (!SubscriptionRouter.isTagMatching(into, url)) {
                                        into.setImageDrawable(null)
                                        if (background) {
                                            into.background = backgroundDrawable
                                        }
                                    }
                                } else if (into is SimpleImageView) {
                                    if (!SubscriptionRouter.isTagMatching(into, url)) {
                                        into.setBitmap(null)
                                        into.invalidate()
                                        if (background) {
                                            into.background = backgroundDrawable
                                        }
                                    }
                                }
                                // The url is tagged on the view before the load starts, and the
                                // target callbacks test against it again.
                                into.setTag(R.id.image_url_tag, url)
                            }

                            when {
                                into is ImageView -> {
                                    // Glide delivers to this target instead of directly into the
                                    // view, so stale results can be dropped and the scale type
                                    // chosen from the loaded image.
                                    target = object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            // Skips the result if the view is no longer matched to
                                            // this url, for example when it was reused for another
                                            // image.
                                            if (!SubscriptionRouter.isTagMatching(into, url)) {
                                                return
                                            }
                                            // Only a portrait image in CENTER_CROP_IF_NOT_VERTICAL
                                            // gets a black background. A 720x1280 image gets black
                                            // bars with CENTER_INSIDE; a 1280x720 image gets no
                                            // background and CENTER_CROP.
                                            val drawable = if (cropMode == CropMode.CENTER_CROP_IF_NOT_VERTICAL) {
                                                if (resource.intrinsicHeight > resource.intrinsicWidth) {
                                                    ColorDrawable(Color.BLACK)
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                            val scaleType = scaleTypeFor(cropMode, resource)
                                            into.scaleType = scaleType
                                            // RoundedCornersImageView receives a bitmap. A
                                            // BitmapDrawable gives its bitmap and a GIF gives its
                                            // first frame; any other drawable leaves the view with
                                            // a null bitmap.
                                            if (into is RoundedCornersImageView) {
                                                into.background = null
                                                into.setImageBitmap(
                                                    when (resource) {
                                                        is BitmapDrawable -> resource.bitmap
                                                        is GifDrawable -> resource.firstFrame
                                                        else -> null
                                                    }
                                                )
                                            } else {
                                                into.background = drawable
                                                into.setImageDrawable(resource)
                                            }
                                            // Success is the only path that both marks the request
                                            // finished and removes it, so it will not be replayed.
                                            markFinished()
                                            pendingRequests.remove(this@PicassoRequest)
                                        }

                                        // The placeholder passed here has no width or height, so
                                        // CENTER_CROP_IF_NOT_VERTICAL resolves to CENTER_CROP (0 >
                                        // 0 is false).
                                        override fun onLoadStarted(placeholderDrawable: Drawable?) {
                                            into.scaleType = scaleTypeFor(cropMode, placeholderDrawable)
                                            if (into is RoundedCornersImageView) {
                                                into.background = ColorDrawable(Color.parseColor("#404040"))
                                            }
                                        }

                                        // The request stays in pendingRequests with finished set,
                                        // which makes it eligible for the retry on reconnect.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            Functions.log("image load failed")
                                            placeholder?.let {
                                                into.setImageDrawable(it)
                                            }
                                            markFinished()
                                        }
                                    }
                                    // target is non-null here because it was just assigned. If
                                    // LOAD was absent or returned early, requestBuilder is null
                                    // and nothing loads.
                                    requestBuilder?.into(target!!)
                                }

                                into is ImageTarget -> {
                                    target = object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            // The stale-result check only applies when the
                                            // ImageTarget is also a View; a plain ImageTarget
                                            // accepts every result.
                                            if (into is View && !SubscriptionRouter.isTagMatching(
                                                    into,
                                                    url
                                                )
                                            ) {
                                                //Получили картинку уже не нужную
                                                return
                                            }
                                            // This repeats scaleTypeFor, but on the non-null
                                            // resource, so the portrait test uses the real image
                                            // size.
                                            val type: ImageView.ScaleType = when (cropMode) {
                                                CropMode.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                                                CropMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                                                CropMode.CENTER_CROP_IF_NOT_VERTICAL -> {
                                                    if (resource.intrinsicHeight > resource.intrinsicWidth) {
                                                        ImageView.ScaleType.CENTER_INSIDE
                                                    } else {
                                                        ImageView.ScaleType.CENTER_CROP
                                                    }
                                                }

                                                CropMode.NONE -> ImageView.ScaleType.FIT_XY
                                            }
                                            val isSimple = into is SimpleImageView
                                            into.setScaleType(type)
                                            // Same bitmap extraction as for
                                            // RoundedCornersImageView: non-bitmap, non-GIF
                                            // drawables become null.
                                            into.setBitmap(
                                                when (resource) {
                                                    is BitmapDrawable -> resource.bitmap
                                                    is GifDrawable -> resource.firstFrame
                                                    else -> null
                                                }
                                            )
                                            markFinished()
                                            pendingRequests.remove(this@PicassoRequest)
                                        }

                                        // Like the ImageView case, it stays pending and finished,
                                        // ready for the retry on reconnect.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            Functions.log("image load failed")
                                            //todo placeholder

                                            markFinished()
                                            into.javaClass
                                        }
                                    }
                                    requestBuilder?.into(target!!)
                                }

                                into is ViewGroup -> {
                                    target = object : SimpleTarget<Drawable>() {
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            if (!SubscriptionRouter.isTagMatching(into, url)) {
                                                return
                                            }
                                            // A ViewGroup shows the image as its background,
                                            // stretched to its bounds, with no crop mode applied.
                                            into.background = resource
                                            markFinished()
                                            pendingRequests.remove(this@PicassoRequest)
                                        }

                                        // Kept pending with finished set, so a reconnect retries
                                        // it.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            Functions.log("image load failed in ViewGroup")
                                            markFinished()
                                        }
                                    }
                                    requestBuilder?.into(target!!)

                                }

                                else -> {
                                    // The target was collected or is not a supported kind, so the
                                    // request is abandoned.
                                    pendingRequests.remove(this@PicassoRequest)
                                    return
                                }
                            }
                        }

                        Command.TRANSFORM -> {
                            // Recorded for the INTO step's background shape and applied to the
                            // builder as Glide options via TransformationWrapper.
                            lastTransform = command[1] as Transformation
                            requestBuilder?.apply(
                                RequestOptions().transforms(
                                    TransformationWrapper(lastTransform)
                                )
                            )
                        }

                        // Recorded by noFade and resize but with no effect on the load.
                        Command.NO_FADE, Command.RESIZE -> {
                        }

                        Command.CROP_MODE -> {
                            cropMode = command[1] as CropMode
                            // Choosing any crop mode also turns off the placeholder background, as
                            // NO_BG does.
                            background = false
                        }
                        Command.NO_BG -> background = false
                        Command.BLACK -> colorBackground = "#404040"
                        Command.PLACEHOLDER -> placeholder = command[1] as Drawable
                    }
                }

            } catch (e: Exception) {
                pendingRequests.remove(this@PicassoRequest)
            }
        }

        companion object {

            /**
             * Maps a crop mode to a scale type. For CENTER_CROP_IF_NOT_VERTICAL, a drawable taller
             * than wide (300x600) gives CENTER_INSIDE; an equal, wider or null one gives
             * CENTER_CROP.
             */
            fun scaleTypeFor(cropMode: CropMode, resource: Drawable?) = when (cropMode) {
                CropMode.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                CropMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                CropMode.CENTER_CROP_IF_NOT_VERTICAL -> {
                    if ((resource?.intrinsicHeight ?: 0) > (resource?.intrinsicWidth ?: 0)) {
                        ImageView.ScaleType.CENTER_INSIDE
                    } else {
                        ImageView.ScaleType.CENTER_CROP
                    }
                }

                CropMode.NONE -> ImageView.ScaleType.FIT_XY
            }

            /**
             * Queues the medium-size URL variant for the given image URL.
             */
            fun loadMedium(picassoRequest: PicassoRequest, videoImage: String?) {
                picassoRequest.load(videoImage, RenritecImageSize.M)
            }
        }
    }

    /**
     * Lets custom views receive the chosen scale type and a bitmap instead of a Drawable.
     */
    interface ImageTarget {
        fun setScaleType(scaleType: ImageView.ScaleType)

        fun setBitmap(bitmap: Bitmap?)
    }

    /**
     * A Bitmap-to-Bitmap step, adapted to Glide by TransformationWrapper.
     */
    internal interface Transformation {
        fun transform(source: Bitmap): Bitmap
    }

    private enum class Command {
        WITH, LOAD, LOAD_RES, NO_FADE, INTO, RESIZE, TRANSFORM, CROP_MODE, NO_BG, BLACK, PLACEHOLDER
    }

    /**
     * Ignores the pool and target sizes and calls the wrapped transform on the decoded bitmap.
     */
    private class TransformationWrapper(private val transformation: Transformation) :
        BitmapTransformation() {

        /**
         * The cache identity is the wrapped class name alone, so two instances of one
         * Transformation class count as the same transform, whatever their state.
         */
        private val transformationId = transformation.javaClass.name
        private val transformationIdBytes = transformationId.toByteArray(Key.CHARSET)

        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int
        ): Bitmap? {
            return transformation.transform(toTransform)
        }

        /**
         * equals, hashCode and the disk cache key all use that class name, as Glide needs all
         * three to agree for cache hits.
         */
        public override fun equals(other: Any?): Boolean {
            return other is TransformationWrapper &&
                    other.transformation.javaClass.name == transformation.javaClass.name
        }

        public override fun hashCode(): Int {
            return transformationId.hashCode()
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(transformationIdBytes)
        }
    }

    /**
     * CENTER_CROP_IF_NOT_VERTICAL crops landscape and square images and fits portrait ones inside;
     * NONE stretches with FIT_XY.
     */
    enum class CropMode {
        CENTER_INSIDE, CENTER_CROP, CENTER_CROP_IF_NOT_VERTICAL, NONE
    }

    /**
     * Only a connected state with internet does anything; losing the connection just leaves the
     * queue as it is.
     */
    fun onNetworkStateChanged(networkState: NetworkState) {
        when (networkState) {
            is NetworkState.ConnectedState -> {
                if (networkState.hasInternet()) {
                    // Finished yet still pending means the load failed; these run again without
                    // reset. Unfinished ones, such as those stopped by an empty url, are not
                    // retried here.
                    pendingRequests.filter {
                        it.isFinished()
                    }.forEach {
                        it.execute()
                    }
                }
            }

            is NetworkState.NotConnectedState -> {
            }
        }
    }

    /**
     * No-op callbacks, so an anonymous subclass overrides only what it needs.
     */
    open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * A Glide Target that is not bound to any view's size or lifecycle; subclasses override the
     * result callbacks.
     */
    open class SimpleTarget<T> : Target<T> {

        override fun removeCallback(cb: SizeReadyCallback) {}

        override fun onStart() {}

        override fun onStop() {}

        /**
         * The request is not stored, and getRequest returns null.
         */
        override fun setRequest(request: Request?) {}

        override fun getRequest(): Request? = null

        /**
         * Reports SIZE_ORIGINAL for both sides, so Glide decodes at full source size instead of
         * fitting a view.
         */
        override fun getSize(cb: SizeReadyCallback) {
            cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }

        override fun onDestroy() {}

        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onLoadFailed(errorDrawable: Drawable?) {}

        override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {}

        override fun onLoadStarted(placeholder: Drawable?) {}
    }

    companion object {
        internal const val DEFAULT_INDEX = 0
        /**
         * Set by PicassoRequestFactory on first use.
         */
        internal var instance: RtPicasso? = null
        /**
         * Shared by all requests and all RtPicasso listeners; entries join in with and leave on
         * success, error or a dead context or target.
         */
        internal val pendingRequests = arrayListOf<PicassoRequest>()
    }
}
