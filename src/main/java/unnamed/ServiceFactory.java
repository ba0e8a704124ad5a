/*
 * Supplies values lazily through thirty shared NoArgAction constants, each fixed to one id whose
 * invoke branch builds or looks up its result. Most ids resolve an interface or Context from
 * GidServiceLocator on every call, and several constants resolve the same type; the rest build
 * colors and built-ins objects, or return the void class, an empty set or a one-entry map. Ids 0
 * to 28 have their own case, and every other id, 29 included, falls through to the GidCipher
 * lookup.
 */
package unnamed;

import android.content.Context;
import androidx.compose.ui.graphics.ColorKt;

import java.util.ServiceLoader;
import java.util.Set;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.UriFactory;
import ru.ralveto.sdk.datalayer.GidCipher;
import ru.ralveto.sdk.datalayer.IAccountStorage;
import ru.ralveto.sdk.datalayer.IAnchorApi;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.datalayer.KeycloakAuthApi;
import ru.ralveto.sdk.datalayer.TokenParser;
import ru.ralveto.sdk.exceptions.IExceptionMessageMatcher;

public final class ServiceFactory implements NoArgAction {

    /**
     * Suffixed constants share their lookup with the unsuffixed one: ACCOUNT_STORAGE,
     * ACCOUNT_STORAGE_ALT and ACCOUNT_STORAGE_ALT2 all inject IAccountStorage, and the
     * TOKEN_PARSER and CONTEXT groups do the same for their types.
     */
    public static final ServiceFactory ACCOUNT_STORAGE = new ServiceFactory((byte) 0);
    public static final ServiceFactory TOKEN_PARSER = new ServiceFactory((byte) 1);
    public static final ServiceFactory DATA_SOURCE_A = new ServiceFactory((byte) 2);
    public static final ServiceFactory TOKEN_PARSER_ALT = new ServiceFactory((byte) 3);
    public static final ServiceFactory GID_API = new ServiceFactory((byte) 4);
    public static final ServiceFactory BUILT_INS_LOADER = new ServiceFactory((byte) 5);
    public static final ServiceFactory GID_API_ALT = new ServiceFactory((byte) 6);
    public static final ServiceFactory CONTEXT = new ServiceFactory((byte) 7);
    public static final ServiceFactory KEYCLOAK_AUTH_API = new ServiceFactory((byte) 8);
    public static final ServiceFactory DATA_SOURCE_B = new ServiceFactory((byte) 9);
    public static final ServiceFactory DEFAULT_BUILT_INS = new ServiceFactory((byte) 10);
    public static final ServiceFactory VOID_TYPE = new ServiceFactory((byte) 11);
    public static final ServiceFactory EMPTY_SET = new ServiceFactory((byte) 12);
    public static final ServiceFactory KEYCLOAK_AUTH_API_ALT = new ServiceFactory((byte) 13);
    public static final ServiceFactory KEYCLOAK_AUTH_API_ALT2 = new ServiceFactory((byte) 14);
    public static final ServiceFactory EXCEPTION_MESSAGE_MATCHER = new ServiceFactory((byte) 15);
    public static final ServiceFactory GID_CIPHER = new ServiceFactory((byte) 16);
    public static final ServiceFactory ANCHOR_API = new ServiceFactory((byte) 17);
    public static final ServiceFactory CONTEXT_ALT = new ServiceFactory((byte) 18);
    public static final ServiceFactory CONTEXT_ALT2 = new ServiceFactory((byte) 19);
    public static final ServiceFactory GID_API_ALT2 = new ServiceFactory((byte) 20);
    public static final ServiceFactory BACKEND_API = new ServiceFactory((byte) 21);
    public static final ServiceFactory DEPRECATED_IN_JAVA = new ServiceFactory((byte) 22);
    public static final ServiceFactory ACCOUNT_STORAGE_ALT = new ServiceFactory((byte) 23);
    public static final ServiceFactory URI_FACTORY = new ServiceFactory((byte) 24);
    public static final ServiceFactory TOKEN_PARSER_ALT2 = new ServiceFactory((byte) 25);
    public static final ServiceFactory ACCOUNT_STORAGE_ALT2 = new ServiceFactory((byte) 26);
    public static final ServiceFactory GID_API_ALT3 = new ServiceFactory((byte) 27);
    public static final ServiceFactory URI_FACTORY_ALT = new ServiceFactory((byte) 28);
    public static final ServiceFactory GID_CIPHER_ALT = new ServiceFactory((byte) 29);

    /**
     * Set once by the constructor and read by invoke on every call; a new instance with an
     * unlisted id behaves like the GidCipher constant.
     */
    public final byte id;

    public ServiceFactory(byte id) { this.id = id; }

    @Override
    public final Object invoke() {
        // Nothing is cached here: each invoke repeats its lookup or construction. Ids 11 and 12
        // return the same constants every time, and whether a looked-up object is shared depends
        // on GidServiceLocator.
        switch (id) {
            case 0: return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 1: return GidServiceLocator.INSTANCE.inject(TokenParser.class);
            // Ids 2 and 9 both wrap a color in ColorConstants: this one from a fixed ARGB integer
            // through Compose's Color, and id 9 from ColorConstants.DEFAULT_COLOR.
            case 2: return new ColorConstants(ColorKt.Color(1308617531));
            case 3: return GidServiceLocator.INSTANCE.inject(TokenParser.class);
            case 4: return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 5: {
                BuiltInsLoaderCompanion companion = BuiltInsLoaderCompanion.INSTANCE;
                // The service loader uses the class loader that loaded BuiltInsLoaderService, and
                // only the first implementation it yields is returned.
                ServiceLoader loader = ServiceLoader.load(BuiltInsLoaderService.class, BuiltInsLoaderService.class.getClassLoader());
                BuiltInsLoaderService builtInsLoader = (BuiltInsLoaderService) IterableUtils.firstOrNull(loader);
                // When no implementation is registered, throwIllegalState is called with a message
                // about stripped service files or a security manager.
                if (builtInsLoader == null) {
                    ErrorThrower.throwIllegalState("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager");
                    builtInsLoader = null;
                }
                return builtInsLoader;
            }
            case 6: return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 7: return GidServiceLocator.INSTANCE.inject(Context.class);
            case 8: return GidServiceLocator.INSTANCE.inject(KeycloakAuthApi.class);
            case 9: return new ColorConstants(ColorConstants.DEFAULT_COLOR);
            case 10: {
                // Each call builds a new built-ins module over a storage named DefaultBuiltIns and
                // calls setEnabled(false) on it before returning it.
                BuiltInsBase builtIns = new BuiltInsModule(new Storage("DefaultBuiltIns"));
                builtIns.setEnabled(false);
                return builtIns;
            }
            case 11: {
                PropertyHandle[] delegates = ActivityDelegateHolder.delegates;
                return void.class;
            }
            case 12: {
                Set entries = SetRegistry.entries;
                return SetConstants.EMPTY_SET;
            }
            case 13: return GidServiceLocator.INSTANCE.inject(KeycloakAuthApi.class);
            case 14: return GidServiceLocator.INSTANCE.inject(KeycloakAuthApi.class);
            case 15: return GidServiceLocator.INSTANCE.inject(IExceptionMessageMatcher.class);
            case 16: return GidServiceLocator.INSTANCE.inject(GidCipher.class);
            case 17: return GidServiceLocator.INSTANCE.inject(IAnchorApi.class);
            case 18: return GidServiceLocator.INSTANCE.inject(Context.class);
            case 19: return GidServiceLocator.INSTANCE.inject(Context.class);
            case 20: return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 21: return GidServiceLocator.INSTANCE.inject(IBackendApi.class);
            case 22: {
                PropertyHandle[] delegates = DelegateRegistry.delegates;
                NameKey key = NameKeys.PRIMARY;
                StringConstant message = new StringConstant((Object) "Deprecated in Java");
                // Returns a map with one entry, from NameKeys.PRIMARY to a StringConstant holding
                // Deprecated in Java.
                return MapFactory.ofPair(new KeyValuePair(key, message));
            }
            case 23: return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 24: return GidServiceLocator.INSTANCE.inject(UriFactory.class);
            case 25: return GidServiceLocator.INSTANCE.inject(TokenParser.class);
            case 26: return GidServiceLocator.INSTANCE.inject(IAccountStorage.class);
            case 27: return GidServiceLocator.INSTANCE.inject(IGidApi.class);
            case 28: return GidServiceLocator.INSTANCE.inject(UriFactory.class);
            // Reached by id 29, GID_CIPHER_ALT, and by any id outside 0 to 28.
            default: return GidServiceLocator.INSTANCE.inject(GidCipher.class);
        }
    }
}
