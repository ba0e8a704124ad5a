/*
 * Factory that builds a type from proto metadata and three parameters.
 */
package unnamed;

public interface RequestFactory {

    public SimpleType2 create(kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type context, String productId, RenderableType exceptionType, RenderableType dataType);
}
