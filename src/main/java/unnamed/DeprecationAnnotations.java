/*
 * Builds descriptors for a deprecation annotation: an inner replaceWith annotation holding an
 * expression and an empty imports list, nested as a value inside an outer annotation with message,
 * replaceWith and level arguments. createWarningAnnotation supplies a fixed message and the level
 * "WARNING".
 */
package unnamed;

import java.util.Map;

public abstract class DeprecationAnnotations {
   public static final ItemName MESSAGE = ItemName.of("message");
   public static final ItemName REPLACE_WITH = ItemName.of("replaceWith");
   public static final ItemName LEVEL = ItemName.of("level");
   public static final ItemName EXPRESSION = ItemName.of("expression");
   public static final ItemName IMPORTS = ItemName.of("imports");

   /**
    * The inner descriptor is built first because the outer one wraps it as its replaceWith value.
    */
   public static final AnnotationDescriptor createAnnotation(Checks checks, String message, String replaceWithExpression, String errorLevel) {
      ClassMapping replaceWithConstructedClassId = ClassIds.REPLACE_WITH;
      EventParam[] replaceWithArguments = new EventParam[]{new EventParam(EXPRESSION, new StringValue((Object) replaceWithExpression)), new EventParam(IMPORTS, new ListValue(EmptyList.INSTANCE, new MultiCaseFunction(checks, (byte) 3)))};
      Map replaceWithMap = PairMaps.toMap(replaceWithArguments);
      AnnotationDescriptor replaceWithArgument = new AnnotationDescriptor(checks, replaceWithConstructedClassId, replaceWithMap);
      ClassMapping deprecatedClassId = ClassIds.DEPRECATED;
      EventParam[] deprecatedArguments = new EventParam[3];
      deprecatedArguments[0] = new EventParam(MESSAGE, new StringValue((Object) message));
      deprecatedArguments[1] = new EventParam(REPLACE_WITH, new SourceWrapper((Object) replaceWithArgument));
      ClassMapping levelClass = ClassIds.DEPRECATION_LEVEL;
      // The level is an enum entry: a ClassRef rebuilt from the DEPRECATION_LEVEL mapping's parent
      // and short name, with errorLevel naming the entry, e.g. "WARNING".
      ClassRef levelClassId = new ClassRef(levelClass.parent(), levelClass.raw.shortName());
      deprecatedArguments[2] = new EventParam(LEVEL, new EnumClassIdResolver(levelClassId, ItemName.of(errorLevel)));
      Map deprecatedMap = PairMaps.toMap(deprecatedArguments);
      return new AnnotationDescriptor(checks, deprecatedClassId, deprecatedMap);
   }

   public static AnnotationDescriptor createWarningAnnotation(Checks checks) {
      return createAnnotation(checks, "This member is not fully supported by Kotlin compiler, so it may be absent or have different signature in next major version", "", "WARNING");
   }
}
