/*
 * Lazily computed value held through a SoftReference, so the garbage collector may drop it and
 * invoke then recomputes it with the initializer. A null result is stored as NULL_SENTINEL, which
 * lets a cached null be told apart from a cleared reference.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftLazyValue implements NoArgAction {

    public volatile SoftReference cachedValue;
    public final NoArgAction initializer;
    
    public static final ov NULL_SENTINEL = new ov((byte)13);
    
    public SoftLazyValue(Object initialValue, NoArgAction initializer) {
    	if (initializer == null) {
    		CoroutineErrors.throwIllegalArgumentMessage("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
    		throw null;
    	}
    	this.cachedValue = null;
    	this.initializer = initializer;
    	
    	// Если изначально дан не null, то заведомо тоже задано значение
    	if (initialValue != null) {
    		this.cachedValue = new SoftReference<>(initialValue);
    	}
    }

    @Override
    public final Object invoke() {
        // The volatile field is read once; two threads that both find it cleared may each run the
        // initializer, and the last write stays.
        SoftReference value = this.cachedValue;
        if (value != null) {
            Object one = value.get();
            if (one != null) {
                // The sentinel maps back to null, so a cached null is returned without calling the
                // initializer again.
                if (one == NULL_SENTINEL) {
                	one = null;
                }
                return one;
            }
        }

        Object t = this.initializer.invoke();
        this.cachedValue = new SoftReference<>(t == null ? NULL_SENTINEL : t);

        return t;
    }
}
