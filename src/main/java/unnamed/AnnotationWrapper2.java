/*
 * Pairs an item name, handed to ValueParameter, with one Java annotation instance.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper2 extends ValueParameter {
    public final Annotation annotation;

    public AnnotationWrapper2(ItemName itemName, Annotation annotation) {
        super(itemName);
        this.annotation = annotation;
    }
}
