/*
 * Resolves a string inside composition: a ResourceString is looked up through stringResource, and
 * a LiteralString returns its value. Each case opens and closes its own group under one outer
 * group, which keeps group starts and ends balanced. Any other implementation throws
 * NoWhenBranchMatchedException.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.res.StringResources_androidKt;

public interface StringSource {
    default String resolve(Composer rawComposer) {
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startReplaceableGroup(-1114849404);
        String result;
        if (this instanceof ResourceString) {
            composer.startReplaceableGroup(-1923418666);
            // Only this branch reads resources, so only it does work inside its group.
            result = StringResources_androidKt.stringResource(((ResourceString)this).resId, composer, 0);
            composer.endReplaceGroup();
        } else if (this instanceof LiteralString) {
            composer.startReplaceableGroup(-1923417400);
            composer.endReplaceGroup();
            result = ((LiteralString)this).value;
        } else {
            composer.startReplaceGroup(-1923419688);
            composer.endReplaceGroup();
            throw new kotlin.NoWhenBranchMatchedException();
        }
        composer.endReplaceGroup();
        return result;
    }
}
