/*
 * Base for types that can be rendered as text and re-derived with a different nullability.
 * toString writes each annotation as [text] followed by a space, then the type, then its arguments
 * in angle brackets when there are any, then ? if the type is nullable. The result has a shape
 * like [A] List<String>?.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import java.util.Collection;
import java.util.Iterator;

public abstract class RenderableType extends ResolvedType implements KotlinTypeMarker, TypeWithAttributes {
    @Override
    public ResolvedType withNullability(boolean z) {
        return withNullabilityImpl(z);
    }

    public abstract RenderableType withNullabilityImpl(boolean z);

    public RenderableType withAttributes(TypeInfo typeInfo) {
        typeInfo.getClass();
        // Attributes are ignored, and the same instance is returned.
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Iterator it = getAnnotations().iterator();
        while (it.hasNext()) {
            for (String str : new String[]{"[", AnnotationRenderers.DEFAULT.render((EventMetadata) it.next(), null), "] "}) {
                sb.append(str);
            }
        }
        sb.append(renderType());
        if (!((Collection) getArguments()).isEmpty()) {
            CollectionUtils.appendElements((Iterable) getArguments(), sb, ", ", "<", ">", null, 112);
        }
        if (isMarkedNullable()) {
            sb.append("?");
        }
        return sb.toString();
    }
}
