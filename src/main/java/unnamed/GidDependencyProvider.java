/*
 * Zero-argument providers that fetch SDK dependencies from GidServiceLocator by type. Each shared
 * constant holds a byte index. invoke maps that index to one class and asks the locator for it on
 * every call, so the result is whatever the locator holds at that moment. Several indexes ask for
 * the same type, for example Context for 2, 9, 18 and 24 through 26 and 28. The constants differ
 * only by their index, not by what they return.
 */
package unnamed;

import android.content.Context;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.cipher.datalayer.Cipher;
import ru.ralveto.sdk.datalayer.GidAuthApi;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.GidStorage;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.datalayer.IGidAuthHandler;
import ru.ralveto.sdk.datalayer.IUrlProvider;
import kotlin.jvm.functions.Function0;

public final class GidDependencyProvider implements NoArgAction {

    /**
     * The suffix on each constant name is the index passed to the constructor, and invoke switches
     * on that index. A new constant needs a matching case in invoke, or it falls to the default
     * case.
     */
    public static final GidDependencyProvider GID_API_0 = new GidDependencyProvider((byte) 0);

    public static final GidDependencyProvider BACKEND_API_1 = new GidDependencyProvider((byte) 1);

    public static final GidDependencyProvider CONTEXT_2 = new GidDependencyProvider((byte) 2);

    public static final GidDependencyProvider ACCOUNT_STORAGE_3 = new GidDependencyProvider((byte) 3);

    public static final GidDependencyProvider GID_API_4 = new GidDependencyProvider((byte) 4);

    public static final GidDependencyProvider GID_API_5 = new GidDependencyProvider((byte) 5);

    /**
     * Index 6 asks for GidCipher, while CIPHER_13 asks for the separate Cipher type, so the
     * constant names alone do not tell the two apart.
     */
    public static final GidDependencyProvider CIPHER_6 = new GidDependencyProvider((byte) 6);

    public static final GidDependencyProvider GID_API_7 = new GidDependencyProvider((byte) 7);

    public static final GidDependencyProvider AUTH_HANDLER_8 = new GidDependencyProvider((byte) 8);

    public static final GidDependencyProvider CONTEXT_9 = new GidDependencyProvider((byte) 9);

    public static final GidDependencyProvider ACCOUNT_STORAGE_10 = new GidDependencyProvider((byte) 10);

    public static final GidDependencyProvider GID_API_11 = new GidDependencyProvider((byte) 11);

    public static final GidDependencyProvider ACCOUNT_STORAGE_12 = new GidDependencyProvider((byte) 12);

    public static final GidDependencyProvider CIPHER_13 = new GidDependencyProvider((byte) 13);

    public static final GidDependencyProvider GID_AUTH_API_14 = new GidDependencyProvider((byte) 14);

    public static final GidDependencyProvider STORAGE_15 = new GidDependencyProvider((byte) 15);

    public static final GidDependencyProvider AUTH_HANDLER_16 = new GidDependencyProvider((byte) 16);

    public static final GidDependencyProvider URL_PROVIDER_17 = new GidDependencyProvider((byte) 17);

    public static final GidDependencyProvider CONTEXT_18 = new GidDependencyProvider((byte) 18);

    /**
     * Index 19 asks for AccountStore from this package, not for the SDK IAccountStorage that the
     * ACCOUNT_STORAGE constants use.
     */
    public static final GidDependencyProvider COMPONENT_19 = new GidDependencyProvider((byte) 19);

    public static final GidDependencyProvider BACKEND_API_20 = new GidDependencyProvider((byte) 20);

    public static final GidDependencyProvider CIPHER_21 = new GidDependencyProvider((byte) 21);

    public static final GidDependencyProvider GID_API_22 = new GidDependencyProvider((byte) 22);

    public static final GidDependencyProvider STORAGE_23 = new GidDependencyProvider((byte) 23);

    public static final GidDependencyProvider CONTEXT_24 = new GidDependencyProvider((byte) 24);

    public static final GidDependencyProvider CONTEXT_25 = new GidDependencyProvider((byte) 25);

    public static final GidDependencyProvider CONTEXT_26 = new GidDependencyProvider((byte) 26);

    public static final GidDependencyProvider ACCOUNT_STORAGE_27 = new GidDependencyProvider((byte) 27);

    public static final GidDependencyProvider CONTEXT_28 = new GidDependencyProvider((byte) 28);

    public static final GidDependencyProvider AUTH_HANDLER_29 = new GidDependencyProvider((byte) 29);
    /**
     * This index selects the lookup in invoke and is fixed at construction.
     */
    public final byte serviceIndex;

    /**
     * Any byte is accepted here. Values 0 to 28 have their own cases, and every other value,
     * including 29 and negatives, takes the IGidAuthHandler default.
     */
    public GidDependencyProvider(byte b) {
        this.serviceIndex = b;
    }

    @Override
    public final Object invoke() {
        switch (this.serviceIndex) {
            case 0:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 1:
                return GidServiceLocator.INSTANCE.inject(IBackendApi.class);
            case 2:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 3:
                return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 4:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 5:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 6:
                return GidServiceLocator.INSTANCE.inject(GidCipher.class);
            case 7:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 8:
                return GidServiceLocator.INSTANCE.inject(IGidAuthHandler.class);
            case 9:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 10:
                return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 11:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 12:
                return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 13:
                // This is the only case that asks for Cipher, from the cipher.datalayer package,
                // rather than GidCipher.
                return GidServiceLocator.INSTANCE.inject(Cipher.class);
            case 14:
                return GidServiceLocator.INSTANCE.inject(GidAuthApi.class);
            case 15:
                return GidServiceLocator.INSTANCE.inject(GidStorage.class);
            case 16:
                return GidServiceLocator.INSTANCE.inject(IGidAuthHandler.class);
            case 17:
                return GidServiceLocator.INSTANCE.inject(IUrlProvider.class);
            case 18:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 19:
                return GidServiceLocator.INSTANCE.inject(AccountStore.class);
            case 20:
                return GidServiceLocator.INSTANCE.inject(IBackendApi.class);
            case 21:
                return GidServiceLocator.INSTANCE.inject(GidCipher.class);
            case 22:
                return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 23:
                return GidServiceLocator.INSTANCE.inject(GidStorage.class);
            case 24:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 25:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 26:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            case 27:
                return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 28:
                return GidServiceLocator.INSTANCE.inject(Context.class);
            // This default serves AUTH_HANDLER_29 and any index not listed above, so it returns
            // the same type as cases 8 and 16.
            default:
                return GidServiceLocator.INSTANCE.inject(IGidAuthHandler.class);
        }
    }
}
