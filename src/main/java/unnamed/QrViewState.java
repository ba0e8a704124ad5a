/*
 * Immutable screen state holding a loading flag, two URLs, an activation code, a safe-mode flag, a
 * selected AuthStep and a StateFlow of remaining time. copy builds a new instance in which each
 * set bit of a mask keeps the original's field instead of the passed argument, and the
 * remaining-time flow is always carried over from the original. equals, hashCode and toString
 * cover all seven fields, and the one-argument constructor supplies the initial state.
 */
package unnamed;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.jvm.internal.Intrinsics;

public final class QrViewState {
    public final AuthStep authMethod;
    public final String qrGenerationUrl;
    public final String visibleUrl;
    public final StateFlow remainingTimeState;
    public final String activationCode;
    public final boolean isSafeModeEnabled;
    public final boolean isLoading;

    public QrViewState(boolean z, String str, String str2, StateFlow aVar, String str3, boolean z2, AuthStep authStep) {
        this.isLoading = z;
        this.qrGenerationUrl = str;
        this.visibleUrl = str2;
        this.remainingTimeState = aVar;
        this.activationCode = str3;
        this.isSafeModeEnabled = z2;
        this.authMethod = authStep;
    }

    /**
     * Bit 1 keeps isLoading, 2 qrGenerationUrl, 4 visibleUrl, 16 activationCode, 32
     * isSafeModeEnabled and 64 authMethod; a clear bit takes the argument. Example: i = 65 (1 |
     * 64) keeps isLoading and authMethod and takes the new strings and safe-mode flag.
     */
    public static QrViewState copy(QrViewState qrViewState, boolean z, String str, String str2, String str3, boolean z2, AuthStep authStep, int i) {
        AuthStep authStep2;
        boolean z3;
        String str5;
        if ((i & 1) != 0) {
            z = qrViewState.isLoading;
        }
        if ((i & 2) != 0) {
            str = qrViewState.qrGenerationUrl;
        }
        if ((i & 4) != 0) {
            str2 = qrViewState.visibleUrl;
        }
        if ((i & 16) != 0) {
            str3 = qrViewState.activationCode;
        }
        StateFlow aVar = qrViewState.remainingTimeState;
        // The chosen qrGenerationUrl is null-checked here, before the remaining fields are
        // resolved.
        str.getClass();
        if ((i & 32) != 0) {
            z3 = qrViewState.isSafeModeEnabled;
        } else {
            z3 = z2;
        }
        if ((i & 64) != 0) {
            str5 = str3;
            authStep2 = qrViewState.authMethod;
        } else {
            authStep2 = authStep;
            str5 = str3;
        }
        // Each reference field of the result is null-checked through getClass(), so passing null
        // for a field whose bit is clear throws NullPointerException before construction.
        qrViewState.getClass();
        str2.getClass();
        aVar.getClass();
        str5.getClass();
        authStep2.getClass();
        QrViewState qrViewState2 = new QrViewState(z, str, str2, aVar, str5, z3, authStep2);
        return qrViewState2;
    }

    public final AuthStep getAuthMethod() {
        return this.authMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QrViewState)) {
            return false;
        }
        QrViewState qrViewState = (QrViewState) obj;
        if (this.isLoading != qrViewState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.qrGenerationUrl, (Object) qrViewState.qrGenerationUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.visibleUrl, (Object) qrViewState.visibleUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.remainingTimeState, (Object) qrViewState.remainingTimeState)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.activationCode, (Object) qrViewState.activationCode)) {
            return false;
        }
        if (this.isSafeModeEnabled != qrViewState.isSafeModeEnabled) {
            return false;
        }
        // authMethod is compared by reference, unlike the strings and the flow, which go through
        // Intrinsics.areEqual.
        if (this.authMethod != qrViewState.authMethod) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Accumulates field hashes with multiplier 31, starting from isLoading and passing the
        // string fields through CommonUtils2.hashWithString, then adds authMethod's hash last
        // without multiplying.
        return this.authMethod.hashCode() + ((Boolean.hashCode(this.isSafeModeEnabled) + (CommonUtils2.hashWithString((this.remainingTimeState.hashCode() + CommonUtils2.hashWithString(CommonUtils2.hashWithString(Boolean.hashCode(this.isLoading) * 31, 31, this.qrGenerationUrl), 31, this.visibleUrl)) * 31, 31, this.activationCode))) * 31);
    }

    @Override
    public final String toString() {
        // The flow is printed wrapped as RemainingTimeState(time=...), and authMethod appears
        // under the label focusedButton.
        String str = "RemainingTimeState(time=" + this.remainingTimeState + ")";
        StringBuilder sb = new StringBuilder("QrViewState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", qrGenerationUrl=");
        sb.append(this.qrGenerationUrl);
        sb.append(", visibleUrl=");
        StringBuilders.appendFields(sb, this.visibleUrl, ", remainingTimeState=", str, ", activationCode=");
        sb.append(this.activationCode).append(", isSafeModeEnabled=").append(this.isSafeModeEnabled).append(", focusedButton=");
        sb.append(this.authMethod);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Initial state: loading, empty strings, safe mode off and PHONE_AUTH selected; only the
     * remaining-time flow is supplied by the caller.
     */
    public QrViewState(StateFlow aVar) {
        this(true, "", "", aVar, "", false, AuthStep.PHONE_AUTH);
    }
}
