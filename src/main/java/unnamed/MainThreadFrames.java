/*
 * Suspends a coroutine until the next display frame and resumes it with the frame time in
 * nanoseconds. postFrame caches a Choreographer in a volatile static. Choreographer.getInstance
 * belongs to the calling thread's looper, so awaitFrame posts at once when the cache is set or the
 * caller is on the main thread, and otherwise dispatches postFrame to the main dispatcher.
 * createHandler builds an asynchronous main-looper Handler, which the static initializer wraps in
 * a HandlerContext and treats as null on any failure.
 */
package unnamed;
import kotlinx.coroutines.CancellableContinuation;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import kotlin.ResultKt;

public abstract class MainThreadFrames {
    public static final int DEFAULT_FLAGS;
    /**
     * Only postFrame writes this field, but any thread may read it, hence volatile.
     */
    private static volatile Choreographer choreographer;

    static {
        DEFAULT_FLAGS = 0;
        Object result;
        try {
            result = new kotlinx.coroutines.android.HandlerContext(createHandler(Looper.getMainLooper()), null);
        } catch (Throwable e) {
            // The failure is caught so that class initialization still completes.
            result = new FailureResult(e);
        }
        if (result instanceof FailureResult) {
            result = null;
        }
        kotlinx.coroutines.android.HandlerContext mainDispatcher = (kotlinx.coroutines.android.HandlerContext) result;
    }

    public static final Object awaitFrame(kotlin.coroutines.Continuation continuation) {
        Choreographer choreographer = MainThreadFrames.choreographer;
        if (choreographer != null) {
            // The callback resumes the coroutine directly on the frame callback's thread, and
            // getResult returns the suspended marker unless the coroutine has already resumed.
            kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
            cancellable.initCancellability();
            choreographer.postFrameCallback(nanos -> cancellable.resumeUndispatched(kotlinx.coroutines.Dispatchers.getMain(), nanos));
            return cancellable.getResult();
        }
        kotlinx.coroutines.CancellableContinuationImpl cancellable = new kotlinx.coroutines.CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postFrame(cancellable);
        } else {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
            // From any other thread, the first Choreographer lookup is moved onto the main thread.
            MainDispatcherLoader.mainDispatcher.dispatch(cancellable.getContext(), () -> postFrame(cancellable));
        }
        return cancellable.getResult();
    }

    public static final Handler createHandler(Looper looper) {
        try {
            // Asynchronous handlers are not held back by synchronization barriers. API 28 and
            // later call the public createAsync reflectively. Older versions try the hidden
            // constructor with an async flag and fall back to a plain synchronous Handler when
            // that constructor is missing.
            if (Build.VERSION.SDK_INT >= 28) {
                Class[] cs = new Class[1];
                cs[0] = Looper.class;
                Object handler = Handler.class.getDeclaredMethod("createAsync", cs).invoke(null, looper);
                handler.getClass();
                return (Handler) handler;
            }
            Constructor<Handler> declaredConstructor;
            try {
                Class[] cs = new Class[3];
                cs[0] = Looper.class;
                cs[1] = Handler.Callback.class;
                cs[2] = Boolean.TYPE;
                declaredConstructor = Handler.class.getDeclaredConstructor(cs);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            }
            Handler handler = declaredConstructor.newInstance(looper, null, Boolean.TRUE);
            return handler;
        } catch (Throwable undeclared) {
            // Reflection failures of any kind are rethrown unchanged.
            throw rethrow(undeclared);
        }
    }

    public static final void postFrame(CancellableContinuation cancellable) {
        Choreographer choreographer = MainThreadFrames.choreographer;
        if (choreographer == null) {
            choreographer = Choreographer.getInstance();
            choreographer.getClass();
            MainThreadFrames.choreographer = choreographer;
        }
        choreographer.postFrameCallback(nanos -> cancellable.resumeUndispatched(kotlinx.coroutines.Dispatchers.getMain(), nanos));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
