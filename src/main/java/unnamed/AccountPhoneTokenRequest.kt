package unnamed

import java.io.IOException
import org.json.JSONException
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.datalayer.IGidApi
import ru.ralveto.sdk.objects.OpenAuthToken

/**
 * A null token, a null or blank field, or a null isExpired all drop the account. The scope must
 * contain anchor_validate, matched case-sensitively.
 */
class AccountPhoneTokenRequest : AbstractRequest() {

    init {
        // Touches the service locator so that it is initialized
        GidServiceLocator
    }

    /** Хранилище аутентификационных данных */
    private val accountStorage: IAccountStorage by lazy(ServiceFactory.ACCOUNT_STORAGE_ALT2)

    /** API для общения с сервером ГидИД */
    private val gidApi: IGidApi by lazy(ServiceFactory.GID_API_ALT3)

    /**
     * Получить Map [<String номер телефона, OpenAuthToken>]
     *
     * @return Map [<String номер телефона, OpenAuthToken>]
     */
    @Throws(IOException::class, JSONException::class)
    override fun execute(): Map<String, OpenAuthToken> = accountStorage
        .getAccounts()
        .mapNotNull { account ->
            accountStorage.getToken(account.name)
                // Исключить свой аккаунт
                .run { takeIf { account.name != config.clientId } }
                // Исключить аккаунт, если там невалидные токены или нужные scope отсутствуют
                .run { takeUnless { it?.idToken?.isBlank() != false } }
                .run { takeUnless { it?.accessToken?.isBlank() != false } }
                .run { takeUnless { it?.refreshToken?.isBlank() != false } }
                .run { takeUnless { it?.isExpired != false } }
                .run { takeIf { it?.scope?.contains("anchor_validate", false) == true } }
                // Запрос номера телефона по токену
                ?.let {
                    // Each token that passes costs one user-info request. A repeated phone keeps
                    // its first position in the LinkedHashMap but takes the later token.
                    gidApi.requestUserInfo(accessToken = it.accessToken).phone to it
                }
        }
        .toMap(LinkedHashMap())
}
