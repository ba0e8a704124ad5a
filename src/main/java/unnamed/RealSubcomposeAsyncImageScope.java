/*
 * Scope that forwards a(modifier, alignment) to parentScope and otherwise holds a painter, an
 * alignment and a content scale. Its other properties are fixed: toString reports a null content
 * description, a null color filter, alpha 1.0 and clipToBounds true. equals and hashCode fold in
 * the constant alpha and true.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import coil3.compose.AsyncImagePainter;

public final class RealSubcomposeAsyncImageScope implements yc1 {
    public final yc1 parentScope;
    public final AsyncImagePainter painter;
    public final yq alignment;
    public final ov2 contentScale;

    public RealSubcomposeAsyncImageScope(yc1 parentScope, AsyncImagePainter painter, yq alignment, ov2 contentScale) {
        this.parentScope = parentScope;
        this.painter = painter;
        this.alignment = alignment;
        this.contentScale = contentScale;
    }

    @Override
    public final ri8 a(ri8 modifier, a81 alignment) {
        return this.parentScope.a(modifier, alignment);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof RealSubcomposeAsyncImageScope) {
            RealSubcomposeAsyncImageScope other = (RealSubcomposeAsyncImageScope) o;
            if (parentScope.equals(other.parentScope)) {
                // The painter is compared by identity, not equals, so two scopes with equal but
                // distinct painters are unequal.
                if (painter != other.painter) {
                    return false;
                }
                // Alpha is fixed at 1.0 on both sides.
                if (jh6.g(alignment, other.alignment) && jh6.g(contentScale, other.contentScale)
                        && Float.compare(1.0F, 1.0F) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = parentScope.hashCode() * 31;
        // 961 is 31 squared.
        int withPainter = (painter.hashCode() + result) * 961;
        int withAlignment = (alignment.hashCode() + withPainter) * 31;
        // Neither the alpha term nor Boolean.hashCode(true), which is 1231, varies between
        // instances, so only the four fields change the result.
        int withAlpha = HashHelpers.floatHash(1.0F, (contentScale.hashCode() + withAlignment) * 31, 961);
        return Boolean.hashCode(true) + withAlpha;
    }

    @Override
    public final String toString() {
        return "RealSubcomposeAsyncImageScope(parentScope=" + parentScope + ", painter=" + painter
                + ", contentDescription=null, alignment=" + alignment + ", contentScale=" + contentScale
                + ", alpha=1.0, colorFilter=null, clipToBounds=true)";
    }
}
