/*
 * Function object for Class.getComponentType. It null-checks its Class argument and returns the
 * element type of an array class, or null for a class that is not an array.
 */
package unnamed;

public final class ComponentTypeFunction extends FunctionBase implements OneArgFunction {
    public static final ComponentTypeFunction COMPONENT_TYPE = new ComponentTypeFunction(1, Class.class, "getComponentType", "getComponentType()Ljava/lang/Class;", 0);

    public ComponentTypeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        Class cls = (Class) obj;
        cls.getClass();
        return cls.getComponentType();
    }
}
