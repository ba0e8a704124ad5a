/*
 * Loads remote images through Glide behind a Picasso-style fluent builder. Builder calls record
 * commands into a per-builder chain, which holds views, contexts and targets weakly. A call to
 * into() then replays that chain in run(): it creates the Glide request and a target that applies
 * a scale type and background when the image arrives. Builders are kept in the shared requests
 * list from with() until their image is delivered or their context or target is gone. A
 * connectivity receiver re-runs finished builders when the network connects, and an
 * activity-destroyed callback resets and re-runs unfinished ones.
 */
package ru.renritec.app.utils

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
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
import com.onesignal.R

import java.lang.ref.WeakReference
import java.security.MessageDigest

import ru.renritec.app.ui.picasso.CircleTransform
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.utils.setParameterToUrl

object RtPicasso {
    /**
     * Copied into each Builder's loadTryCount on creation and on reset; a failure callback drops
     * its builder from requests only when that count is zero or below.
     */
    var DEFAULT_LOAD_TRY_COUNT: Int = 3
        private set

    /**
     * Read by onResourceReady to pick the scale type. With CENTER_CROP_IF_NOT_VERTICAL, a 300x500
     * image is taller than wide and gets CENTER_INSIDE, while a 500x300 image gets CENTER_CROP.
     */
    enum class CropMode { CENTER_INSIDE, CENTER_CROP, CENTER_CROP_IF_NOT_VERTICAL }

    /**
     * Receiver for non-ImageView destinations; its bitmap comes from toBitmap, so it can be null
     * for drawables that are neither BitmapDrawable nor GifDrawable.
     */
    interface Target {
        fun onBitmapLoaded(bitmap: Bitmap?)
        fun onBitmapFailed(errorDrawable: Drawable?)
        fun setScaleType(scaleType: ImageView.ScaleType)
    }

    interface Transformation {
        fun transform(origin: Bitmap): Bitmap
    }

    /**
     * Adapts a Transformation to Glide. Identity comes only from the wrapped transformation's
     * class name, so two instances of the same class are equal and share memory and disk cache
     * keys.
     */
    private class WrapBitmapTransformation(private val transformation: Transformation) : BitmapTransformation() {
        private val id: String
        private val idBytes: ByteArray

        /**
         * Ignores the pool and target size and returns whatever the wrapped transformation
         * produces.
         */
        override fun transform(
            pool: BitmapPool,
            toTransform: Bitmap,
            outWidth: Int,
            outHeight: Int,
        ): Bitmap? {
            return transformation.transform(toTransform)
        }

        /**
         * Computed once so equals, hashCode and updateDiskCacheKey all work from the same
         * class-name string.
         */
        init {
            id = transformation.javaClass.name
            idBytes = id.toByteArray(Key.CHARSET)
        }

        override fun equals(other: Any?): Boolean {
            return other is WrapBitmapTransformation && other.transformation.javaClass.name == this.transformation.javaClass.name
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update(idBytes)
        }
    }

    /**
     * Builders started by with() and not yet dropped. The network receiver and the lifecycle
     * callback scan this list, and run() and the Glide callbacks remove entries from it.
     */
    private val requests = ArrayList<Builder>()

    /**
     * Records fluent calls as commands and replays them in run(). The chain survives reset(), so
     * the same builder can be run again later.
     */
    class Builder() {
        private var loadTryCount = DEFAULT_LOAD_TRY_COUNT
        private var glide: RequestManager? = null
        private var requestBuilder: RequestBuilder<Drawable>? = null
        private val chain = PicassoItemArrayList()
        // Kept so cancelRequest can clear the pending Glide target before a reset.
        private var finalRequestTarget: SimpleTarget<Drawable>? = null
        // Set to true by both the success and failure callbacks, and back to false at the start of
        // each run. The receiver re-runs builders where it is true; the lifecycle callback re-runs
        // those where it is false.
        internal var finished = false

        // cancelRequest runs first because it needs glide and finalRequestTarget, which are nulled
        // right after.
        fun reset() {
            cancelRequest()
            finished = false
            loadTryCount = DEFAULT_LOAD_TRY_COUNT
            glide = null
            requestBuilder = null
            finalRequestTarget = null
        }

        private fun cancelRequest() {
            if (glide != null) {
                glide!!.clear(finalRequestTarget)
            }
        }

        // Registers the builder in requests immediately, before any load is configured.
        fun with(context: Context): Builder {
            requests.add(this)
            chain.add(Command.WITH, context)
            return this
        }

        fun load(imageUrl: String?): Builder {
            var imageUrl0 = imageUrl
            if (imageUrl0 != null) {
                imageUrl0 = imageUrl0.trim()
            }
            imageUrl0 = replaceStart(imageUrl0, "//:", "http://")
            imageUrl0 = replaceStart(imageUrl0, "://", "http://")
            imageUrl0 = replaceStart(imageUrl0, "//", "http://")
            imageUrl0 = imageUrl0.setParameterToUrl("size", "m")
            imageUrl0 = imageUrl0.setParameterToUrl("picture_type", "ios")
            chain.add(Command.LOAD, imageUrl0)
            return this
        }

        fun noFade(): Builder {
            chain.add(Command.NO_FADE)
            return this
        }

        fun resize(itemWidth: Int, itemHeight: Int): Builder {
            chain.add(Command.RESIZE, itemWidth, itemHeight)
            return this
        }

        fun transform(transformation: Transformation): Builder {
            chain.add(Command.TRANSFORM, transformation)
            return this
        }

        // Appends INTO and runs at once, so into must be the last call in the chain.
        fun into(imageView: ImageView) {
            chain.add(Command.INTO, imageView)
            run()
        }

        fun into(imageView: Target) {
            chain.add(Command.INTO, imageView)
            run()
        }

        // Replays the recorded command chain against Glide.
        internal fun run() {
            try {
                finished = false
                // tag carries the loaded url from LOAD to INTO, where it is compared with and
                // stored in the view's R.id.url tag.
                var tag: String? = null
                var transformation: Transformation? = null
                // Used unless a CROP_MODE command in the chain overrides it.
                var cropMode = CropMode.CENTER_CROP_IF_NOT_VERTICAL
                // Commands run in recording order, so WITH must come before LOAD, which calls load
                // on the glide it sets.
                for (objects in chain) {
                    val command = objects[0] as Command
                    when (command) {
                        Command.WITH -> {
                            val context = (objects[1] as WeakReference<Context>).get()
                            // The context was collected, so the builder is dropped and nothing is
                            // requested.
                            if (context == null) {
                                requests.remove(this)
                                return
                            }
                            glide = Glide.with(context)
                        }

                        Command.LOAD -> {
                            // An empty or null url stops the replay. The builder stays in requests
                            // with finished false, so the next destroyed activity resets and
                            // re-runs it.
                            if (objects[1] == null || "" == objects[1]) {
                                return
                            }
                            tag = objects[1] as String?
                            requestBuilder = glide?.load(tag)
                        }

                        Command.TRANSFORM -> {
                            // Remembered so INTO can choose an oval placeholder for
                            // CircleTransform.
                            transformation = objects[1] as Transformation

                            requestBuilder?.apply(wrapTransformation(transformation))
                        }

                        Command.CROP_MODE -> cropMode = objects[1] as CropMode

                        Command.INTO -> {
                            // A collected view or target yields null, which reaches the final else
                            // and drops the builder.
                            val `object` = (objects[1] as WeakReference<*>).get()
                            var placeholderColor: Drawable?
                            if (`object` is View) {
                                if (transformation is CircleTransform) {
                                    val gradientDrawable = GradientDrawable()
                                    gradientDrawable.shape = GradientDrawable.OVAL
                                    val corners = 8f
                                    gradientDrawable.cornerRadii = floatArrayOf(corners, corners, corners, corners, 0f, 0f, 0f, 0f)
                                    gradientDrawable.setColor(Color.parseColor("#E1E1E1"))
                                    placeholderColor = gradientDrawable
                                } else {
                                    placeholderColor = ColorDrawable(Color.parseColor("#E1E1E1"))
                                }
                                if (`object` is ImageView) {
                                    if (!JUtils.isSameImage(`object`, tag)) {
                                        `object`.setImageDrawable(null)
                                        `object`.setBackground(placeholderColor)
                                    }
                                } else if (`object` is SimpleImageView) {
                                    if (!JUtils.isSameImage(`object`, tag)) {
                                        `object`.onPrepareLoad(null)
                                        `object`.setBackground(placeholderColor)
                                    }
                                }
                                // Stored after the placeholder check, so that check compared
                                // against the previously bound url. Callbacks later compare this
                                // tag to decide whether a result still applies.
                                `object`.setTag(R.id.url, tag)
                            }
                            if (`object` is ImageView) {
                                // Uses SimpleTarget, so Glide loads at original size.
                                finalRequestTarget = object : SimpleTarget<Drawable>() {
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        Functions.log("image load failed")
                                        finished = true
                                        // While loadTryCount is above zero the builder stays in
                                        // requests with finished true, so the connectivity
                                        // receiver re-runs it when the network connects.
                                        if (loadTryCount <= 0) {
                                            requests.remove(this@Builder)
                                        }
                                    }

                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>) {
                                        // Skip results for a view that has been rebound to another url meanwhile
                                        if (JUtils.isSameImage(`object`, tag)) {
                                            var placeholderColor: Drawable? = null
                                            val scaleType = when (cropMode) {
                                                CropMode.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE

                                                CropMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP

                                                // Portrait images are shown whole, with a
                                                // ColorDrawable background filling the unused area.
                                                CropMode.CENTER_CROP_IF_NOT_VERTICAL -> if (resource.intrinsicHeight > resource.intrinsicWidth) {
                                                    placeholderColor = ColorDrawable(-0x1000000)
                                                    ImageView.ScaleType.CENTER_INSIDE
                                                } else {
                                                    ImageView.ScaleType.CENTER_CROP
                                                }
                                            }
                                            `object`.setScaleType(scaleType)
                                            // For the CENTER_CROP cases placeholderColor is null,
                                            // which clears the placeholder background.
                                            `object`.setBackground(placeholderColor)
                                            `object`.setImageDrawable(resource)
                                            finished = true
                                            // A successful delivery ends tracking for this
                                            // builder.
                                            requests.remove(this@Builder)
                                        }
                                    }
                                }
                                // requestBuilder is null when glide was never set, in which case
                                // no load starts.
                                if (requestBuilder != null) {
                                    requestBuilder?.into(finalRequestTarget as SimpleTarget<Drawable>)
                                }
                            } else if (`object` is Target) {
                                finalRequestTarget = object : SimpleTarget<Drawable>() {
                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        Functions.log("image load failed")
                                        `object`.onBitmapFailed(errorDrawable)
                                        finished = true
                                        if (loadTryCount <= 0) {
                                            requests.remove(this@Builder)
                                        }
                                    }

                                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>) {
                                        // The stale-url check applies only when the Target is also
                                        // a View; plain targets always receive the result.
                                        if (`object` !is View || JUtils.isSameImage(`object` as View, tag)) {
                                            var placeholderColor: Drawable? = null
                                            val scaleType = when (cropMode) {
                                                CropMode.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                                                CropMode.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                                                CropMode.CENTER_CROP_IF_NOT_VERTICAL -> if (resource.intrinsicHeight > resource.intrinsicWidth) {
                                                    placeholderColor = ColorDrawable(-0x1000000)
                                                    ImageView.ScaleType.CENTER_INSIDE
                                                } else {
                                                    ImageView.ScaleType.CENTER_CROP
                                                }
                                            }
                                            if (`object` is SimpleImageView) {
                                                `object`.setBackground(placeholderColor)
                                            }
                                            `object`.setScaleType(scaleType)
                                            // toBitmap returns the bitmap, the first GIF frame, or
                                            // null for other drawables.
                                            `object`.onBitmapLoaded(resource.toBitmap())
                                            finished = true
                                            requests.remove(this@Builder)
                                        }
                                    }
                                }
                                if (requestBuilder != null) {
                                    requestBuilder?.into(finalRequestTarget as SimpleTarget<Drawable>)
                                }
                            } else {
                                // Neither an ImageView nor a Target is available, so the request
                                // is abandoned.
                                requests.remove(this)
                                return
                            }
                        }

                        else -> {}
                    }
                }
            } catch (e: Exception) {
                // Any exception during replay is printed and the builder is dropped, so it is not
                // retried.
                e.printStackTrace()
                requests.remove(this)
            }
        }
    }

    init {
        // Runs once, on first access to RtPicasso.
        DEFAULT_LOAD_TRY_COUNT = 3
        // Retry finished (failed) requests once the network comes back
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.extras
                if (extras != null) {
                    val ni = extras.get("networkInfo") as NetworkInfo?
                    if (ni != null && ni.state == NetworkInfo.State.CONNECTED) {
                        // Filtering first copies the list, so run() may remove entries from
                        // requests without disturbing the loop.
                        val reqs: List<Builder> = requests.filter { it.finished }
                        reqs.forEach { it.run() }
                    } else {
                        val noConnection = intent.getBooleanExtra("noConnectivity", false)
                    }
                }
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        // Lifecycle callbacks are registered on the Application so they cover every activity.
        val application = context.applicationContext as Application
        // Restart pending requests when an activity goes away
        application.registerActivityLifecycleCallbacks(object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityDestroyed(activity: Activity?) {
                // Each unfinished builder is reset, which clears its Glide target and restores the
                // try count, and then replayed. Builders whose context is gone drop out at the
                // WITH step.
                val reqs = requests.filter { !it.finished }
                reqs.forEach {
                    it.reset()
                    it.run()
                }
            }
        })
    }

    enum class Command { WITH, LOAD, NO_FADE, INTO, RESIZE, TRANSFORM, CROP_MODE }

    /**
     * Each element is one command: index 0 holds the Command and the remaining slots hold its
     * arguments. The overridden members only delegate to ArrayList.
     */
    private class PicassoItemArrayList : ArrayList<ArrayList<Any?>>() {
        override val size: Int get() = super.size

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

        // Views, contexts and targets are held weakly so queued requests don't leak them
        fun add(vararg objects: Any?) {
            // Other arguments are stored as they are, so resize(200, 100) is stored as [RESIZE,
            // 200, 100].
            val list = ArrayList<Any?>()
            for (`object` in objects) {
                if (`object` is ImageView) {
                    list.add(WeakReference(`object`))
                } else if (`object` is Context) {
                    list.add(WeakReference(`object`))
                } else if (`object` is Target) {
                    list.add(WeakReference(`object`))
                } else {
                    list.add(`object`)
                }
            }
            super.add(list)
        }
    }

    /**
     * No-op Glide target that subclasses override for the callbacks they need. getSize reports
     * SIZE_ORIGINAL for both dimensions, so Glide does not downsample to a view size.
     */
    open class SimpleTarget<T> : com.bumptech.glide.request.target.Target<T> {
        override fun onStart() {}
        override fun onStop() {}
        override fun onDestroy() {}
        override fun onLoadStarted(placeholder: Drawable?) {}
        override fun onLoadFailed(errorDrawable: Drawable?) {}
        override fun onResourceReady(resource: T, transition: Transition<in T>) {}
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun getSize(cb: SizeReadyCallback) {
            cb.onSizeReady(
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
            )
        }

        override fun removeCallback(cb: SizeReadyCallback) {}
        override fun setRequest(request: Request?) {}
        override fun getRequest(): Request? {
            return null
        }
    }

    /**
     * No-op adapter, so an anonymous subclass overrides only onActivityDestroyed.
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

    /**
     * Entry point: creates a fresh builder and registers it through Builder.with.
     */
    fun with(context: Context): Builder {
        return Builder().with(context)
    }

    /**
     * GIFs yield only their first frame; any other drawable type gives null.
     */
    private fun Drawable.toBitmap(): Bitmap? {
        if (this is BitmapDrawable) return this.bitmap
        if (this is GifDrawable) return this.firstFrame
        return null
    }

    private fun wrapTransformation(transformation: Transformation): RequestOptions {
        return RequestOptions().transforms(WrapBitmapTransformation(transformation))
    }

    private fun replaceStart(source: String?, target: String, replacement: String): String? {
        if (source != null && source.startsWith(target)) {
            return replacement + source.substring(target.length)
        }
        return source
    }
}
