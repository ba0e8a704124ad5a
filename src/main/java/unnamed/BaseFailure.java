/*
 * Abstract serializable base type that declares only a fixed serialization identifier.
 */
package unnamed;

public abstract class BaseFailure extends SerializableBase
{

    private static final long serialVersionUID = -7041884104854048950L;

}
