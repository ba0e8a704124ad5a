/*
 * Holds the arguments for one of two composable calls and replays that call when invoked with a
 * composer. The constructor used fixes the kind: kind 0 keeps a ContentSlot rendered through
 * ComposeUtils2.render, and kind 1 keeps an image URL shown through
 * ComposeHelpers.showVideoAsyncImage. invoke switches on that kind, casts the stored payload back
 * to the matching type and ignores its second argument.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ConditionalInvoker2 implements SuspendFunction2 {

	/**
	 * Set only by the constructors: 0 means payload is a ContentSlot, 1 means it is a String, and
	 * any other value takes the default branch.
	 */
	public final byte kind;
    public final ModifierChain modifier;
    public final long sizeValue;
    public final float ratio;
    public final int flags;
    public final Object payload;


    public ConditionalInvoker2(ContentSlot contentSlot, long measure, float scale, ModifierChain modifier, int flags) {
    	this.kind = 0;
    	this.payload = contentSlot;
    	this.sizeValue = measure;
        this.ratio = scale;
        this.modifier = modifier;
        this.flags = flags;
    }
    
    public ConditionalInvoker2(ModifierChain modifier, long measure, String imageUrl, float scale, int flags) {
    	this.kind = 1;
    	this.modifier = modifier;
    	this.sizeValue = measure;
        this.payload = imageUrl;
        this.ratio = scale;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
    	byte kind = this.kind;
    	Object payload = this.payload;
    	
    	switch (kind) {
    		case 0:
    			ContentSlot contentSlot = (ContentSlot) payload;
    			Composer2 composer = (Composer2) obj;
    			// The lowest bit is ORed into the stored flags before updateChangedFlags computes
    			// the mask passed to the callee; for stored flags 0 the input is 1.
    			int cFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
    			ComposeUtils2.render(contentSlot, this.sizeValue, this.ratio, this.modifier, composer, cFlags);
    			return Unit.INSTANCE;
    		default:
    			String imageUrl = (String) payload;
    			Composer2 composer1 = (Composer2) obj;
    			int cFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
    			ComposeHelpers.showVideoAsyncImage(this.modifier, this.sizeValue, imageUrl, this.ratio, composer1, cFlags1);
    			return Unit.INSTANCE;
    	}
    }
}
