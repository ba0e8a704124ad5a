/*
 * One request class for several GID service calls, chosen by the variant byte. The constructor
 * decides which API the lazy apiHolder resolves to. For variants 0 to 5, execute casts that API to
 * the interface its branch needs and builds that call's parameter maps from the string argument
 * plus client configuration. The two switches are paired by variant, so a variant's API type and
 * its execute branch must change together.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

import ru.ralveto.sdk.GidServiceLocator;
import ru.ralveto.sdk.businesslayer.AbstractRequest;
import ru.ralveto.sdk.datalayer.GidClientConfigProvider;
import ru.ralveto.sdk.datalayer.GidUtils;
import ru.ralveto.sdk.datalayer.IBackendApi;
import ru.ralveto.sdk.datalayer.IGidApi;
import ru.ralveto.sdk.objects.KeycloakConfig;

public final class GidApiRequest extends AbstractRequest {
    public final byte variant;
    public final String argument;
    public final LazyValue apiHolder;

    public GidApiRequest(byte variant, String argument) {
        super();
        this.variant = variant;
        // Variant 0, and any byte outside 1 to 5, falls to the default and resolves USER_INFO_API.
        // Variant 5 resolves PHONE_API.
        switch (variant) {
            case 1: {
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                GidDependencyProvider apiType = GidDependencyProvider.BACKEND_API;
                // LazyValue only holds the provider type; the API object is fetched on the first
                // getValue() call inside execute.
                this.apiHolder = new LazyValue(apiType);
                return;
            }
            case 2: {
                // Variants 2 and 3 reject a null argument at construction with a
                // NullPointerException; the other variants store null as given.
                argument.getClass();
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                GidDependencyProvider d = GidDependencyProvider.PUBLIC_CONSENT_API;
                this.apiHolder = new LazyValue(d);
                return;
            }
            case 3: {
                argument.getClass();
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                GidDependencyProvider d = GidDependencyProvider.CONSENT_API;
                this.apiHolder = new LazyValue(d);
                return;
            }
            case 4: {
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                AuthFlowApiProvider storageType = AuthFlowApiProvider.CAPTCHA_API;
                this.apiHolder = new LazyValue(storageType);
                return;
            }
            case 5: {
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                AuthFlowApiProvider storageType = AuthFlowApiProvider.PHONE_API;
                this.apiHolder = new LazyValue(storageType);
                return;
            }
            default: {
                this.argument = argument;
                GidServiceLocator locator = GidServiceLocator.INSTANCE;
                ApiType defaultType = ApiType.USER_INFO_API;
                this.apiHolder = new LazyValue(defaultType);
                return;
            }
        }
    }

    @Override
    public final Object execute() throws IOException, JSONException {
        switch (this.variant) {
            case 0:
                // Variant 0 sends only the argument, with no extra parameter map.
                return ((IGidApi) this.apiHolder.getValue()).requestUserInfo(this.argument);
            case 1:
                KeycloakConfig keycloakConfig = getConfig().getKeycloakConfig();
                String idpName;
                // If the Keycloak config or its idp name is missing, an empty string is used, so
                // kc_idp_hint is present in every variant-1 request.
                if (keycloakConfig == null || (idpName = keycloakConfig.getIdpName()) == null) {
                    idpName = "";
                }
                Map mapSingleEntryMap = MapUtils.singleEntryMap(new EventParam("kc_idp_hint", idpName));
                return ((IBackendApi) this.apiHolder.getValue()).requestUserInfo(this.argument, mapSingleEntryMap);
            case 2:
                String str2 = this.argument;
                // scope and client_id come from getConfig() and gid is the argument. Variant 3
                // builds the same three entries and differs only in the endpoint it calls.
                Map mapEntriesToMap = MapUtils.entriesToMap(new EventParam[]{new EventParam("scope", getConfig().getScope()), new EventParam("client_id", getConfig().getClientId()), new EventParam("gid", str2)});
                return ((IGidApi) this.apiHolder.getValue()).requestPublicConsentDetails(mapEntriesToMap);
            case 3:
                String str3 = this.argument;
                Map mapEntriesToMap2 = MapUtils.entriesToMap(new EventParam[]{new EventParam("scope", getConfig().getScope()), new EventParam("client_id", getConfig().getClientId()), new EventParam("gid", str3)});
                return ((IGidApi) this.apiHolder.getValue()).requestConsentDetails(mapEntriesToMap2);
            case 4:
                String str4 = this.argument;
                // The state value is read from GidClientConfigProvider's client config, not from
                // getConfig() like the other fields.
                Map mapEntriesToMap3 = MapUtils.entriesToMap(new EventParam[]{new EventParam("captcha_id", str4), new EventParam("state", GidClientConfigProvider.INSTANCE.getClientConfig().getState())});
                // The device type goes in its own single-entry map, passed as the second argument,
                // apart from the captcha parameters.
                Map mapSingleEntryMap2 = MapUtils.singleEntryMap(new EventParam("x-gid-device-type", getConfig().getDeviceType()));
                return ((IGidApi) this.apiHolder.getValue()).requestCaptchaRefresh(mapEntriesToMap3, mapSingleEntryMap2);
            default:
                // The argument passes through GidUtils.clearPhone before it is sent under the
                // phone key.
                String strClearPhone = GidUtils.INSTANCE.clearPhone(this.argument);
                return ((IGidApi) this.apiHolder.getValue()).checkPhone(MapUtils.singleEntryMap(new EventParam("phone", strClearPhone)));
        }
    }
}
