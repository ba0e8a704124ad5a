/*
 * Declares the identity service calls: phone check, client config, QR sign-in, OTP registration
 * and login, captcha refresh, scoring, user info, consent scopes and branding. Most take a
 * parameter map, several also take a header map, and they return parsed response objects;
 * requestQRAuthStatus returns a raw String instead.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.Branding
import ru.ralveto.sdk.objects.CaptchaInfo
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.LoginOtpInfo
import ru.ralveto.sdk.objects.PhoneInfo
import ru.ralveto.sdk.objects.QrInfo
import ru.ralveto.sdk.objects.RegistrationOtpInfo
import ru.ralveto.sdk.objects.SignInOtpInfo
import ru.ralveto.sdk.objects.UserInfo

interface IGidApi {

  public fun checkPhone(params: Map<String, String>): PhoneInfo

  @Suppress("unused")
  public fun config(params: Map<String, String>): GidClientConfig

  public fun publicConfig(params: Map<String, String>): GidClientConfig

  public fun requestQRAuthStatus(params: Map<String, String>, headers: Map<String, String>): String

  public fun requestQRLink(params: Map<String, String>, headers: Map<String, String>): QrInfo

  fun requestRegistrationOtp(params: Map<String, String>, headers: Map<String, String>): RegistrationOtpInfo

  public fun requestCaptchaRefresh(params: Map<String, String>, headers: Map<String, String>): CaptchaInfo

  public fun requestSignIn(params: Map<String, String>, headers: Map<String, String>): SignInOtpInfo

  fun requestLoginOtp(params: Map<String, String>, headers: Map<String, String>): LoginOtpInfo

  public fun requestScore(params: Map<String, String>, headers: Map<String, String>): CaptchaInfo

  /**
   * Takes only the access token, unlike the parameter-map style of the other methods.
   */
  public fun requestUserInfo(accessToken: String): UserInfo

  public fun requestConsentDetails(params: Map<String, String>): GidConsentScopes

  public fun requestBranding(params: Map<String, String>): Branding

  public fun requestPublicBranding(params: Map<String, String>): Branding

  public fun requestPublicConsentDetails(params: Map<String, String>): GidConsentScopes

}
