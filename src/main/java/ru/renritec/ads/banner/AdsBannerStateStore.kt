package ru.renritec.ads.banner

import banner.BannerStore

/**
 * The app's store of HTML ad banners (written from its callers: the search screen hands it to the
 * suggestions adapter, the feed clears it).
 */
interface AdsBannerStateStore : BannerStore
