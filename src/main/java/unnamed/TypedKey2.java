/*
 * Immutable holder of a key function, a value-type function and a config lambda; getKey and
 * getType return the stored functions, and config is reachable only as a field.
 */
package unnamed;

public final class TypedKey2 implements KeyProvider {

    public final OneArgFunction key;
    public final OneArgFunction valueType;
    public final ContentLambda config;

    public TypedKey2(OneArgFunction key, OneArgFunction valueType, ContentLambda config) {
        this.key = key;
        this.valueType = valueType;
        this.config = config;
    }

    @Override
    public final OneArgFunction getKey() {
        return key;
    }

    @Override
    public final OneArgFunction getType() {
        return valueType;
    }

}
