/*
 * Declares the backend calls for user info, scoring, and issuing, refreshing and revoking tokens.
 */
package ru.ralveto.sdk.datalayer

import ru.ralveto.sdk.objects.OpenAuthToken
import ru.ralveto.sdk.objects.ScoreInfo
import ru.ralveto.sdk.objects.UserInfo
import unnamed.Serializer2

interface IBackendApi {

  /**
   * Every default body throws NotImplementedError, so calling a method that an implementation
   * doesn't override fails at runtime.
   */
  fun requestUserInfo(accessToken: String, params: Map<String, String>): UserInfo = TODO("Not yet implemented")

  fun score(params: Map<String, String>): ScoreInfo = TODO("Not yet implemented")

  @Serializer2
  fun oauth2Code(params: Map<String, String>): OpenAuthToken = TODO("Not yet implemented")

  fun authOtp(params: Map<String, Any>, headers: Map<String, String>): OpenAuthToken = TODO("Not yet implemented")

  fun authCode(params: Map<String, String>): OpenAuthToken = TODO("Not yet implemented")

  fun refresh(params: Map<String, String>): OpenAuthToken = TODO("Not yet implemented")

  fun revoke(params: Map<String, String>): Boolean = TODO("Not yet implemented")
}
