package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypedAnnotation {
    // Element (method with no params)
    androidx.lifecycle.Lifecycle.Event value();
}
