/*
 * Chooses which feed item to build for result according to calculatedStyle, running to completion
 * on first entry without suspending. Every branch takes its card style from
 * calculatedStyle.withoutFilters(), falling back to ResourceKinds.defaultStyle when that is null,
 * and uses result.innerProduct when it is positive, else the constructor's innerProd. The when
 * builds an ImageResourceItem when calculatedStyle equals ResourceKinds.defaultStyle and a
 * ResourceFeedItem for any other style.
 */
package unnamed

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

class StyledResultMapper(
    private val calculatedStyle: ResourceItem,
    private val loader: InlineSourceLoader,
    private val result: RtResourceResult,
    private val innerProd: Int?,
    completion: rw2?,
) : k1e(2, completion), bg5 {
    private var label = 0

    override fun create(value: Any?, completion: rw2): rw2 {
        return StyledResultMapper(calculatedStyle, loader, result, innerProd, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as j13?, completion as rw2) as StyledResultMapper).invokeSuspend(zff.a)
    }

    override fun invokeSuspend(input: Any?): Any? {
        if (label == 0) {
            is1.L(input)
            return when (this.calculatedStyle) {
                ResourceKinds.defaultStyle -> {
                    // A null originType is replaced before it is passed to ImageResourceItem.
                    var originType = this.result.originType
                    if (originType == null) {
                        originType = ""
                    }

                    val feedSource: RtFeedSource = this.loader.feedSource
                    var singleCardStyle = calculatedStyle.withoutFilters()
                    if (singleCardStyle == null) singleCardStyle = ResourceKinds.defaultStyle

                    // Example: result.innerProduct 5 gives 5; 0 or a negative value falls back to
                    // the innerProd passed in, which may be null.
                    val innerProd = if (this.result.innerProduct > 0) this.result.innerProduct else this.innerProd

                    ImageResourceItem(originType, this.result, feedSource, singleCardStyle, this.loader, innerProd)
                }
                ResourceKinds.defaultStyle -> {
                    var typ = this.result.originType
                    if (typ == null) {
                        typ = ""
                    }

                    var singleCardStyle = calculatedStyle.withoutFilters()
                    if (singleCardStyle == null) singleCardStyle = ResourceKinds.defaultStyle

                    val innerProd = if (this.result.innerProduct > 0) this.result.innerProduct else this.innerProd

                    PlainResourceItem(typ, this.result, this.loader.feedSource, singleCardStyle, this.loader, innerProd)
                }
                ResourceKinds.defaultStyle -> {
                    val result = this.result.copy(upcomingScheduleItems = this.result.takeUpcomingScheduleItems())

                    var singleCardStyle = calculatedStyle.withoutFilters()
                    if (singleCardStyle == null) singleCardStyle = ResourceKinds.defaultStyle

                    val innerProd = if (this.result.innerProduct > 0) this.result.innerProduct else this.innerProd

                    ScheduledResourceItem(result, this.loader.feedSource, singleCardStyle, this.loader, innerProd)
                }
                else -> {
                    // For any other style the item also gets a preview picture URL and a content
                    // model.
                    var singleCardStyle = calculatedStyle.withoutFilters()
                    if (singleCardStyle == null) singleCardStyle = ResourceKinds.defaultStyle

                    val innerProd = if (this.result.innerProduct > 0) this.result.innerProduct else this.innerProd

                    // pictureUrl is read through a nullable object, so a missing object passes
                    // null to withSizeParam.
                    val cardPreviewImageUrl = withSizeParam(this.result.`object`?.pictureUrl, false)

                    // With autoPlay the content model is a VideoCardState, otherwise a
                    // ComputableFeedItemModel over the same result, feed source and provider; both
                    // read loader.lazyLoader.value, which must be a ResourceProvider or the cast
                    // throws.
                    val cuVar = if (this.loader.autoPlay) {
                        VideoCardState(this.result, this.loader.feedSource, this.loader.lazyLoader.value as ResourceProvider)
                    } else {
                        ComputableFeedItemModel(
                            ModelInput(
                                this.result, this.loader.feedSource,
                                this.loader.lazyLoader.value as ResourceProvider
                            )
                        )
                    }
                    ResourceFeedItem(this.result, this.loader.feedSource, singleCardStyle, this.loader, innerProd, cuVar, cardPreviewImageUrl)
                }
            }
        }
        // Reached only when label is not 0, a resume that this non-suspending body never requests.
        Failures.fail("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
