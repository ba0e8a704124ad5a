/*
 * Builds request flows for an authentication API. Each create method pairs its own coroutine block
 * with an error mapper and passes both to createFlow, which wraps them in a SafeRequestExecutor
 * inside a DelegatingHolder. Blocks receive this client, which gives them the multipassApi, token
 * storage, requestWithTimeLeft and sign. requestWithTimeLeft turns a 423 response whose body
 * carries timeLeft into an OtpInfo instead of a failure. sign rethrows the cause of a failed
 * signature computation.
 */
package unnamed

import retrofit2.HttpException

private typealias Flow = kotlinx.coroutines.flow.Flow<Any?>

class OAuthApiClient(
    val tokenStorage: TokenStorage,
    val gsonProvider: Provider3,
    val serviceProductInfoRuPass: CellInfoEncoder,
) : RequestFactory2 {
    // The API comes from a LazyHolder over an ApiInitializer that holds this client.
    private val _multipassApi = LazyHolder(ApiInitializer(this, 8.toByte()))
    internal val multipassApi: MultipassAuthApi by _multipassApi

    // Delegated holder behind deviceIdHelper, which only sign uses.
    private val _deviceIdHelper = InjectionHelper.inject(DeviceIdHelper::class.java, null, 6)
    private val deviceIdHelper: DeviceIdHelper by _deviceIdHelper

    fun createFlow(errorMapper: ErrorMapper, block: OneArgFunction): DelegatingHolder {
        // The executor also gets this client, so the block it runs can use the client's members.
        val executor = SafeRequestExecutor(errorMapper, block, this)
        return DelegatingHolder(executor)
    }

    override fun createForFlag(flag: Boolean): Flow {
        val coroutine = SetAgreedStateCoroutine(this, flag)
        // Shares the TypedHandler error mapper with createEmpty instead of a contact-based mapper.
        return createFlow(TypedHandler(18.toByte()), coroutine)
    }

    override fun createByName(contactInfo: ContactInfo, text: String): Flow {
        val coroutine = ChangePasswordCoroutine(this, contactInfo, text)
        return createFlow(RuPassErrorMapper2(contactInfo), coroutine)
    }

    override fun createWithCallback(contactInfo: ContactInfo, method: ContactMethod): Flow {
        val coroutineBlock = LoginOtpCoroutine(this, contactInfo, method)
        return createFlow(ContactErrorMapper(contactInfo), coroutineBlock)
    }

    override fun createWithHandler(contactInfo: ContactInfo, method: ContactMethod): Flow {
        val coroutineBlock = OtpMethodLoader(this, contactInfo, method)
        return createFlow(ContactErrorMapper2(contactInfo), coroutineBlock)
    }

    override fun createNamedWithHandler(contactInfo: ContactInfo, text: String, method: ContactMethod): Flow {
        // The contact reaches only the error mapper; the coroutine gets the text and method.
        val coroutineBlock = SendOtpCoroutine(this, text, method)
        return createFlow(ContactErrorMapper2(contactInfo), coroutineBlock)
    }

    override fun createEmpty(): Flow {
        val coroutineBlock = ClientRequestCollector(this, "CLIENT_ID_PLACEHOLDER")
        return createFlow(TypedHandler(18.toByte()), coroutineBlock)
    }

    override fun createNamed(contactInfo: ContactInfo, text: String): Flow {
        val coroutineBlock = LoginAction(this, contactInfo, text)
        return createFlow(RuPassErrorMapper(contactInfo), coroutineBlock)
    }

    override fun createFromString(text: String): Flow {
        // Sends the given text together with the fixed "device_code" value; failures go through
        // HttpErrorMapper.
        val coroutineBlock = DeviceTokenRequest(this, "device_code", "CLIENT_ID_PLACEHOLDER", text)
        return createFlow(HttpErrorMapper(), coroutineBlock)
    }

    override fun createFromSource(contactInfo: ContactInfo): Flow {
        val coroutineBlock = LoginRequestHandler(this, contactInfo)
        return createFlow(ContactInfoMapper(contactInfo), coroutineBlock)
    }

    override fun createWithTwoStrings(contactInfo: ContactInfo, text: String, text2: String): Flow {
        // The contact reaches only the error mapper; both strings go to SubmitOtpCoroutine.
        val coroutineBlock = SubmitOtpCoroutine(this, text, text2)
        return createFlow(ContactErrorMapper2(contactInfo), coroutineBlock)
    }

    suspend fun requestWithTimeLeft(block: OneArgFunction): OtpInfo {
        return try {
            block()
        } catch (e: HttpException) {
            // при коде 423 оставшееся время берётся из тела ошибки
            if (e.code() == 423) {
                val body = parseErrorBody(e)
                val time = body?.timeLeft
                // Example: a 423 whose body has timeLeft 30 yields OtpInfo(1, 30). A 423 without
                // timeLeft, or any other code, rethrows the original exception.
                if (time != null) {
                    OtpInfo(1, time)
                } else {
                    throw e
                }
            } else {
                throw e
            }
        }
    }

    fun parseErrorBody(e: HttpException): ErrorBodyResponse? {
        val g = gsonProvider() as ResourceParser
        // The !! throws NullPointerException when the exception has no response; a missing error
        // body passes null to the parser.
        return g.parse(e.response()!!.errorBody()?.string(), TypeRef<ErrorBodyResponse>(ErrorBodyResponse::class.java))
    }

    suspend fun sign(): String {
        try {
            return deviceIdHelper.computeSignature()
        } catch (e: Throwable) {
            // Callers see the underlying cause when there is one, otherwise the caught exception
            // itself.
            throw e.cause ?: e
        }
    }
}
