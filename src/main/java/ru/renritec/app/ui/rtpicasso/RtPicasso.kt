/*
 * Wraps Glide behind a Picasso-style builder: each builder call appends a command record to a
 * list, and an into overload appends the target and replays the whole list in run(). The replay
 * resolves the context, builds the Glide request, paints a placeholder background and routes the
 * result to an ImageView, a Target or a ViewGroup. Builders created through the companion with()
 * join the shared requests list; the success callbacks, the exception handler and some early exits
 * remove them. A lazily created singleton replays failed builders when internet returns and resets
 * and replays unfinished ones whenever an activity is destroyed.
 */
package ru.renritec.app.ui.rtpicasso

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
import com.bumptech.glide.request.transition.Transition

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.WeakReference
import java.security.MessageDigest

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.rutubecore.utils.JUtils
import ru.renritec.rutubeapi.manager.connectivity.NetworkState
import ru.renritec.rutubeapi.manager.connectivity.base.ConnectivityProviderBase
import ru.renritec.rutubeapi.manager.connectivity.base.IConnectivityProvider
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.setParameterToUrl
import ru.renritec.rutubecore.ui.rtpicasso.CircleTransform

/**
 * Singleton created by the companion with(); its constructor ties the shared requests list to
 * network and activity lifecycle events. The context is used only to reach the connectivity
 * provider and the Application for registering callbacks.
 */
class RtPicasso(context: Context) {
    /**
     * Holds the network subscription; cleared and disposed when a RootActivity is destroyed, after
     * which connectivity changes no longer replay requests.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Source of the NetworkState events consumed by initObserver.
     */
    private val capabilitiesManager: IConnectivityProvider = ConnectivityProviderBase.getInstance(context)

    /**
     * Tags for the records in a Builder's chain; run() interprets each record by its first
     * element, and the arguments of the builder call follow in the same record.
     */
    private enum class Command {
        WITH,
        LOAD,
        LOAD_RES,
        NO_FADE, // NOT IMPLEMENTED
        INTO,
        RESIZE, // NOT IMPLEMENTED
        TRANSFORM,
        CROP_MODE,
        NO_BG,
        BLACK,
        PLACEHOLDER
    }

    /**
     * Requested picture size; load() sends it as the size query parameter, with DEFAULT sent as
     * "m".
     */
    enum class ImgSize {
        S, M, L, XL, DEFAULT
    }

    /**
     * Chosen per builder and mapped to an ImageView.ScaleType by getScaleType;
     * CENTER_CROP_IF_NOT_VERTICAL decides per image by comparing intrinsic height and width.
     */
    enum class CropMode {
        CENTER_INSIDE,
        CENTER_CROP,
        CENTER_CROP_IF_NOT_VERTICAL,
        NONE,
    }

    /**
     * Bitmap-to-bitmap step that Glide runs through WrapBitmapTransformation; the returned bitmap
     * replaces the loaded one.
     */
    interface Transformation {
        fun transform(origin: Bitmap): Bitmap
    }

    /**
     * Receiver of results that is not an ImageView: run() calls setScaleType then onBitmapLoaded
     * on success, and onBitmapFailed on failure.
     */
    interface Target {
        fun setScaleType(scaleType: ImageView.ScaleType)
        fun onPrepareLoad(placeHolderDrawable: Drawable?)
        fun onBitmapLoaded(bitmap: Bitmap?)
        fun onBitmapFailed(errorDrawable: Drawable?)
    }

    /**
     * Glide target with empty callbacks for run() to override; it reports the original image size,
     * so Glide does not scale down to a view, and it stores no request object.
     */
    open class SimpleTarget<T : Any> : com.bumptech.glide.request.target.Target<T> {
        override fun getRequest(): Request? = null
        override fun setRequest(request: Request?) {}
        override fun getSize(cb: SizeReadyCallback) = cb.onSizeReady(
            com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
            com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
        )
        override fun removeCallback(cb: SizeReadyCallback) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onDestroy() {}
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onLoadStarted(placeholder: Drawable?) {}
        override fun onLoadFailed(errorDrawable: Drawable?) {}
        override fun onResourceReady(resource: T, transition: Transition<in T>?) {}
    }

    /**
     * Registered once per singleton on the Application, so it sees the destruction of every
     * activity.
     */
    init {
        initObserver()
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {

            // Unfinished builders are cancelled and replayed from their recorded chain; each
            // replay resolves its weak context again, and one whose context is gone removes itself
            // in WITH.
            override fun onActivityDestroyed(activity: Activity?) {
                requests.filter {
                    it.finished.not()
                }.forEach {
                    it.reset()
                    it.run()
                }
                // Only a RootActivity's destruction ends the network subscription.
                if (activity is RootActivity) {
                    disposable.clear()
                    disposable.dispose()
                }
            }
        })
    }

    /**
     * Events are delivered on the main thread because run() touches views.
     */
    private fun initObserver() =
        disposable.add(
            capabilitiesManager
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    if (state is NetworkState.ConnectedState) {
                        // Builders still in requests with finished true are those whose load
                        // failed, since the success callbacks remove themselves. Builders whose
                        // run ended before a load started keep finished false and are not replayed
                        // here.
                        if (state.hasInternet()) {
                            requests.filter { it.finished }.forEach { it.run() }
                        }
                    } else if (state is NetworkState.NotConnectedState) {
                    }
                })

    companion object {
        // Starting value for loadTryCount, restored by reset().
        const val DEFAULT_LOAD_TRY_COUNT: Int = 3

        // Created on the first with() call and never replaced, so the lifecycle and network hooks
        // are installed once.
        private var instanse: RtPicasso? = null
        // Shared by all builders; with() adds to it, and the success callbacks, the catch in
        // run(), the missing-context and unsupported-target exits, and failures with loadTryCount
        // at zero or below remove from it.
        internal val requests: ArrayList<Builder> = arrayListOf()

        // Each call returns a new Builder already listed in requests with a WITH record; only the
        // context of the first call is used to build the singleton.
        fun with(context: Context): Builder {
            if (instanse == null) {
                instanse = RtPicasso(context)
            }
            return Builder().with(context)
        }

        // Replaces target only when it is a prefix of source; a null or non-matching source is
        // returned as it is.
        private fun replaceStart(source: String?, target: String, replacement: String) = when (source?.startsWith(target)) {
            true -> replacement + source?.substring(target.length)
            else -> source
        }

        // Gives the bitmap of a BitmapDrawable or the first frame of a GifDrawable, and null for
        // any other drawable, which callers pass on as a null bitmap.
        internal fun Drawable.toBitmap(): Bitmap? {
            return when (this) {
                is BitmapDrawable -> this.bitmap
                is GifDrawable -> this.firstFrame
                else -> null
            }
        }

        // Adapts a Transformation into Glide RequestOptions so it can be applied to the request
        // builder.
        private fun wrapTransformation(transformation: Transformation): RequestOptions {
            return RequestOptions().apply {
                transforms(WrapBitmapTransformation(transformation))
            }
        }
    }

    /**
     * Records commands and replays them in run(); the order of calls matters, because run()
     * applies records in insertion order and only an INTO record starts a load.
     */
    class Builder {
        /**
         * Each entry is one record whose first element is a Command; views and contexts inside it
         * are weak references.
         */
        private val chain = PicassoItemArrayList()

        private var glide: RequestManager? = null
        /**
         * Request built from the LOAD or LOAD_RES record; it is null until one of them is
         * replayed, so a TRANSFORM recorded before load() never reaches Glide.
         */
        private var glide2: RequestBuilder<Drawable>? = null
        /**
         * Kept so cancelRequest can clear the active Glide target.
         */
        private var finalRequestTarget: SimpleTarget<Drawable>? = null

        /**
         * Set false when run() starts and true when a load callback fires, on success or failure;
         * the network observer uses it to pick out failed builders.
         */
        internal var finished: Boolean = false
        /**
         * Failure callbacks remove the builder only when this is zero or below; otherwise it stays
         * in requests for a later replay.
         */
        private var loadTryCount: Int = DEFAULT_LOAD_TRY_COUNT // TODO not implemented

        /**
         * Clears the last Glide target through the request manager; nothing is called when glide
         * is null.
         */
        private fun cancelRequest() {
            glide?.clear(finalRequestTarget)
        }

        /**
         * Example for CENTER_CROP_IF_NOT_VERTICAL: a 300x600 drawable has height greater than
         * width and gets CENTER_INSIDE, while 600x300 gets CENTER_CROP. A null resource compares 0
         * with 0 and gets CENTER_CROP.
         */
        internal fun getScaleType(cropMode: CropMode, resource: Drawable?) = when (cropMode) {
            CropMode.CENTER_INSIDE -> {
                ImageView.ScaleType.CENTER_INSIDE
            }
            CropMode.CENTER_CROP -> {
                ImageView.ScaleType.CENTER_CROP
            }
            CropMode.CENTER_CROP_IF_NOT_VERTICAL -> {
                if ((resource?.intrinsicHeight ?: 0) > (resource?.intrinsicWidth ?: 0))
                    ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
            }
            CropMode.NONE -> {
                ImageView.ScaleType.FIT_XY
            }
        }

        /**
         * Besides setting the mode, the CROP_MODE record turns off the placeholder background in
         * run().
         */
        fun cropMode(mode: CropMode): Builder {
            chain.add(Command.CROP_MODE, mode)
            return this
        }

        /**
         * Only true adds a record; it switches the placeholder background to the darker color.
         */
        fun design(isBlack: Boolean): Builder {
            if (isBlack) {
                chain.add(Command.BLACK)
            }
            return this
        }

        /**
         * Terminal call: appends the target and replays the chain immediately.
         */
        fun into(imageView: ImageView) {
            chain.add(Command.INTO, imageView)
            run()
        }

        /**
         * Normalizes a scheme-relative or scheme-less prefix to http, then sets the size and
         * picture_type query parameters before recording LOAD.
         */
        fun load(imageUrl: String?, size: ImgSize = ImgSize.DEFAULT): Builder {
            // Surrounding whitespace would otherwise hide the prefixes checked below.
            var theImageUrl = imageUrl?.trim()
            theImageUrl = replaceStart(theImageUrl, "//:", "http://")
            theImageUrl = replaceStart(theImageUrl, "://", "http://")
            theImageUrl = replaceStart(theImageUrl, "//", "http://")
            val imgSize = when (size) {
                ImgSize.S -> "s"
                ImgSize.M -> "m"
                ImgSize.L -> "l"
                ImgSize.XL -> "xl"
                else -> "m"
            }
            theImageUrl = theImageUrl.setParameterToUrl("size", imgSize)
            theImageUrl = theImageUrl.setParameterToUrl("picture_type", "ios")
            chain.add(Command.LOAD, theImageUrl)
            return this
        }

        /**
         * Suppresses the placeholder background that run() draws on the target view.
         */
        fun noBg(): Builder {
            chain.add(Command.NO_BG)
            return this
        }

        fun noFade(): Builder {
            chain.add(Command.NO_FADE)
            return this
        }

        /**
         * The drawable is shown only by the ImageView failure callback; a null argument makes the
         * cast in run() throw, and the catch then drops the builder from requests.
         */
        fun placeholder(resourceId: Drawable?): Builder {
            chain.add(Command.PLACEHOLDER, resourceId)
            return this
        }

        /**
         * Cancels the current Glide target and drops the built request, so the next run() rebuilds
         * everything from the chain, which itself is kept.
         */
        fun reset() {
            cancelRequest()
            finished = false
            loadTryCount = DEFAULT_LOAD_TRY_COUNT
            glide = null
            glide2 = null
            finalRequestTarget = null
        }

        fun resize(itemWidth: Int, itemHeight: Int): Builder {
            chain.add(Command.RESIZE, itemWidth, itemHeight)
            return this
        }

        /**
         * Replays every record in order. A return inside the forEach lambda leaves run() entirely
         * and skips later records, including INTO. Any exception, such as a failed cast or color
         * parse, removes this builder from requests.
         */
        @Suppress("UNCHECKED_CAST")
        internal fun run() {
            try {
                // whether the placeholder background is drawn on the target view
                var isGranted = true
                // Cleared first so a replay is not counted as finished before its own callbacks
                // fire.
                finished = false
                // Defaults used when the chain lacks the matching record.
                var cropMode = CropMode.CENTER_CROP_IF_NOT_VERTICAL
                var url: String? = null
                var placeHolderDrawable: Drawable? = null
                var drawableColor = "#E1E1E1"
                var transformation: Transformation? = null

                chain.forEach { item ->
                    when (item[0] as Command) {
                        Command.WITH -> {
                            // The context was stored weakly; if it has been collected, the builder
                            // is removed and nothing loads.
                            val context = (item[1] as WeakReference<Context?>).get()
                            if (context != null) {
                                glide = Glide.with(context)
                            } else {
                                requests.remove(this)
                                return
                            }
                        }
                        Command.LOAD -> {
                            // A null or empty url stops the run without removing the builder or
                            // starting a load.
                            if (item[1] == null || item[1] == "") {
                                return
                            }
                            url = item[1] as String
                            glide2 = glide?.load(url)
                        }
                        Command.LOAD_RES -> {
                            if (item[1] == null) {
                                return
                            }
                            // The resource id's text serves as the url for the view tag and the
                            // same-image checks.
                            url = (item[1] as Int).toString()
                            glide2 = glide?.load(item[1] as Int)
                        }
                        Command.NO_FADE -> {
                        }
                        Command.RESIZE -> {
                        }
                        // Kept for the background shape choice in INTO, even when glide2 is still
                        // null.
                        Command.TRANSFORM -> {
                            transformation = item[1] as Transformation
                            glide2?.apply(
                                RtPicasso.wrapTransformation(item[1] as Transformation)
                            )
                        }
                        Command.CROP_MODE -> {
                            cropMode = item[1] as CropMode
                            isGranted = false
                        }
                        Command.NO_BG -> {
                            isGranted = false
                        }
                        Command.BLACK -> {
                            drawableColor = "#404040"
                        }
                        Command.PLACEHOLDER -> {
                            placeHolderDrawable = item[1] as Drawable
                        }
                        // Draws a background placeholder, tags the view with url, then hands Glide
                        // a target chosen by the object's type.
                        Command.INTO -> {
                            val target = (item[1] as WeakReference<*>).get()
                            if (target is View) {
                                // A CircleTransform gets an oval background in the chosen color;
                                // any other transformation, or none, gets a plain color fill.
                                val bgDrawable = when (transformation) {
                                    is CircleTransform -> {
                                        val background = GradientDrawable()
                                        background.shape = GradientDrawable.OVAL
                                        background.cornerRadii = floatArrayOf(8.toFloat(), 8.toFloat(), 8.toFloat(), 8.toFloat(),
                                            0f, 0f, 0f, 0f)
                                        background.setColor(Color.parseColor(drawableColor))
                                        background
                                    }
                                    else -> {
                                        val background = ColorDrawable()
                                        background.color = Color.parseColor(drawableColor)
                                        background
                                    }
                                }

                                if (target is ImageView) {
                                    // When JUtils.isSameImage returns true for this view and url,
                                    // the current image and background stay as they are.
                                    if (!JUtils.isSameImage(target, url)) {
                                        target.setImageDrawable(null)
                                        if (isGranted) {
                                            target.background = bgDrawable
                                        }
                                    }
                                } else if (target is SimpleImageView && !JUtils.isSameImage(target, url)) {
                                    target.onPrepareLoad(null)
                                    if (isGranted) {
                                        target.background = bgDrawable
                                    }
                                }
                                // The tag is written only after the same-url check above. The
                                // callbacks below compare against the url captured in this run.
                                target.setTag(R.id.url, url)
                            }
                            when {
                                // Branches are tested in order, so an object that is both an
                                // ImageView and a Target takes the ImageView path.
                                target is ImageView -> {
                                    // load image
                                    val requestTarget = object : SimpleTarget<Drawable>() {
                                        // Shows the placeholder if one was recorded, then marks
                                        // the builder finished; it stays in requests for a network
                                        // replay unless loadTryCount is zero or below.
                                        override fun onLoadFailed(e: Drawable?) {
                                            Functions.log("image load failed")
                                            (target as ImageView)
                                                .let { nullSaveImageView ->
                                                    placeHolderDrawable?.let {
                                                        nullSaveImageView.setImageDrawable(it)
                                                    }
                                                }
                                            finished = true
                                            if (loadTryCount <= 0) {
                                                requests.remove(this@Builder)
                                            }
                                        }

                                        // Applies the scale type before the image arrives; with a
                                        // null placeholder, CENTER_CROP_IF_NOT_VERTICAL resolves
                                        // to CENTER_CROP.
                                        override fun onLoadStarted(placeholder: Drawable?) {
                                            val scaleType = getScaleType(cropMode, placeholder)
                                            (target as ImageView).let { nullSaveImageView ->
                                                nullSaveImageView.scaleType = scaleType
                                                // A RoundedCornersImageView gets a fixed color
                                                // background while loading, which onResourceReady
                                                // clears.
                                                if (nullSaveImageView is RoundedCornersImageView) {
                                                    nullSaveImageView.background = ColorDrawable(Color.parseColor("#404040"))
                                                }
                                            }
                                            super.onLoadStarted(placeholder)
                                        }

                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            // Ignores the result when isSameImage returns false
                                            // for this run's url; the builder then stays in
                                            // requests with finished still false.
                                            if (!JUtils.isSameImage(target as View, url)) {
                                                return
                                            }

                                            // Portrait images under CENTER_CROP_IF_NOT_VERTICAL,
                                            // for example 400x800, get a black background behind
                                            // CENTER_INSIDE; all other cases clear the background
                                            // to null.
                                            val drawable = if (cropMode == CropMode.CENTER_CROP_IF_NOT_VERTICAL &&
                                                (resource.intrinsicHeight > resource.intrinsicWidth)
                                            )
                                                ColorDrawable(Color.parseColor("#000000")) else null

                                            val scaleType = getScaleType(cropMode, resource)
                                            (target as ImageView).scaleType = scaleType

                                            // A RoundedCornersImageView receives a bitmap through
                                            // toBitmap, which is null for drawables that are
                                            // neither BitmapDrawable nor GifDrawable.
                                            when (target) {
                                                is RoundedCornersImageView -> {
                                                    (target as RoundedCornersImageView).apply {
                                                        background = null
                                                        setImageBitmap(resource.toBitmap())
                                                    }
                                                }
                                                else -> {
                                                    (target as ImageView)
                                                        .apply {
                                                            background = drawable
                                                            setImageDrawable(resource)
                                                        }
                                                }
                                            }
                                            // Each success callback removes its builder from
                                            // requests, so the network observer never replays it.
                                            finished = true
                                            requests.remove(this@Builder)
                                        }
                                    }
                                    // Stored before into() so cancelRequest can clear this target.
                                    finalRequestTarget = requestTarget
                                    glide2?.into(requestTarget)
                                }
                                // Target views and plain Target objects both land here; for a
                                // Target that is not a View, the tag and the same-image check are
                                // skipped.
                                target is Target -> {
                                    val requestTarget = object : SimpleTarget<Drawable>() {
                                        override fun onLoadFailed(e: Drawable?) {
                                            Functions.log("image load failed")
                                            (target as? Target).let {
                                                it?.onBitmapFailed(e)
                                            }
                                            finished = true
                                            if (loadTryCount <= 0) {
                                                requests.remove(this@Builder)
                                            }
                                        }

                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            if (target is View && !JUtils.isSameImage(target as View, url)) {
                                                return
                                            }
                                            // Same mapping as getScaleType, applied to the loaded
                                            // drawable.
                                            when (cropMode) {
                                                CropMode.CENTER_INSIDE -> {
                                                    ImageView.ScaleType.CENTER_INSIDE
                                                }
                                                CropMode.CENTER_CROP -> {
                                                    ImageView.ScaleType.CENTER_CROP
                                                }
                                                CropMode.CENTER_CROP_IF_NOT_VERTICAL -> {
                                                    if (resource.intrinsicHeight > resource.intrinsicWidth)
                                                        ImageView.ScaleType.CENTER_INSIDE else ImageView.ScaleType.CENTER_CROP
                                                }
                                                CropMode.NONE -> {
                                                    ImageView.ScaleType.FIT_XY
                                                }
                                            }.let { nullSaveScaleType ->
                                                (target as Target).setScaleType(nullSaveScaleType)
                                                (target as Target).onBitmapLoaded(resource.toBitmap())
                                            }
                                            finished = true
                                            requests.remove(this@Builder)
                                        }
                                    }
                                    finalRequestTarget = requestTarget
                                    glide2?.into(requestTarget)
                                }
                                // Any other ViewGroup gets the loaded drawable as its background;
                                // nothing is shown on failure.
                                target is ViewGroup -> {
                                    val requestTarget = object : SimpleTarget<Drawable>() {
                                        override fun onLoadFailed(e: Drawable?) {
                                            Functions.log("image load failed in ViewGroup")
                                            finished = true
                                            if (loadTryCount <= 0) {
                                                requests.remove(this@Builder)
                                            }
                                        }

                                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                            if (target is View && !JUtils.isSameImage(target as View, url)) {
                                                return
                                            }
                                            (target as? ViewGroup).let {
                                                it?.background = resource
                                            }
                                            finished = true
                                            requests.remove(this@Builder)
                                        }
                                    }
                                    finalRequestTarget = requestTarget
                                    glide2?.into(requestTarget)
                                }
                                else -> {
                                    // Targets of any other type end the run and the builder is
                                    // dropped.
                                    requests.remove(this)
                                    return
                                }
                            }
                        }
                    }
                }
            } catch (exception: Exception) {
                requests.remove(this)
            }
        }

        /**
         * Takes effect on the request only if recorded after load(), since run() applies it to the
         * request built by LOAD.
         */
        fun transform(transformation: Transformation): Builder {
            chain.add(Command.TRANSFORM, transformation)
            return this
        }

        /**
         * Adds the builder to requests at once, before any load is recorded.
         */
        fun with(context: Context): Builder {
            requests.add(this)
            chain.add(Command.WITH, context)
            return this
        }

        fun into(imageView: Target) {
            chain.add(Command.INTO, imageView)
            run()
        }

        fun into(view: ViewGroup) {
            chain.add(Command.INTO, view)
            run()
        }

        /**
         * Recorded as LOAD_RES; the url handling and size parameters of load(String) do not apply
         * to resources.
         */
        fun load(resourceId: Int): Builder {
            chain.add(Command.LOAD_RES, resourceId)
            return this
        }
    }

    /**
     * Chain storage whose vararg add turns the arguments of one builder call into one record,
     * wrapping views, contexts and Targets in WeakReference; run() relies on WITH and INTO items
     * being weak references.
     */
    private class PicassoItemArrayList : ArrayList<ArrayList<Any?>>() {

        fun add(vararg element: Any?) {
            val elementList = arrayListOf<Any?>()
            element.forEach {
                when (it) {
                    is ImageView -> elementList.add(WeakReference(it))
                    is Context -> elementList.add(WeakReference(it))
                    is Target -> elementList.add(WeakReference(it))
                    is ViewGroup -> elementList.add(WeakReference(it))
                    else -> elementList.add(it)
                }
            }

            super.add(elementList)
        }

        /**
         * Pass-through overrides of the ArrayList members.
         */
        override val size: Int
            get() = super.size

        override fun contains(element: ArrayList<Any?>) = super.contains(element)
        override fun indexOf(element: ArrayList<Any?>) = super.indexOf(element)
        override fun lastIndexOf(element: ArrayList<Any?>) = super.lastIndexOf(element)
        override fun remove(element: ArrayList<Any?>) = super.remove(element)
        override fun removeAt(index: Int): ArrayList<Any?> = super.removeAt(index)
    }

    /**
     * Glide identifies the wrapper by the wrapped class's name in equals, hashCode and the disk
     * cache key, so two instances of the same Transformation class count as one for caching.
     */
    private class WrapBitmapTransformation constructor(val transformation: Transformation) : BitmapTransformation() {

        private val id = transformation.javaClass.name
        private val idBytes: ByteArray = id.toByteArray(Key.CHARSET)

        override fun equals(other: Any?) = (other is WrapBitmapTransformation) && other.transformation.javaClass.name == transformation.javaClass.name

        override fun hashCode(): Int = id.hashCode()

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
        }

        /**
         * Ignores the pool and the requested output size and returns whatever the wrapped
         * transformation produces.
         */
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
            return transformation.transform(toTransform)
        }
    }

    /**
     * No-op base so callers override only the lifecycle events they need, as the RtPicasso init
     * block does with onActivityDestroyed.
     */
    open class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity?) {}
        override fun onActivityResumed(activity: Activity?) {}
        override fun onActivityPaused(activity: Activity?) {}
        override fun onActivityStopped(activity: Activity?) {}
        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}
        override fun onActivityDestroyed(activity: Activity?) {}
    }
}
