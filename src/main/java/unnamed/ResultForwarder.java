/*
 * Callback that appends each Element2 it receives to the list given at construction and always
 * returns TRUE.
 */
package unnamed;

public final class ResultForwarder extends LambdaBase implements OneArgFunction {
    final ObjectArrayList2 result;

    public ResultForwarder(ObjectArrayList2 objectArrayList2) {
        super(1);
        this.result = objectArrayList2;
    }

    @Override // unnamed.OneArgFunction
    public final Object invoke(Object obj) {
        // An argument of any other type throws ClassCastException.
        Element2 element2 = (Element2) obj;
        ObjectArrayList2 objectArrayList2 = this.result;
        objectArrayList2.add(element2);
        return Boolean.TRUE;
    }
}
