/*
 * Immutable type value that wraps a type-argument projection with its constructor, a nullability
 * flag and attributes. Each transformation returns a new CapturedType and copies the fields it
 * does not touch. The two nullability methods return this when the flag would not change. toString
 * prints the projection inside Captured(...) and adds a trailing ? when the type is nullable.
 */
package unnamed;

public final class CapturedType extends RenderableType implements PlayerExtension {
    public final TypeArgumentProjection projection;
    public final CapturedConstructor typeConstructor;
    public final boolean nullable;
    public final TypeArguments attributes;

    public CapturedType(TypeArgumentProjection projection, CapturedConstructor typeConstructor, boolean nullable, TypeArguments attributes) {
        this.projection = projection;
        this.typeConstructor = typeConstructor;
        this.nullable = nullable;
        this.attributes = attributes;
    }

    @Override
    public final TypeArguments getAttributes() {
        return this.attributes;
    }

    @Override
    public final SessionProvider getConstructor() {
        return this.typeConstructor;
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    /**
     * Refinement applies only to the projection; the constructor, nullability and attributes are
     * copied unchanged. refineUnwrapped builds the same result under a different declared return
     * type.
     */
    @Override
    public final SimpleType2 refine(TypeRefinement refiner) {
        TypeArgumentProjection refined = this.projection.refine(refiner);
        TypeArguments attributes = this.attributes;
        return (SimpleType2) (new CapturedType(refined, this.typeConstructor, this.nullable, attributes));
    }

    /**
     * When the flag already matches, this instance is returned, e.g. withNullability(false) on a
     * non-nullable instance allocates nothing; otherwise the copy differs only in the flag.
     */
    @Override
    public final ResolvedType withNullability(boolean newNullable) {
        if (newNullable == this.nullable) {
            return this;
        } else {
            TypeArguments attributes = this.attributes;
            return new CapturedType(this.projection, this.typeConstructor, newNullable, attributes);
        }
    }

    @Override
    public final ResolvedType refineUnwrapped(TypeRefinement refiner) {
        TypeArgumentProjection refined = this.projection.refine(refiner);
        TypeArguments attributes = this.attributes;
        return new CapturedType(refined, this.typeConstructor, this.nullable, attributes);
    }

    /**
     * Delegates to withAttributes, which builds a new instance even when the new attributes equal
     * the current ones.
     */
    @Override
    public final ResolvedType replaceAttributes(TypeArguments attributes) {
        return (ResolvedType) this.withAttributes(attributes);
    }

    @Override
    public final RenderableType withNullabilityImpl(boolean newNullable) {
        if (newNullable == this.nullable) {
            return this;
        } else {
            TypeArguments attributes = this.attributes;
            return new CapturedType(this.projection, this.typeConstructor, newNullable, attributes);
        }
    }

    @Override
    public final RenderableType withAttributes(TypeArguments newAttributes) {
        CapturedConstructor typeConstructor = this.typeConstructor;
        boolean nullable = this.nullable;
        return new CapturedType(this.projection, typeConstructor, nullable, newAttributes);
    }

    /**
     * For a nullable instance wrapping projection P this gives Captured(P)?, and for a
     * non-nullable one Captured(P).
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Captured(");
        builder.append(this.projection);
        builder.append(')');
        builder.append(this.nullable ? "?" : "");
        return builder.toString();
    }
}
