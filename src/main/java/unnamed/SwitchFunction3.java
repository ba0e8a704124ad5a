/*
 * One OneArgFunction whose byte classId, fixed at construction, picks one of many unrelated
 * behaviours in invoke. Each branch casts the input to the type it expects, so the wrong type
 * raises ClassCastException. Branches range from identity and constant results, through character,
 * regex-group and byte helpers, to setting serializer options, an HTTP client builder and
 * dependency modules, and drawing a gradient. Configuration branches change the object they
 * receive in place and return Unit.
 */
package unnamed;
import okhttp3.Protocol;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import ru.ralveto.sdk.datalayer.CryptoUtils;
import ru.ralveto.sdk.presentationlayer.GidLoginButton;
import ru.ralveto.sdk.presentationlayer.GidLogoutButton;
import ru.renritec.player.core.network.dns.DnsChainException;

public final class SwitchFunction3 implements OneArgFunction {

    /**
     * Chooses the branch in invoke and never changes after construction, so one instance always
     * behaves the same way.
     */
    public final byte classId;

    public SwitchFunction3(byte b) {
        this.classId = b;
    }

    @Override
    public final Object invoke(Object input) {
        byte b = this.classId;
        Unit unitValue = Unit.INSTANCE;
        switch (b) {
            case 0:
                // Identity branch: the input comes back unchanged, only cast, so a non-Payload
                // input throws ClassCastException.
                return (Payload) input;
            case 1: {
                // Changes the passed options in place and returns Unit, so callers see the effect
                // through the options object, not through the result.
                Options options = (Options) input;
                options.discriminatorMode = DiscriminatorMode.NONE;
                options.encodeDefaults = true;
                options.ignoreUnknownKeys = true;
                return unitValue;
            }
            case 2:
                // Branches 2 and 4 behave identically, and both hand the character to checkFirst.
                return ComposeUtils2.checkFirst((Character) input);
            case 3:
                return ComposeUtils2.checkLast((Character) input);
            case 4:
                return ComposeUtils2.checkFirst((Character) input);
            case 5: {
                MatchHolder matchHolder = (MatchHolder) input;
                MatchGroupList groups = ((RegexMatchHolder) matchHolder).groups;
                MatchedGroup nameGroup = groups.get(2);
                // A group absent from the match comes back null and becomes an empty string, so
                // EventParam never gets null here. A match without group 4 yields a param with an
                // empty value.
                String name = nameGroup != null ? nameGroup.value : "";
                MatchedGroup valueGroup = groups.get(4);
                String value = valueGroup != null ? valueGroup.value : "";
                return new EventParam(name, value);
            }
            case 6:
                // Constant predicate that accepts every input without looking at it.
                return true;
            case 7: {
                EventParam param = (EventParam) input;
                // Values wrapped in double quotes get them stripped.
                return StringAffixes.startsWith((String) param.getValue(), "\"", false) && StringAffixes.endsWith((String) param.getValue(), "\"", false)
                        ? EventParam.withValue(param, StringEdits.stripQuotes((String) param.getValue())) : param;
            }
            case 8: {
                AuthorizedUser user = (AuthorizedUser) input;
                // A null user maps to null rather than throwing.
                return user != null ? user.getId() : null;
            }
            case 9:
                // No-op branch that just returns Unit, as do branches 18, 23 and 24.
                return unitValue;
            case 10: {
                Object[] objArr = new Object[1];
                objArr[0] = (Byte) input;
                // Formats one byte as two lowercase hex digits. A negative byte prints as its
                // unsigned value, so 10 gives "0a" and -1 gives "ff".
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            }
            case 11:
                return CryptoUtils.a((Byte) input);
            case 12: {
                int attemptIndex = DnsChainException.FIRST_ATTEMPT_INDEX;
                // String.valueOf turns a null input into the text "null" rather than throwing.
                return String.valueOf(input);
            }
            case 13:
                // Branches 13 and 14 ignore the input and always answer true.
                return Boolean.TRUE;
            case 14:
                return Boolean.TRUE;
            case 15: {
                DrawingScope drawingScope = (DrawingScope) input;
                drawingScope.drawContent();
                // Vertical gradient drawn over the content.
                ColorValue[] colors = new ColorValue[2];
                colors[0] = new ColorValue(ColorValue.CLEAR);
                colors[1] = new ColorValue(ColorPalette.SHADE);
                // The colours go to the gradient in list order, CLEAR first and SHADE second.
                DrawOps.drawRect(drawingScope, GradientBrushes.vertical(ArrayLists.asList(colors)), 0L, 0L, 0.0F, null, 126);
                return unitValue;
            }
            case 16: {
                ClientBuilder clientBuilder = (ClientBuilder) input;
                TimeUnit unit = TimeUnit.SECONDS;
                // Each call installs a fresh connection pool and enables retries, replacing
                // whatever the builder held before.
                clientBuilder.connectionPool = new SocketPool(50, 60L, unit);
                clientBuilder.retryOnConnectionFailure = true;
                if (Build.VERSION.SDK_INT == 24) {
                    // Android 7.0 gets its own TLS socket factory and trust manager.
                    clientBuilder.sslSocketFactory((SSLSocketFactory) Api24Tls.socketFactory.getValue(), Api24Tls.trustManager);
                }
                // Restricts the client's protocol list to HTTP/2 and HTTP/1.1.
                clientBuilder.protocols(ArrayLists.asList(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1}));
                HostVerifier verifier = new HostVerifier();
                // Replacing the verifier drops the cached route database. A freshly created
                // verifier is never the same reference as the old one, so this runs on every call.
                if (verifier != clientBuilder.hostnameVerifier) {
                    clientBuilder.routeDatabase = null;
                }
                clientBuilder.hostnameVerifier = verifier;
                return unitValue;
            }
            case 17:
                return new ArrayList<>();
            case 18:
                return unitValue;
            case 19: {
                ConfigMap module = (ConfigMap) input;
                // Registers one root-scoped singleton definition whose instance comes from
                // ProviderFunction branch 10.
                ProviderFunction provider = new ProviderFunction((byte) 10);
                TypeRef type = TypeReflection.factory.kotlinClass(AppRepository.class);
                ScopeQualifier rootQualifier = RootScope.QUALIFIER;
                DefinitionKind kind = DefinitionKind.Singleton;
                ModuleDefinitions.single(new ComponentDefinition(rootQualifier, type, null, provider, kind), module);
                return unitValue;
            }
            case 20: {
                ConfigMap module = (ConfigMap) input;
                // Uses the Factory kind and ModuleDefinitions.factory in place of the singleton
                // path, with ProviderFunction branch 11 as the source.
                ProviderFunction provider = new ProviderFunction((byte) 11);
                TypeRef type = TypeReflection.factory.kotlinClass(ScreenViewModel.class);
                ScopeQualifier rootQualifier = RootScope.QUALIFIER;
                DefinitionKind kind = DefinitionKind.Factory;
                ModuleDefinitions.factory(new ComponentDefinition(rootQualifier, type, null, provider, kind), module);
                return unitValue;
            }
            case 21: {
                ConfigMap module = (ConfigMap) input;
                // Registers five root-scoped singletons backed by ProviderFunction branches 12 to
                // 16. The first four go straight to module.register wrapped in SingletonFactory,
                // and the last goes through ModuleDefinitions.single, all sharing one qualifier
                // and one kind.
                ProviderFunction storageProvider = new ProviderFunction((byte) 12);
                TypeFactory typeFactory = TypeReflection.factory;
                TypeRef storageType = typeFactory.kotlinClass(LocalStorage.class);
                ScopeQualifier rootQualifier = RootScope.QUALIFIER;
                DefinitionKind kind = DefinitionKind.Singleton;
                ComponentDefinition storageDefinition = new ComponentDefinition(rootQualifier, storageType, null, storageProvider, kind);
                module.register(new SingletonFactory(storageDefinition));
                ProviderFunction serviceProvider = new ProviderFunction((byte) 13);
                TypeRef serviceType = typeFactory.kotlinClass(NetworkService.class);
                ComponentDefinition serviceDefinition = new ComponentDefinition(rootQualifier, serviceType, null, serviceProvider, kind);
                module.register(new SingletonFactory(serviceDefinition));
                ProviderFunction tokenProvider = new ProviderFunction((byte) 14);
                TypeRef tokenType = typeFactory.kotlinClass(TokenProvider.class);
                ComponentDefinition tokenDefinition = new ComponentDefinition(rootQualifier, tokenType, null, tokenProvider, kind);
                module.register(new SingletonFactory(tokenDefinition));
                ProviderFunction settingsProvider = new ProviderFunction((byte) 15);
                TypeRef settingsType = typeFactory.kotlinClass(NetworkSettings.class);
                ComponentDefinition settingsDefinition = new ComponentDefinition(rootQualifier, settingsType, null, settingsProvider, kind);
                module.register(new SingletonFactory(settingsDefinition));
                ProviderFunction sessionProvider = new ProviderFunction((byte) 16);
                TypeRef sessionType = typeFactory.kotlinClass(SessionStore.class);
                ModuleDefinitions.single(new ComponentDefinition(rootQualifier, sessionType, null, sessionProvider, kind), module);
                return unitValue;
            }
            case 22:
                // Applies the shared semantics setup to the receiver and returns Unit instead of a
                // value.
                ContentDefaults.configure((SemanticsPropertyReceiver) input, 0);
                return unitValue;
            case 23:
                return unitValue;
            case 24:
                return unitValue;
            case 25:
                // Branches 25 to 28 each pass the boolean to a different static helper of the same
                // button class and return its result unchanged.
                return GidLoginButton.d((Boolean) input);
            case 26:
                return GidLoginButton.j((Boolean) input);
            case 27:
                return GidLoginButton.c((Boolean) input);
            case 28:
                return GidLoginButton.b((Boolean) input);
            default:
                // Any classId not matched above, such as 29 or a negative byte, reaches this
                // branch.
                return GidLogoutButton.d((Boolean) input);
        }
    }
}
