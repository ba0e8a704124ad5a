/*
 * Android Handler that routes each Message by a kind byte fixed at construction to one of three
 * targets: a media codec input enqueuer, a session callback, or a components object that tracks
 * controllers. For the enqueuer, codec calls run on this handler's looper and their
 * RuntimeExceptions are stored in the enqueuer's pendingError instead of propagating, and
 * parameter objects go back to a shared pool. The session branch reads shared state under the
 * callback's and the session's locks before acting.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;

public final class CodecHandler extends Handler {
    /**
     * 0 means the target is a BufferEnqueuer, 1 a SessionCallback, any other value the components
     * object handled by the default branch.
     */
    public final byte kind;
    public final Object target;

    /**
     * Fixes kind to 2, so messages reach the controller-release branch.
     */
    public CodecHandler(Looper looper, FirebaseComponents firebaseComponents) {
        super(looper);
        this.kind = 2;
        this.target = firebaseComponents;
    }

    public CodecHandler(Object target, Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        byte kind = this.kind;
        MessageParams params = null;
        switch (kind) {
            case 0: {
                BufferEnqueuer enqueuer = (BufferEnqueuer) this.target;
                int what = msg.what;
                // what codes: 1 queues a plain input buffer, 2 a secure one with crypto info, 3
                // opens the enqueuer's condition variable, 4 applies a parameter Bundle; any other
                // code records an IllegalStateException naming the code.
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                CodeUtils.completeExceptionally(enqueuer.pendingError, new IllegalStateException(String.valueOf(what)));
                            } else {
                                Bundle bundle = (Bundle) msg.obj;
                                try {
                                    enqueuer.codec.setParameters(bundle);
                                } catch (RuntimeException e) {
                                    CodeUtils.completeWithRuntime(enqueuer.pendingError, e);
                                }
                            }
                        } else {
                            enqueuer.conditionVariable.open();
                        }
                    } else {
                        params = (MessageParams) msg.obj;
                        int index = params.index;
                        MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
                        long presentationTimeUs = params.presentationTimeUs;
                        int flags = params.flags;
                        try {
                            // From API 31 the secure queue call is made directly; on older
                            // versions it is serialized through the class-wide QUEUE_LOCK.
                            if (Build.VERSION.SDK_INT >= 31) {
                                enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            } else {
                                Object lock = BufferEnqueuer.QUEUE_LOCK;
                                synchronized (lock) {
                                    enqueuer.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                                }
                            }
                        } catch (RuntimeException e) {
                            CodeUtils.completeWithRuntime(enqueuer.pendingError, e);
                        }
                    }
                } else {
                    params = (MessageParams) msg.obj;
                    int index = params.index;
                    int size = params.size;
                    long presentationTimeUs = params.presentationTimeUs;
                    int flags = params.flags;
                    try {
                        enqueuer.codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        CodeUtils.completeWithRuntime(enqueuer.pendingError, e);
                    }
                }
                // Only what codes 1 and 2 set params, and the pool is shared across threads, so
                // the add is synchronized; whether the codec call succeeded or failed, the params
                // object is returned.
                if (params != null) {
                    ArrayDeque pool = BufferEnqueuer.PARAMS_POOL;
                    synchronized (pool) {
                        pool.add(params);
                    }
                }
                return;
            }
            case 1:
                // Only what code 1 is handled; other codes are ignored.
                if (msg.what == 1) {
                    SessionImpl session;
                    SessionCallback callback;
                    CodecHandler handler;
                    // Session and handler are captured under the callback lock, then the session's
                    // current callback is read under the session lock, so the check below compares
                    // a consistent snapshot.
                    synchronized (((SessionCallback) this.target).lock) {
                        session = (SessionImpl) ((SessionCallback) this.target).sessionRef.get();
                        callback = (SessionCallback) this.target;
                        handler = callback.handler;
                    }
                    if (session != null) {
                        SessionCallback current;
                        synchronized (session.lock) {
                            current = session.callback;
                        }
                        // Acts only while this callback is still the session's current one and a
                        // handler is set, so messages for a replaced callback or a gone session
                        // are dropped.
                        if (callback == current && handler != null) {
                            // The sender from msg.obj is set as current remote user only for the
                            // play/pause call, then cleared.
                            session.setCurrentRemoteUser((RemoteUser) msg.obj);
                            ((SessionCallback) this.target).handleMediaPlayPause(session, handler);
                            session.setCurrentRemoteUser(null);
                        }
                    }
                }
                return;
            // Any kind other than 0 and 1 lands here, including 2 from the first constructor.
            default: {
                ControllerRecord controllerRecord = (ControllerRecord) msg.obj;
                FirebaseComponents firebaseComponents = (FirebaseComponents) this.target;
                // Releases the token and unregisters the record only when it is still registered,
                // so a repeated message for the same record does nothing.
                if (firebaseComponents.hasController(controllerRecord)) {
                    ControllerToken token = controllerRecord.token;
                    token.release();
                    firebaseComponents.removeController(controllerRecord);
                }
                return;
            }
        }
    }
}
