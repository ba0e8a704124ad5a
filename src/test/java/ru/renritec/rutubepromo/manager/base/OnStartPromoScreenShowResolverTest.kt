/*
 * Checks when OnStartPromoScreenShowResolver says a promo should show, judged by splash type, run
 * count, version and the update flag. It also checks that the resolver's show-once flag turns off
 * after onScreenShowed.
 */
package ru.renritec.rutubepromo.manager.base

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.renritec.rutubepromo.api.PromoInfoConfig

/** A feature promo shows after an update once its config changed; an update promo while its version is newer; shown once. */
class OnStartPromoScreenShowResolverTest {

    @Test
    fun promoRules() {
        val resolver = OnStartPromoScreenShowResolver()
        val feature = PromoInfoConfig(splashType = "feature", title = "Voice search")

        assertTrue(resolver.isNewFeatureNeedToShow(feature, "", appRunCount = 3, actualVersion = 10, isAppUpdated = true))
        // A saved value equal to the config's toString marks this config as already seen, so the
        // promo is not shown again.
        assertFalse(resolver.isNewFeatureNeedToShow(feature, feature.toString(), 3, 10, true))
        // A single app run blocks the feature promo even right after an update.
        assertFalse(resolver.isNewFeatureNeedToShow(feature, "", appRunCount = 1, actualVersion = 10, isAppUpdated = true))

        val update = PromoInfoConfig(splashType = "update", versionCode = "12")
        // An update promo with versionCode 12 shows while the actual version is 11 and stops once
        // the version is 12, with the update flag false both times.
        assertTrue(resolver.isNewFeatureNeedToShow(update, "", 1, actualVersion = 11, isAppUpdated = false))
        assertFalse(resolver.isNewFeatureNeedToShow(update, "", 1, actualVersion = 12, isAppUpdated = false))

        // A fresh resolver reports the promo as needed, and onScreenShowed clears that for the
        // same instance.
        assertTrue(resolver.isNeedToShowPromoScreen())
        resolver.onScreenShowed()
        assertFalse(resolver.isNeedToShowPromoScreen())
    }
}
