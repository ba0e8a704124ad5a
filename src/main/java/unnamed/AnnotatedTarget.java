/*
 * Subscription that also exposes its annotations, looked up singly by annotation type or all
 * together.
 */
package unnamed;

import java.util.Collection;

public interface AnnotatedTarget extends Subscription {
    AnnotationWrapper resolve(ClassMapping annotationType);

    Collection getAnnotations();
}
