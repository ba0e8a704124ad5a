/*
 * Normalizes types by rebuilding captured types and nullable intersection types, then passes the
 * result to bindMappedSource along with the unwrapped input. approximateType unwraps a
 * TypeDescriptor and sends a plain RenderableType, or each bound of a FlexibleType, through
 * normalizeType. normalizeType returns other types untouched and rebuilds a nullable intersection
 * from mapped supertypes. It turns a captured type into an ApproximatedType for subtyping and
 * caches a built constructor on the captured type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TypeApproximator extends ComposeHelper {
    public static final TypeApproximator INSTANCE = new TypeApproximator();

    public static RenderableType normalizeType(RenderableType unwrappedType) {
        ClassDescriptor typeDescriptor;
        IntersectionType intersectionType;
        TypeDescriptor firstArgument;
        CapturedType capturedType;
        Visibility arg = unwrappedType.getVisibility();
        if (!(arg instanceof CapturedType)) {
            // Non-intersection types and non-nullable intersections come back as the same
            // instance, which the identity check in approximateType depends on.
            if (!(arg instanceof IntersectionType) || !unwrappedType.isMarkedNullable()) {
                return unwrappedType;
            }
            IntersectionType intersectionType2 = (IntersectionType) arg;
            Iterable supertypes = intersectionType2.getSupertypes();
            ArrayList destination = new ArrayList(CollectionUtils2.collectionSizeOrDefault(supertypes, 10));
            boolean flag = false;
            Iterator it = supertypes.iterator();
            while (it.hasNext()) {
                destination.add(AppUtils4.getSimpleTypeOf((TypeDescriptor) it.next()));
                flag = true;
            }
            // With no supertypes the original intersection is kept. Otherwise the rebuilt one uses
            // the mapped alternative, or null, as its default type.
            if (!flag) {
                intersectionType = null;
            } else {
                TypeDescriptor alternative = intersectionType2.getAlternative();
                intersectionType = new IntersectionType(destination).withDefaultType(alternative != null ? AppUtils4.getSimpleTypeOf(alternative) : null);
            }
            if (intersectionType != null) {
                intersectionType2 = intersectionType;
            }
            return intersectionType2.toRenderable();
        }
        CapturedType capturedType2 = (CapturedType) arg;
        TypeProjection value = capturedType2.getProjection();
        // Only an IN_VARIANCE projection supplies a type; any other variance, or a projection
        // without a type, leaves typeDescriptor null.
        if (value.getVariance() != Variance.IN_VARIANCE) {
            value = null;
        }
        if (value == null || (firstArgument = value.getType()) == null) {
            typeDescriptor = null;
        } else {
            typeDescriptor = firstArgument.getUnwrappedType();
        }
        // The constructor is built once from the projection and the unwrapped supertypes and
        // stored on the captured type, so later calls reuse it.
        if (capturedType2.getCapturedConstructor() != null) {
            capturedType = capturedType2;
        } else {
            TypeProjection projection = capturedType2.getProjection();
            Iterable supertypes2 = (Iterable) capturedType2.getSupertypes();
            ArrayList destination2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(supertypes2, 10));
            Iterator it2 = supertypes2.iterator();
            while (it2.hasNext()) {
                TypeDescriptor supertype = (TypeDescriptor) it2.next();
                destination2.add(supertype.getUnwrappedType());
            }
            capturedType2.setCapturedConstructor(new CapturedConstructor(projection, destination2));
            capturedType = capturedType2;
        }
        return new ApproximatedType(CaptureMode.FOR_SUBTYPING, capturedType.getCapturedConstructor(), typeDescriptor, unwrappedType.getTypeInfo(), unwrappedType.isMarkedNullable(), 32);
    }

    @Override
    public final ClassDescriptor approximateType(AbstractType type) {
        ClassDescriptor t2;
        type.getClass();
        // Input that is not a TypeDescriptor is rejected with a failed-requirement error.
        if (!(type instanceof TypeDescriptor)) {
            MultiAdapter.throwIllegalArgumentMessage("Failed requirement.");
            return null;
        }
        ClassDescriptor alienType = ((TypeDescriptor) type).getUnwrappedType();
        if (alienType instanceof RenderableType) {
            RenderableType arg = (RenderableType) alienType;
            t2 = normalizeType(arg);
        } else {
            if (!(alienType instanceof FlexibleType)) {
                // Unwrapped types other than RenderableType and FlexibleType reach the no-match
                // error.
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
            FlexibleType arg2 = (FlexibleType) alienType;
            RenderableType currentUpper = arg2.upperBound;
            RenderableType oldLower = arg2.lowerBound;
            RenderableType newLower = normalizeType(oldLower);
            RenderableType newUpper = normalizeType(currentUpper);
            // If neither bound changed, the original flexible type is reused rather than a new one
            // being created.
            if (newLower == oldLower && newUpper == currentUpper) {
                t2 = alienType;
            } else {
                t2 = CoroutineScopeFactory.createFlexible(newLower, newUpper);
            }
        }
        return TvUiHelpers.bindMappedSource(t2, alienType, new FunctionAdapter3(this));
    }
}
