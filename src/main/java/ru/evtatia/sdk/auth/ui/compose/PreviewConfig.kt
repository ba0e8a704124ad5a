/*
 * Builds fixed sample data with placeholder values, such as empty ids and a host named "host": two
 * RemoteConfig text sets, two Config values that wrap them, account lists, a user account, an
 * application with scopes and a color palette. Everything is a top-level val, initialized once and
 * shared by every caller that reads it. previewConfigWebbankir and previewConfigDefault differ
 * only in process type, product type and which remote config they carry. webbankirPalette replaces
 * only the theme colors of the light set and passes the dark set through unchanged.
 */
package ru.evtatia.sdk.auth.ui.compose

import android.graphics.Color as AndroidColor
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import colorutils.deriveColor
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.model.AvatarInfo
import ru.evtatia.sdk.auth.api.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.api.account.model.EmailInfo
import ru.evtatia.sdk.auth.api.account.model.Language
import ru.evtatia.sdk.auth.api.account.model.LanguageInfo
import ru.evtatia.sdk.auth.api.account.model.PasswordInfo
import ru.evtatia.sdk.auth.api.account.model.PhoneInfo
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.Scope
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.ColorPalette
import ru.evtatia.sdk.guiCompose.theme.ThemeColors
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.colors.BorderStateColors
import ru.evtatia.sdk.guiCompose.theme.colors.PrimaryStateColors

val remoteConfigWebbankir: RemoteConfig = RemoteConfig(
    approveTermsText = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href=\"https://^1/legal\"> со всеми юридическими условиями ExamplePay </a> и <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк EXAMPLECARD» </a>",
    approveTermsTextPattern = "Нажимая кнопку, я подтверждаю осведомлённость и согласие <a href=\"https://^1/legal\"> со всеми юридическими условиями ExamplePay </a> и <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк EXAMPLECARD» </a>",
    enrollmentButtonTitle = "Введите код \nиз письма",
    titleConfirmationEnrollment = "Это необходимо, чтобы открыть кошелёк ExamplePay и выпустить карту EXAMPLECARD — у них единый баланс",
    subTitleConfirmationEnrollment = "Код из письма",
    licenceTermsTitle = "Даю <a href=\"https://%s/page?id=524358\"> согласие на получение</a> рекламных писем и специальных предложений",
    licenseTermsAgreementWarningMessage = "Другая почта",
    phoneNumberBindingTypeTitle = "Для карты нужен кошелёк ExamplePay",
    phoneNumberBindingTypeDescription = "Чтобы получить карту EXAMPLECARD, войдите в свой кошелёк или создайте новый. " +
        "У кошелька и карты будет единый баланс.",
    binding3DSText = "Для привязанного кошелька будут действовать <a href=\"https://%s/page?id=522990\"> правила использования сервиса «Электронный кошелёк EXAMPLECARD» </a>",
    enrollmentPasswordTitle = "Введите пароль от\u00A0ExamplePay",
    startCreateSuccessTitle = "Карта EXAMPLECARD и\u00A0кошелёк ExamplePay",
    startCreateSuccessDescription = "Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк ExamplePay или использовать существующий — он будет привязан к сервису «<a href=\"https://${baseHost}/page?id=522990\">Электронный кошелёк EXAMPLECARD</a>». " +
        "Для этого вы даёте согласие на передачу данных между EXAMPLECARD и ExamplePay — <a href=\"https://${baseHost}/page?id=523600\"> подробнее про данные </a> <br><br> " +
        "Продолжая, вы соглашаетесь с условиями обработки персональных данных из <a href=\"https://${baseHost}/page?id=527708\"> Политики конфиденциальности </a>",
    startCreateSuccessButton = "Дальше",
)

/**
 * Sets only the two terms texts, both empty, so every other RemoteConfig parameter takes its
 * declared default.
 */
val remoteConfigDefault: RemoteConfig = RemoteConfig(
    approveTermsText = "",
    approveTermsTextPattern = "",
)

/**
 * Describes an enrollment flow with the WEBBANKIR product; the client id, login and suggestions
 * are empty strings, and the accounts list is empty.
 */
val previewConfigWebbankir = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.ENROLLMENT,
    productType = Config.ProductType.WEBBANKIR,
    hostAddress = "host",
    login = "",
    emailSuggestion = "",
    countryCodeSuggestion = "",
    remoteConfig = remoteConfigWebbankir,
    accounts = emptyList(),
)

/**
 * Matches previewConfigWebbankir except for the REGISTRATION process, the DEFAULT product and the
 * near-empty remote config.
 */
val previewConfigDefault = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    processType = Config.ProcessType.REGISTRATION,
    productType = Config.ProductType.DEFAULT,
    hostAddress = "host",
    login = "",
    emailSuggestion = "",
    countryCodeSuggestion = "",
    remoteConfig = remoteConfigDefault,
    accounts = emptyList(),
)

/**
 * Two accounts, each with an avatar URL, a null fourth argument and two WALLET services with empty
 * titles.
 */
val accounts = listOf(
    Account(
        "uid1", "test1@gmail.com", "https://random.imagecdn.app/200/200", null,
        listOf(
            Service(type = ServiceType.WALLET, title = "", icon = "https://random.imagecdn.app/100/100"),
            Service(type = ServiceType.WALLET, title = "", icon = "https://random.imagecdn.app/100/100"),
        )
    ),
    Account(
        "uid2", "test2@gmail.com", "https://random.imagecdn.app/200/200", null,
        listOf(
            Service(type = ServiceType.WALLET, title = "", icon = "https://random.imagecdn.app/100/100"),
            Service(type = ServiceType.WALLET, title = "", icon = "https://random.imagecdn.app/100/100"),
        )
    ),
)

/**
 * Ten accounts with no services; only the first has an avatar URL, so the other nine cover the
 * null-avatar case.
 */
val accountsMax = listOf(
    Account("uid1", "test1@gmail.com", "https://random.imagecdn.app/200/200", null, emptyList()),
    Account("uid2", "test2@gmail.com", null, null, emptyList()),
    Account("uid3", "test3@gmail.com", null, null, emptyList()),
    Account("uid4", "test4@gmail.com", null, null, emptyList()),
    Account("uid5", "test5@gmail.com", null, null, emptyList()),
    Account("uid6", "test6@gmail.com", null, null, emptyList()),
    Account("uid7", "test7@gmail.com", null, null, emptyList()),
    Account("uid8", "test8@gmail.com", null, null, emptyList()),
    Account("uid9", "test9@gmail.com", null, null, emptyList()),
    Account("uid10", "test10@gmail.com", null, null, emptyList()),
)

/**
 * Every info is marked verified, and the trailing positional emptyList fills the constructor
 * parameter that follows services.
 */
val userAccount = UserAccount(
    uid = "uid",
    email = EmailInfo(value = "email title", verified = true),
    phone = PhoneInfo(value = "phone title", verified = true),
    displayName = DisplayNameInfo(value = "displayName title", verified = true),
    password = PasswordInfo(verified = true),
    avatar = AvatarInfo(value = "https://random.imagecdn.app/200/200"),
    language = LanguageInfo(language = Language.RU, verified = true),
    services = listOf(
        Service(
            type = ServiceType.WALLET,
            title = "service title",
            icon = "http://service.example/logo"
        )
    ),
    emptyList()
)

/**
 * Two scopes with two titles each, so both the list of scopes and each scope's list of titles have
 * more than one entry.
 */
val applicationInfo = ApplicationInfo(
    title = "title1",
    scopes = listOf(
        Scope(
            id = "id1",
            titles = listOf("title11", "title12")
        ),
        Scope(
            id = "id2",
            titles = listOf("title21", "title22")
        )
    )
)

/**
 * Built inside run, so the intermediate colors stay local and only the resulting ColorPalette is
 * exposed.
 */
val webbankirPalette: ColorPalette = run {
    val baseColors = YooColors.light
    // Color(Long) reads each literal as a 32-bit ARGB value, with alpha in the top byte.
    val primary = Color(4294890266)
    val primaryLight = Color(4294440951)
    val onPrimary = Color(4294967295)
    val primaryPressed = Color(4294890266)
    val primaryStateColors = PrimaryStateColors(
        color = Color(4294890266),
        pressed = Color(4280099889),
        disabled = Color(4280099889),
        loading = Color(4283273955)
    )
    val borderStateColors = BorderStateColors(
        default = Color(4294890266),
        pressed = Color(4283273955),
        disabled = Color(4280099889),
        loading = Color(4280099889)
    )
    // The result of deriveColor is passed as the second ThemeColors argument.
    val derivedPrimary = deriveColor(primary)
    // Keeps the hue of primary at 15% opacity.
    val translucentPrimary = primary.copy(alpha = 0.15f)
    // Less saturated and brighter variant of the primary color
    val hsv = FloatArray(3)
    // colorToHSV needs an ARGB Int, hence toArgb; afterwards hsv holds hue, saturation and value
    // in that order.
    AndroidColor.colorToHSV(primary.toArgb(), hsv)
    // Scaling saturation by 0.6 and value by 1.15 turns, for example, saturation 0.5 and value 0.8
    // into 0.3 and 0.92, with the hue unchanged.
    hsv[1] *= 0.6f
    hsv[2] *= 1.15f
    // The single-argument HSVToColor returns a fully opaque color, so mutedPrimary has no
    // transparency.
    val mutedPrimary = Color(AndroidColor.HSVToColor(hsv))
    // ThemeColors is filled by position, so the argument order must match its constructor. Only
    // the light set's theme is replaced; YooColors.dark is passed as is.
    ColorPalette(
        baseColors.copy(
            theme = ThemeColors(
                primary,
                derivedPrimary,
                translucentPrimary,
                primaryLight,
                onPrimary,
                mutedPrimary,
                primaryPressed,
                primaryStateColors,
                borderStateColors
            )
        ),
        YooColors.dark
    )
}
