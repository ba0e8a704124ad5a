/*
 * Does nothing without a presenter. Otherwise it sends an auth "rejected" tracking event when the
 * password equals the enter_password string resource.
 */
package unnamed

import java.util.Locale

suspend fun AuthViewModelHolder.reportRejectedPassword(password: String) {
  val presenter = this.presenter
  if (presenter != null) {
    val viewModel = (presenter as AuthPresenter).host as AuthViewModel
    val resources = viewModel.resourceProvider.value as ResourceProvider
    if (password == resources.getString(R.string.enter_password)) {
      val analytics = viewModel.analytics()
      // The label is transliterated and then lowercased with Locale.ROOT, so its casing does not
      // depend on the device locale.
      val extras = TrackingEvent("event", "auth", "rejected",
          "vvedite_parol", CyrillicTransliterator.transliterate(password).lowercase(Locale.ROOT),
          emptyArray(), 1)
      analytics.track(extras)
    }
  }
}
