/*
 * Base actor that keeps its coroutine context and IdRegistry, with a constructor that substitutes
 * the default dispatcher when asked to, and class-level constants set once at load time.
 */
package com.misavel.prevention;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.Dispatchers;

public abstract class ContextBoundEvent extends Actor {
    public static final Companion COMPANION = new Companion(null);
    public static final int STABILITY;
    public static final int DEFAULT_ID;
    public final CoroutineContext context;
    public final IdRegistry policy;

    public ContextBoundEvent(CoroutineContext context, IdRegistry policy) {
        super(context);
        this.context = context;
        this.policy = policy;
    }

    public ContextBoundEvent(CoroutineContext coroutineContext, IdRegistry idRegistry, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask discards coroutineContext and uses Dispatchers.getDefault(); the other
        // bits have no effect.
        this((mask & 1) != 0 ? Dispatchers.getDefault() : coroutineContext, idRegistry);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        STABILITY = 8;
        // Runs once when the class loads, so every instance shares this one id.
        DEFAULT_ID = IdRegistry.companion.nextId();
    }
}
