/*
 * Passes the controller's items and IntroLambdas.itemAction to ab2.g1.
 */
package unnamed

suspend fun IntroController.introControllerContinuation() {
  ab2.g1(this.items, IntroLambdas.itemAction)
}
