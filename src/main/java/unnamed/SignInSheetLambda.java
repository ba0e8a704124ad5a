package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
/**
 * The two constructors take the same values in swapped order, and that order alone sets kind.
 */
public final class SignInSheetLambda implements OneArgFunction {
    public final byte kind;
    public final String title;
    public final boolean closeable;

    public SignInSheetLambda(String str, boolean z) {
        this.kind = 0;
        this.title = str;
        this.closeable = z;
    }

    public SignInSheetLambda(boolean z, String str) {
        this.kind = 1;
        this.closeable = z;
        this.title = str;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ActivityNavigationHolder holder = (ActivityNavigationHolder) obj;
                String title = this.title;
                boolean z = this.closeable;
                // Kind 0 opens the sign-in auth screen with the title and passes closeable
                // through.
                ActivityNavigationHolder.navigateTo(holder, IoKt.authScreen(title, AuthFlow.SIGN_IN, null, null, false, z, 28));
                return unit;
            default:
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) obj;
                boolean z2 = this.closeable;
                // The builder kind is set to 0 only for closeable sheets; otherwise it is left
                // unchanged.
                if (z2) {
                    ContentUtils.setRole(builder, 0);
                }
                ContentUtils.setLabel(builder, this.title);
                ProviderFactory3 items = new ProviderFactory3((byte) 27);
                androidx.compose.ui.semantics.SemanticsPropertiesKt.onClick(builder, null, items);
                return unit;
        }
    }
}
