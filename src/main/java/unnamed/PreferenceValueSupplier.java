/*
 * Reads one entry from a StateStore on each call, the key and conversion picked by the byte kind.
 * Kinds 0, 2 and 5 return strings, kind 1 a nullable Boolean, kind 3 and the default a boolean
 * with null read as false, and kind 4 a StartDestination resolved by name.
 */
package unnamed;

public final class PreferenceValueSupplier implements NoArgAction {
    public final byte kind;
    /**
     * Read afresh on every invoke, so results follow the store's current contents.
     */
    public final StateStore store;

    public PreferenceValueSupplier(StateStore store, byte kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        byte kind = this.kind;
        boolean defaultValue = false;
        StateStore store = this.store;
        switch (kind) {
            case 0:
                // A stored value of another type than the cast throws ClassCastException.
                return (String)store.get("SOURCE_ANALYTICS_NAME_KEY");
            case 1:
                // The key "IS_CONTINUOUS" differs from the " is_continuous" key of kind 3, and a
                // missing value stays null here.
                return (Boolean)store.get("IS_CONTINUOUS");
            case 2:
                return (String)store.get("SOURCE_TITLE");
            case 3:
                {
                    // The key is " is_continuous" exactly as written; null becomes false.
                    Boolean flag = (Boolean)store.get(" is_continuous");
                    return flag != null ? flag.booleanValue() : defaultValue;
                }
            case 4:
                {
                    String destination = (String)store.get("startDestination");
                    // A missing destination is replaced by an empty string before the name lookup.
                    return ru.renritec.dranevik.api.StartDestination.valueOf(destination == null ? "" : destination);
                }
            case 5:
                return (String)store.get("sourceTitle");
            default:
                {
                    // Any kind other than 0 to 5 behaves like kind 3.
                    Boolean flag = (Boolean)store.get(" is_continuous");
                    return flag != null ? flag.booleanValue() : defaultValue;
                }
        }
    }
}
