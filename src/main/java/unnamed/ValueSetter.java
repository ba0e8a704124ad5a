/*
 * Collects flow values by storing each one in the target holder; the continuation is not used.
 */
package unnamed;

import kotlin.Unit;
public final class ValueSetter implements FlowCollector2 {

    public final byte mode;
	public final ValueHolderRef target;

    public ValueSetter(ValueHolderRef target, byte mode) {
    	this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object value, Continuation continuation) {
        byte mode = this.mode;
        ValueHolderRef target = this.target;
        Unit unit = Unit.INSTANCE;
        
    	// All three branches cast target to MutableValueHolder, set the value and return Unit, so
    	// mode does not change the result.
    	switch (mode) {
    		case 0:
    			((MutableValueHolder) target).setValue(value);
    			return unit;
    		case 1:
    			((MutableValueHolder) target).setValue(value);
    			return unit;
    		default:
    			((MutableValueHolder) target).setValue(value);
    			return unit;
    	}    	
    	
    }
}
