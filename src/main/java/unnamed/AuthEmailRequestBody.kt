package unnamed

/**
 * Тело запроса для авторизации по email
 *
 * @property email Email пользователя
 * @property password Пароль пользователя
 * @property captcha Токен для прохождения каптчи
 */
public data class AuthEmailRequestBody(
    @JsonName("email")
    public val email: String,
    @JsonName("password")
    public val password: String,
    @JsonName("captcha")
    public val captcha: String?,
)
