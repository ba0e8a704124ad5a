/*
 * Two small callbacks that share a title string and a flag; the constructor overload decides which
 * one is built. The (String, boolean) form builds kind 0, which navigates the given controller to
 * the OTP destination in sign-in mode. The (boolean, String) form builds kind 1, which fills a
 * semantics block. That block sets the content description to the title, calls setRole only when
 * the flag is set, and registers a click action.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode;
import ru.renritec.dranevik.screen.otp.tv.navigation.OtpDestination;
public final class SignInSheetLambda implements OneArgFunction {
    public final byte kind;
    public final String title;
    public final boolean closeable;

    /**
     * Argument order alone picks the kind, so swapping the two arguments changes the behavior
     * without any compile error.
     */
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
                NavHostController holder = (NavHostController) obj;
                String title = this.title;
                boolean z = this.closeable;
                // Kind 0 opens the sign-in code screen with the title as the login and passes
                // closeable through as is_continuous.
                holder.navigate(OtpDestination.INSTANCE.routeWithArgs(title, OtpDestinationMode.SIGN_IN, null, null, false, z));
                return unit;
            default:
                SemanticsPropertyReceiver builder = (SemanticsPropertyReceiver) obj;
                boolean z2 = this.closeable;
                // The role is applied only when the flag is set, while the content description is
                // always set.
                if (z2) {
                    ContentUtils.setRole(builder, 0);
                }
                SemanticsPropertiesKt.setContentDescription(builder, this.title);
                // case 27 of the left-out unnamed/ProviderFactory3.java
                Function0<Boolean> items = () -> {
                    throw null;
                };
                androidx.compose.ui.semantics.SemanticsPropertiesKt.onClick(builder, null, items);
                return unit;
        }
    }
}
