/*
 * Annotation kept at runtime that names an adapter class, with nullSafe defaulting to true.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAdapterRef {
    Class value();

    boolean nullSafe() default true;
}
