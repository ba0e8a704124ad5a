// The content RenritecLoaderView composes inside the app theme: the shimmer list or cards of its state's loader type; written from RenritecLoaderView.
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import loader.LoaderType;
import ru.renritec.common.designsystem.stock.components.contentLoader.RenritecLoaderView;
import ru.renritec.uikit.main.view.contentLoader.RtLoaderCardsKt;
import ru.renritec.uikit.main.view.contentLoader.RtLoaderListKt;

public final class LoaderContent implements Function2<Composer, Integer, Unit> {
    public final RenritecLoaderView view;

    public LoaderContent(RenritecLoaderView view) {
        this.view = view;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedFlags) {
        int changed = changedFlags.intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Mask 3 keeps both item counts at their defaults.
            if (view.getState().getType() == LoaderType.SHIMMERED_CARDS) {
                composer.startReplaceGroup(-1502836217);
                RtLoaderCardsKt.ShimmerLoaderCards(0, 0, composer, 0, 3);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1502720634);
                RtLoaderListKt.ShimmerLoaderList(0, 0, composer, 0, 3);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
