/*
 * An annotation kept at run time, so reflection can read its value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeNamed {
    String value() default "";
}
