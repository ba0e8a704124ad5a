/*
 * Finds the Java annotation on a target that corresponds to a given Kotlin annotation name and
 * wraps it in a p9a. mapOrResolveAnnotation first handles cid.m by resolving nn6.e directly. It
 * then looks the name up in TYPE_MAPPINGS and resolves the mapped Java name. mapTypeAnnotation
 * picks the wrapper from the class id of the resolved annotation.
 */
package unnamed;

import java.util.Map;
import kotlin.collections.MapsKt;

public abstract class AnnotationTypeMapper {
    public static final us8 MESSAGE_NAME;
    public static final us8 ALLOWED_TARGETS_NAME;
    public static final us8 VALUE_NAME;
    /**
     * Three entries that map cid.t, cid.w and cid.x to nn6.c, nn6.d and nn6.f. Any name not in the
     * map makes mapOrResolveAnnotation return null.
     */
    public static final Map TYPE_MAPPINGS;

    static {
        MESSAGE_NAME = us8.e("message");
        ALLOWED_TARGETS_NAME = us8.e("allowedTargets");
        VALUE_NAME = us8.e("value");
        EventParam[] mappings = new EventParam[3];
        mappings[0] = new EventParam(cid.t, nn6.c);
        mappings[1] = new EventParam(cid.w, nn6.d);
        mappings[2] = new EventParam(cid.x, nn6.f);
        TYPE_MAPPINGS = MapsKt.mapOf(mappings);
    }

    public static p9a mapOrResolveAnnotation(hb5 kotlinName, AnnotatedTarget jClass, csc lazyJavaResolverContext) {
        kotlinName.getClass();
        jClass.getClass();
        lazyJavaResolverContext.getClass();
        // nn6.e has to be resolved here because mapTypeAnnotation returns null for it. If the
        // target lacks that annotation, the lookup falls through to the table.
        if (kotlinName.equals(cid.m)) {
            hb5 mappedName = nn6.e;
            mappedName.getClass();
            AnnotationWrapper annotationResolve = jClass.resolve(mappedName);
            if (annotationResolve != null) {
                return new mj6(annotationResolve, lazyJavaResolverContext);
            }
        }
        hb5 javaName = (hb5) TYPE_MAPPINGS.get(kotlinName);
        if (javaName != null) {
            AnnotationWrapper annotationResolve2 = jClass.resolve(javaName);
            if (annotationResolve2 != null) {
                return mapTypeAnnotation(annotationResolve2, lazyJavaResolverContext, false);
            }
        }
        return null;
    }

    /**
     * Compares the annotation's class id with the class ids built from nn6.c, nn6.d, nn6.f and
     * nn6.e, in that order, and returns a different wrapper for each of the first three. Any other
     * annotation becomes an lb7 carrying flag, which is false when called from
     * mapOrResolveAnnotation.
     */
    public static p9a mapTypeAnnotation(AnnotationWrapper javaAnnotation, csc lazyJavaResolverContext, boolean flag) {
        lazyJavaResolverContext.getClass();
        x62 jetAnnotationClassName = t2b.a(Assert.L(Assert.J(javaAnnotation.annotation)));
        hb5 kotlinName = nn6.c;
        kotlinName.getClass();
        if (jetAnnotationClassName.equals(new x62(kotlinName.b(), kotlinName.a.g()))) {
            return new yj6(javaAnnotation, lazyJavaResolverContext);
        }
        hb5 kotlinName2 = nn6.d;
        kotlinName2.getClass();
        if (jetAnnotationClassName.equals(new x62(kotlinName2.b(), kotlinName2.a.g()))) {
            return new xj6(javaAnnotation, lazyJavaResolverContext);
        }
        hb5 kotlinName3 = nn6.f;
        kotlinName3.getClass();
        if (jetAnnotationClassName.equals(new x62(kotlinName3.b(), kotlinName3.a.g()))) {
            return new wi6(lazyJavaResolverContext, javaAnnotation, cid.x);
        }
        hb5 kotlinName4 = nn6.e;
        kotlinName4.getClass();
        if (jetAnnotationClassName.equals(new x62(kotlinName4.b(), kotlinName4.a.g()))) {
            return null;
        }
        return new lb7(javaAnnotation, lazyJavaResolverContext, flag);
    }
}
