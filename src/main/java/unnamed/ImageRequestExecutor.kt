/*
 * Builds one component set at construction from the loader's defaults and runs every request
 * through it. enqueue launches execution on the main dispatcher inside the executor's own scope
 * and returns a handle, while execute runs the request in the caller's coroutine when it needs no
 * view or lifecycle handling. executeInternal picks a delegate, fills in any unset size resolver,
 * scale and precision, shows a placeholder, runs the interceptor chain, and hands the outcome to
 * onSuccess or onError. Those two update the target (through a transition when one applies), then
 * the event listener, then the request listener.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.widget.ImageView
import coil3.request.NullRequestDataException
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext

class ImageRequestExecutor(val imageLoader: LoaderOptions) {

    /**
     * Must remain a volatile Int field named e, because the companion's AtomicIntegerFieldUpdater
     * looks it up by that name and type.
     */
    @JvmField
    @Volatile
    var e: Int = 0

    /**
     * enqueue launches its coroutines in this scope, which is built from a job from
     * newSupervisorJob plus a keyed context element.
     */
    val scope: TaskScope

    /**
     * Built in init before CoreInterceptor is created, because the interceptor receives it, and
     * executeInternal reads its executor.
     */
    val requestDelegate: ExtensionWriter
    val components: ComponentSet

    init {
        this.scope = ScopeFactory.newScope(
            CoroutineContexts.plus(CoroutineLauncher.newSupervisorJob(), KeyedContextElement(HandlerKey.instance, 5))
        )

        val callbacks = LoaderCallbacks(this)
        this.requestDelegate = ExtensionWriter(this)

        val componentRegistry = this.imageLoader.componentRegistry
        val componentBuilder = ComponentSetBuilder(componentRegistry)
        val defaults = this.imageLoader.defaults

        // The flag is true when the extras lack it, so by default two lazy entries are added ahead
        // of every built-in fetcher and decoder factory registered below.
        if ((defaults.extras.values[ComponentKeys.lazyComponentsEnabled] ?: true) as Boolean) {
            componentBuilder.fetcherFactories.add(LazyComponentsLambda(10))
            componentBuilder.decoderFactories.add(LazyComponentsLambda(11))
        }

        componentBuilder.addMapper(BuiltInMapper(0), Uri::class)
        componentBuilder.addMapper(BuiltInMapper(4), Int::class)
        componentBuilder.keyers.add(TypedEntry(BuiltInKeyer(0), ParsedUri::class))
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(0), ParsedUri::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(4), ParsedUri::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(9), ParsedUri::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(6), Drawable::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(1), Bitmap::class)

        // Decoders share one limit on how many images are decoded in parallel.
        val maxParallelism = (defaults.extras.values[DecoderKeys.maxParallelism] ?: 4) as Number
        // With no setting, the limit is 4 permits, and these permits are shared by the platform
        // decoder and the sample-queue decoder.
        val permits = PermitFactory.create(maxParallelism.toInt())

        // The platform decoder is only considered on API 29 and higher, and only when its extras
        // flag, which defaults to true, is on.
        if (Build.VERSION.SDK_INT >= 29) {

            val imageDecoderEnabled = (defaults.extras.values[DecoderKeys.platformDecoderEnabled] ?: true) as Boolean

            if (imageDecoderEnabled) {
                val policy = (defaults.extras.values[DecoderKeys.exifOrientationPolicy]
                    ?: ExifPolicy.standard) as ExifPolicy
                // Any other EXIF policy skips the platform decoder, so only the sample-queue
                // decoder below handles decoding.
                if (policy == ExifPolicy.standard || policy == ExifPolicy.full) {
                    val platformDecoderFactory = PlatformDecoderFactory(permits)
                    componentBuilder.decoderFactories.add(
                        ComponentSupplier(platformDecoderFactory, 1)
                    )
                }
            }
        }

        // This reads the same extras key with the same default as above, so both decoders see one
        // policy.
        val exifPolicy = (defaults.extras.values[DecoderKeys.exifOrientationPolicy] ?: ExifPolicy.standard) as ExifPolicy
        val sampleQueueFactory = SampleQueueFactory(permits, exifPolicy)
        // This decoder factory is added on every API level, after the platform one when that one
        // was added.
        componentBuilder.decoderFactories.add(ComponentSupplier(sampleQueueFactory, 1))
        componentBuilder.addMapper(BuiltInMapper(1), File::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(8), ParsedUri::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(3), ByteBuffer::class)
        componentBuilder.addMapper(BuiltInMapper(5), String::class)
        componentBuilder.addMapper(BuiltInMapper(3), FilePath::class)
        componentBuilder.keyers.add(TypedEntry(BuiltInKeyer(1), ParsedUri::class))
        componentBuilder.keyers.add(TypedEntry(BuiltInKeyer(2), ParsedUri::class))
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(7), ParsedUri::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(2), ByteArray::class)
        componentBuilder.addFetcherFactory(BuiltInFetcherFactory(5), ParsedUri::class)
        // CoreInterceptor is the only interceptor added here, and it gets the callbacks and
        // delegate created above.
        componentBuilder.interceptors.add(CoreInterceptor(this, callbacks, this.requestDelegate))

        // ComponentSet takes the lists in a fixed order: interceptors, mappers, keyers, fetcher
        // factories, decoder factories.
        this.components = ComponentSet(
            Lists.copyOf(componentBuilder.interceptors),
            Lists.copyOf(componentBuilder.mappers),
            Lists.copyOf(componentBuilder.keyers),
            Lists.copyOf(componentBuilder.fetcherFactories),
            Lists.copyOf(componentBuilder.decoderFactories),
        )
    }

    /**
     * Starts execution on Main.immediate inside the executor's scope and returns a handle right
     * away, pairing the request with its deferred result.
     */
    fun enqueue(u: LoadRequest): LoadHandle {
        val deferred = CoroutineLauncher.launchAsync(
            this.scope,
            kotlinx.coroutines.Dispatchers.Main.immediate,
            EnqueueBlock(null, u, this),
            2
        )
        return LoadHandles.create(u, deferred)
    }

    // Type 0 is an enqueued request: it may look up a lifecycle and waits until the delegate has started.
    suspend fun executeInternal(u: LoadRequest, type: Int): LoadResult {
        // The current coroutine's job is passed to whichever delegate is chosen below.
        val job = CoroutineLauncher.jobOf(coroutineContext)
        val findLifecycle = type == 0
        val executor = this.requestDelegate.executor
        val initialTarget = u.target
        val delegate: LoadDelegate
        // ImageView targets always get a ViewTargetDelegate and look up a lifecycle whatever the
        // type. Other targets search for a lifecycle only when type is 0, and use a JobDelegate
        // when none is found.
        if (initialTarget is ImageViewLoadTarget) {
            val lifecycle = ExtrasReader.get(u, RequestKeys.lifecycle) as LifecycleRef?
                ?: ExtensionWriter.findLifecycle(u)
            delegate = ViewTargetDelegate(executor, u, initialTarget, lifecycle, job)
        } else {
            var lifecycle = ExtrasReader.get(u, RequestKeys.lifecycle) as LifecycleRef?
            if (lifecycle == null) {
                lifecycle = if (findLifecycle) ExtensionWriter.findLifecycle(u) else null
            }
            delegate = if (lifecycle != null) {
                LifecycleDelegate(lifecycle, job)
            } else {
                JobDelegate(job)
            }
        }
        // This runs before the try block, so anything it throws skips onError, the listeners and
        // delegate.complete().
        delegate.assertActive()

        val builder = LoadRequest.newBuilder(u)
        builder.defaults = executor.imageLoader.defaults
        val definedOptions = u.definedOptions
        val definedSizeResolver = definedOptions.sizeResolver
        val sizeResolver: SizeSource
        // Only when the request defines no resolver. An ImageView with CENTER or MATRIX, or any
        // non-view target, gets the original size. Other ImageViews, including a null view, get a
        // ViewSizeSource that measures the view.
        if (definedSizeResolver == null) {
            sizeResolver = if (initialTarget is ImageViewLoadTarget) {
                val view = initialTarget.view
                val scaleType = view?.scaleType
                if (view != null &&
                    (scaleType == ImageView.ScaleType.CENTER || scaleType == ImageView.ScaleType.MATRIX)
                ) {
                    SizeSource.original
                } else {
                    ViewSizeSource(view)
                }
            } else {
                SizeSource.original
            }
            builder.sizeResolver = sizeResolver
        } else {
            sizeResolver = definedSizeResolver
        }

        // ScaleTypeMapping turns the view's scale type into a code. Codes 1 to 4 give FIT and
        // everything else, including a null scale type (-1), gives FILL. Without a view, the
        // request's own scale is kept.
        if (definedOptions.scale == null) {
            val view = (initialTarget as? ImageViewLoadTarget)?.view
            builder.scale = if (view != null) {
                val scaleType = view.scaleType
                val mapped = if (scaleType == null) -1 else ScaleTypeMapping.ordinals[scaleType.ordinal]
                if (mapped != 1 && mapped != 2 && mapped != 3 && mapped != 4) ScaleMode.FILL else ScaleMode.FIT
            } else {
                u.scale
            }
        }

        // With an undefined, original-size resolver, precision stays INEXACT. A defined resolver,
        // even the original one, gives EXACT. For example, a FIT_CENTER ImageView measured by its
        // own ViewSizeSource stays INEXACT, while a custom resolver on a non-view target becomes
        // EXACT.
        if (definedOptions.precision == null) {
            var precision = SizePrecision.INEXACT
            if (definedSizeResolver != null || sizeResolver != SizeSource.original) {
                if (initialTarget is ImageViewLoadTarget && sizeResolver is ViewSizeSource) {
                    val view = initialTarget.view
                    if (view == null || view !== sizeResolver.view) {
                        precision = SizePrecision.EXACT
                    }
                } else {
                    precision = SizePrecision.EXACT
                }
            }
            builder.precision = precision
        }

        val request = builder.build()
        val eventListener = this.imageLoader.eventListenerFactory.create()
        try {
            // Thrown inside try, so a null-data request becomes a LoadFailure sent through onError
            // instead of escaping.
            if (request.data == NullData.instance) {
                throw NullRequestDataException("The request's data is null.")
            }
            delegate.start()
            // Only enqueued requests (type 0) wait for the delegate to report it has started.
            if (type == 0) {
                delegate.awaitStarted()
            }

            val target = request.target
            if (target != null) {
                // The request's own placeholder factory is used first and the defaults' factory
                // only when it returns null. No placeholder step runs without a target.
                val placeholder = request.placeholderFactory.invoke(request) as LoadedImage?
                    ?: request.defaults.placeholderFactory.invoke(request) as LoadedImage?
                target.onStart(placeholder)
            }
            eventListener.onStart(request)
            request.listener?.onStart(request)

            // The size is resolved here, which may suspend, before the interceptor chain runs on
            // the request's interceptor context.
            val size = request.sizeResolver.size()
            val result = CoroutineLauncher.runWithContext(
                request.interceptorContext,
                InterceptorChainBlock(request, this, size, eventListener, null, null)
            ) as LoadResult

            when (result) {
                is LoadSuccess -> this.onSuccess(result, request.target, eventListener)
                is LoadFailure -> this.onError(result, request.target, eventListener)
                else -> throw NoWhenBranchMatchedException()
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation only reaches the request listener's onCancel and is rethrown. The
            // target and event listener get no error call.
            if (throwable is CancellationException) {
                request.listener?.onCancel()
                throw throwable
            }
            // Any other throwable is wrapped as a LoadFailure, reported like a normal failure, and
            // returned instead of thrown.
            val errorResult = LoadFailures.create(request, throwable)
            this.onError(errorResult, request.target, eventListener)
            return errorResult
        } finally {
            // Runs on every exit from the try block: success, failure or cancellation.
            delegate.complete()
        }
    }

    /**
     * A request with no ImageView target, no view size source and no lifecycle extra runs directly
     * as type 1. Any other request is run through ExecuteBlock in a scope.
     */
    suspend fun execute(u: LoadRequest): Any? {
        val direct =
            (u.target !is ImageViewLoadTarget) &&
            (u.sizeResolver !is ViewSizeSource) &&
            (ExtrasReader.get(u, RequestKeys.lifecycle) as LifecycleRef? == null)

        return when {

            direct -> this.executeInternal(u, 1)

            else ->
                ScopeFactory.runInScope(ExecuteBlock(null, u, this))

        }
    }

    /**
     * A target without transition support gets onError directly, and a null target is skipped.
     * Otherwise the transition factory from the extras decides: NoImageTransition calls onError
     * directly, and anything else runs the transition. The event listener is notified before the
     * request listener.
     */
    fun onError(wh: LoadFailure, target: LoadTarget?, wi: Config) {
        val request = wh.request
        val image = wh.image
        if (target !is TransitionCapableTarget) {
            target?.onError(image)
        } else {
            val factory = ExtrasReader.get(request, RequestKeys.transitionFactory)
            val decide = (factory as TransitionMaker).create(target, wh)

            if (decide is NoImageTransition) {
                target.onError(image)
            } else {
                decide.run()
            }
        }
        wi.onError(request, wh)
        request.listener?.onError(request, wh)
    }

    /**
     * Follows the same order as onError: the target, directly or through a transition, then the
     * event listener, then the request listener.
     */
    fun onSuccess(success: LoadSuccess, target: LoadTarget?, wi: Config) {
        val request = success.request
        val image = success.image
        if (target !is TransitionCapableTarget) {
            target?.onSuccess(image)
        } else {
            val factory = ExtrasReader.get(request, RequestKeys.transitionFactory)
            val decide = (factory as TransitionMaker).create(target, success)

            if (decide is NoImageTransition) {
                target.onSuccess(image)
            } else {
                decide.run()
            }
        }
        wi.onSuccess(request, success)
        request.listener?.onSuccess(request, success)
    }

    companion object {

        const val ZERO = 0

        init {
            AtomicIntegerFieldUpdater.newUpdater(ImageRequestExecutor::class.java, "e")
        }

    }

}
