/*
 * Applies a parameter's own transform to its request and returns the result.
 */
package unnamed

internal class TransformLambda2 {
    suspend operator fun invoke(analyticsParam: AnalyticsParam<Any?>): Any? =
        analyticsParam.transform(analyticsParam.request)
}
