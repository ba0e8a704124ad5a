package unnamed;

public abstract class ContentFilter extends FilterBase {
    public static final int DEFAULT_FLAGS = 0;
	
	/**
	* Looks up the matching signature via FilterPredicates.MATCH when the name is in FILTERED_NAMES,
	* otherwise returns null.
	*/
	public static final FunctionSignature filterNamed(FunctionSignature manager) {
		// These getClass() calls throw NullPointerException early when manager or its name is
		// null.
		manager.getClass();
		ItemName name = ((NamedItem2) manager).getName();
		name.getClass();
		return FILTERED_NAMES.contains(name) ? (FunctionSignature) ReflectionFactory.firstMatching(manager, FilterPredicates.MATCH) : null;
	}

    public static boolean isBlockedName(ItemName name) {
        return FILTERED_NAMES.contains(name);
    }
}
