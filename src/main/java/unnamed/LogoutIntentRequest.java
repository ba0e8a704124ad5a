/*
 * Builds the Intent that opens the internal auth activity for a logout. execute uses the logout
 * parameters given at construction. When those are null, it builds them from the current account's
 * ID token and the configured internal logout redirect URL. The open mode and progress-bar flag
 * are copied into the extras unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.GidConfigProvider;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.objects.GidAccount;
import ru.ralveto.sdk.objects.GidLogoutParams;
import ru.ralveto.sdk.objects.OpenAuthToken;
import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity;

public final class LogoutIntentRequest extends AbstractRequest {
    public final Context context;
    public final int openMode;
    public final boolean progressBarEnabled;
    public final GidLogoutParams logoutParams;
    /**
     * Wraps the account-storage lookup keyed by Keys.ACCOUNT_STORAGE; execute reads it only when
     * no logout parameters were supplied.
     */
    public final DispatcherProvider accountStorage;

    public LogoutIntentRequest(Context context, int i, boolean z, GidLogoutParams gidLogoutParams) {
        super();
        this.context = context;
        this.openMode = i;
        this.progressBarEnabled = z;
        this.logoutParams = gidLogoutParams;
        GidServiceLocator locator = GidServiceLocator.INSTANCE;
        this.accountStorage = new DispatcherProvider(Keys.ACCOUNT_STORAGE);
    }

    @Override
    public final Intent execute() {
        GidLogoutParams logoutParams = this.logoutParams;
        // Any of the account, token or ID token may be missing. Each gap is reported as "Token not
        // found" and execute returns null, so callers must handle a null Intent.
        if (logoutParams == null) {
            GidAccount currentAccount = ((IAccountStorage) this.accountStorage.getValue()).getCurrentAccount();
            if (currentAccount == null) {
                ErrorLog.report("Token not found");
                return null;
            }
            OpenAuthToken token = currentAccount.getToken();
            if (token == null) {
                ErrorLog.report("Token not found");
                return null;
            }
            String idToken2 = token.getIdToken();
            if (idToken2 == null) {
                ErrorLog.report("Token not found");
                return null;
            }
            logoutParams = new GidLogoutParams(idToken2, GidConfigProvider.INSTANCE.getInternalLogoutRedirectUrl());
        }
        Intent intent = new Intent(this.context, (Class<?>) GidInternalAuthActivity.class);
        // Extras are read back by key, so these key strings must match the receiving side exactly;
        // REQUEST_TYPE is always "LOGOUT".
        intent.putExtra("OPEN_MODE", this.openMode);
        intent.putExtra("ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_PROGRESS_BAR_ENABLED", this.progressBarEnabled);
        intent.putExtra("ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_LOGOUT_PARAMS", logoutParams);
        intent.putExtra("ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.REQUEST_TYPE", "LOGOUT");
        return intent;
    }
}
