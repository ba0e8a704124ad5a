/*
 * Maps a type in three steps: it prepares the type through LockObject.INSTANCE, passes it to the
 * held ns6 with ps6.INVARIANT, and returns the b part of the result cast to ProjectedType.
 */
package unnamed;

public final class ProjectionTypeMapper extends BaseOperation {
    public final ns6 typeMapper;

    public ProjectionTypeMapper(ns6 typeSubstitutor) {
        this.typeMapper = typeSubstitutor;
    }

    @Override
    public final UnwrappedTypeHolder mapType(TypeContext context, UpperBoundType type) {
        SimpleTypeHolder stm = (SimpleTypeHolder) LockObject.INSTANCE.prepare(type);
        SimpleTypeHolder projected = typeMapper.a(stm, ps6.INVARIANT).b;
        return (ProjectedType) projected;
    }
}
