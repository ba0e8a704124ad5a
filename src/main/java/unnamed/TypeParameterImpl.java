/*
 * Represents a type parameter by name, variance and a list of upper bounds. The four-argument
 * constructor sets only name, variance and descriptor, so getUpperBounds throws until upperBounds
 * is assigned. The substitutor constructor builds the bounds from the descriptor.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TypeParameterImpl extends TypeParameterBase implements TypeParameterMarker, TypeParameterDescriptorMarker {
   public final String name;
   public final Variance variance;
   public volatile List upperBounds;
   public final RequestKey descriptor;

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final Variance getVariance() {
      return this.variance;
   }

   @Override
   public final List getUpperBounds() {
      List bounds = this.upperBounds;
      if (bounds == null) {
         CommonUtils.throwUninitialized("upperBounds");
         throw null;
      } else {
         return bounds;
      }
   }

   public TypeParameterImpl(RequestKey descriptor, DeclarationContainer containerForLocal, String name, Variance variance) {
      super(containerForLocal);
      this.name = name;
      this.variance = variance;
      this.descriptor = descriptor;
   }

   public TypeParameterImpl(DeclarationContainer container, RequestKey descriptor) {
      this(container, descriptor, TypeSubstitutor.DEFAULT);
   }

   public TypeParameterImpl(DeclarationContainer container, RequestKey descriptor, TypeSubstitutor substitutor) {
      // Name and variance come from the descriptor, which is then validated before its upper
      // bounds are read.
      this(descriptor, container, descriptor.getName().asString(), AppUtils.toVariance(descriptor.getVarianceInfo()));
      substitutor.getClass();
      descriptor.validate();
      List bounds = descriptor.getUpperBounds();
      bounds.getClass();
      // Sized to the bound count, or 10 when bounds is not a Collection, per
      // collectionSizeOrDefault.
      ArrayList list = new ArrayList(CollectionUtils.collectionSizeOrDefault(bounds, 10));

      for (DescriptorType bound : (Iterable<DescriptorType>)bounds) {
         // Each bound is substituted in invariant position; a null result fails through
         // ReflectionErrors with the container, so the list never holds null.
         ReflectedType type = substitutor.substitute(new TypeWrapper(Objects.requireNonNull(bound)), Variance.INVARIANT).type;
         if (type == null) {
            ReflectionErrors.fail(container);
            throw null;
         }

         list.add(type);
      }

      this.upperBounds = list;
   }
}
