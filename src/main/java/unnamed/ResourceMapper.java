/*
 * Wraps CoreUtils.hasAccessibleText as a one-argument function: each call casts its input to
 * SemanticsNodeInfo and checks it against the Resources given at construction.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceMapper extends LambdaBase implements OneArgFunction {
    final Resources resources;

    public ResourceMapper(Resources resources) {
        super(1);
        this.resources = resources;
    }

    @Override
    public final Object invoke(Object obj) {
        return CoreUtils.hasAccessibleText((SemanticsNodeInfo) obj, this.resources);
    }
}
