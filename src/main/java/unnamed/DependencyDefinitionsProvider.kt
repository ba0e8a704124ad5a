/*
 * Builds a fixed list of twenty-eight entries, one for each component class from FirstComponent
 * through TwentyEighthComponent. Each entry is what calling d on the scope returns for that class
 * with two null arguments.
 */
package unnamed

class DependencyDefinitionsProvider(private val scope: mbc) {

    suspend fun invoke(): List<RegisteredComponent> {
        // The calls run in the written order while the list is built, and the list keeps that
        // order. If any call throws, the exception propagates and no list is returned. Adding or
        // removing a component means editing this list, since nothing else here derives the set.
        // The list is read-only, and each class appears once.
        return listOf<RegisteredComponent>(
            this.scope.d(FirstComponent::class, null, null),
            this.scope.d(SecondComponent::class, null, null),
            this.scope.d(ThirdComponent::class, null, null),
            this.scope.d(FourthComponent::class, null, null),
            this.scope.d(FifthComponent::class, null, null),
            this.scope.d(SixthComponent::class, null, null),
            this.scope.d(SeventhComponent::class, null, null),
            this.scope.d(EighthComponent::class, null, null),
            this.scope.d(NinthComponent::class, null, null),
            this.scope.d(TenthComponent::class, null, null),
            this.scope.d(EleventhComponent::class, null, null),
            this.scope.d(TwelfthComponent::class, null, null),
            this.scope.d(ThirteenthComponent::class, null, null),
            this.scope.d(FourteenthComponent::class, null, null),
            this.scope.d(FifteenthComponent::class, null, null),
            this.scope.d(SixteenthComponent::class, null, null),
            this.scope.d(SeventeenthComponent::class, null, null),
            this.scope.d(EighteenthComponent::class, null, null),
            this.scope.d(NineteenthComponent::class, null, null),
            this.scope.d(TwentiethComponent::class, null, null),
            this.scope.d(TwentyFirstComponent::class, null, null),
            this.scope.d(TwentySecondComponent::class, null, null),
            this.scope.d(TwentyThirdComponent::class, null, null),
            this.scope.d(TwentyFourthComponent::class, null, null),
            this.scope.d(TwentyFifthComponent::class, null, null),
            this.scope.d(TwentySixthComponent::class, null, null),
            this.scope.d(TwentySeventhComponent::class, null, null),
            this.scope.d(TwentyEighthComponent::class, null, null)
        )
    }
}
