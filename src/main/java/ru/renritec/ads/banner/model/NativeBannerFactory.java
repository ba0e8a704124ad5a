/*
 * Turns an ad event into the data for a native banner, or null when it can't be shown.
 * createNativeBanner parses the event content into NativeAdContent, picks the type-3 image whose
 * size is closest to the target, and takes the first type-1 asset for the icon URL. It checks that
 * the image URL, title and text are present, and builds the control text from the title and erid
 * and an optional action line. Decode failures are reported to Sentry2 and as DecodeFailedEvent;
 * invalid content is reported as InvalidContentEvent.
 */
package ru.renritec.ads.banner.model;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AdAction;
import unnamed.AdsBannerConfig;
import unnamed.BannerEvent;
import unnamed.BannerResult2;
import unnamed.DecodeFailedEvent;
import unnamed.FailureResult;
import unnamed.ImageAsset2;
import unnamed.InvalidContentEvent;
import unnamed.ItemHolderInfo;
import unnamed.NativeAdContent;
import unnamed.ResourceParser;
import unnamed.ResourceProvider;
import unnamed.ResultWrapper2;
import unnamed.Sentry2;
import unnamed.StringChecks;
import unnamed.TypeDescriptor;

public abstract class NativeBannerFactory {

    /**
     * Builds an ad request config from the category and the holder's id and position.
     */
    public static final AdsBannerConfig createAdRequest(ItemHolderInfo itemHolderInfo, String category) {
        return new AdsBannerConfig(category, itemHolderInfo.id, itemHolderInfo.position);
    }

    /**
     * Note the parameter order: targetHeight comes before targetWidth.
     */
    public static final BannerResult2 createNativeBanner(BannerEvent bannerEvent, ResourceParser resourceParser, ResourceProvider resourceProvider, String category, int targetHeight, int targetWidth) {
        Object closest;
        Object iconCandidate;
        String imageUrl;
        String iconUrl;
        String adTitle;
        String shortText;
        String controlText;
        String titleToCheck;
        String textToCheck;
        String buttonText;
        String advertiser;
        String details;
        String actionInfo = null;
        Object decodeResult;
        try {
            // The cast sits inside the try, so a parse result of the wrong type is also caught as
            // a failure.
            decodeResult = (NativeAdContent) resourceParser.parse(bannerEvent.getContent(), new TypeDescriptor<>(NativeAdContent.class));
        } catch (Throwable e) {
            decodeResult = new FailureResult(e);
        }

        // Any Throwable from parsing becomes a FailureResult; its exception is reported once, and
        // the failure is then turned into null below, which ends the method.
        Throwable exception = ResultWrapper2.exceptionOrNull(decodeResult);
        if (exception != null) {
            Sentry2 sentry2 = Sentry2.INSTANCE;
            String errorMessage = "Failed to decode ad asset " + exception.getCause() + " - " + exception.getMessage();
            sentry2.report(new AdsNativeBannerException(errorMessage, exception));
            bannerEvent.reportEvent(DecodeFailedEvent.INSTANCE);
        }
        Object decodedContent = decodeResult;
        if (decodeResult instanceof FailureResult) {
            decodedContent = null;
        }
        NativeAdContent adContent = (NativeAdContent) decodedContent;
        if (adContent == null) {
            return null;
        }

        // Main images (type 3) with a known positive size
        ArrayList sortedList = new ArrayList();
        for (Object element : (Iterable) adContent.getAssets()) {
            Integer type = ((ImageAsset2) element).getType();
            if (type != null && type.intValue() == 3) {
                sortedList.add(element);
            }
        }
        // Only images with a positive width and height are kept, so the 0 fallbacks in the size
        // loop below are never reached for these assets.
        ArrayList filterNotNull = new ArrayList();
        for (Object element2 : sortedList) {
            ImageAsset2 imageAsset = (ImageAsset2) element2;
            if (imageAsset.getWidth() != null && imageAsset.getHeight() != null && imageAsset.getWidth().intValue() > 0 && imageAsset.getHeight().intValue() > 0) {
                filterNotNull.add(element2);
            }
        }
        // Pick the image whose size is closest to the requested one
        Iterator iterator = filterNotNull.iterator();
        if (!iterator.hasNext()) {
            closest = null;
        } else {
            closest = iterator.next();
            if (iterator.hasNext()) {
                ImageAsset2 firstAsset = (ImageAsset2) closest;
                Integer firstWidth = firstAsset.getWidth();
                int width;
                if (firstWidth != null) {
                    width = firstWidth.intValue();
                } else {
                    width = 0;
                }
                Integer firstHeight = firstAsset.getHeight();
                int height;
                if (firstHeight != null) {
                    height = firstHeight.intValue();
                } else {
                    height = 0;
                }
                // Distance is the sum of the width and height differences. With a 300x250 target,
                // a 320x240 image scores 20+10=30 and a 600x500 image scores 300+250=550, so
                // 320x240 is chosen.
                int bestDistance = Math.abs(width - targetWidth) + Math.abs(height - targetHeight);
                while (iterator.hasNext()) {
                    Object candidate = iterator.next();
                    ImageAsset2 candidateAsset = (ImageAsset2) candidate;
                    Integer candidateWidthValue = candidateAsset.getWidth();
                    int candidateWidth;
                    if (candidateWidthValue != null) {
                        candidateWidth = candidateWidthValue.intValue();
                    } else {
                        candidateWidth = 0;
                    }
                    Integer candidateHeightValue = candidateAsset.getHeight();
                    int candidateHeight;
                    if (candidateHeightValue != null) {
                        candidateHeight = candidateHeightValue.intValue();
                    } else {
                        candidateHeight = 0;
                    }
                    int distance = Math.abs(candidateWidth - targetWidth) + Math.abs(candidateHeight - targetHeight);
                    // The comparison is strict, so when two images tie, the earlier one is kept.
                    // With no candidates, closest stays null and so does imageUrl.
                    if (bestDistance > distance) {
                        closest = candidate;
                        bestDistance = distance;
                    }
                }
            }
        }
        ImageAsset2 closestAsset = (ImageAsset2) closest;
        if (closestAsset != null) {
            imageUrl = closestAsset.getUrl();
        } else {
            imageUrl = null;
        }
        // First asset of type 1
        Iterator iconIterator = ((Iterable) adContent.getAssets()).iterator();
        while (true) {
            if (!iconIterator.hasNext()) {
                iconCandidate = null;
                break;
            }
            iconCandidate = iconIterator.next();

            Integer iconType = ((ImageAsset2) iconCandidate).getType();
            if (iconType != null && iconType.intValue() == 1) {
                break;
            }
        }
        ImageAsset2 iconAsset = (ImageAsset2) iconCandidate;
        if (iconAsset != null) {
            iconUrl = iconAsset.getUrl();
        } else {
            iconUrl = null;
        }

        // The banner needs a non-blank image URL, title and text; if any is missing, an
        // InvalidContentEvent is reported and null is returned. The short text falls back to the
        // full text.
        if (imageUrl != null && !StringChecks.isBlank(imageUrl) && (titleToCheck = adContent.getTitle()) != null && !StringChecks.isBlank(titleToCheck) && (textToCheck = adContent.getText()) != null && !StringChecks.isBlank(textToCheck)) {
            adTitle = adContent.getTitle();
            shortText = adContent.getShortText();
            if (shortText == null) {
                shortText = adContent.getText();
            }
        } else {
            bannerEvent.reportEvent(InvalidContentEvent.INSTANCE);
            return null;
        }

        String title = bannerEvent.getTitle();
        String erid = bannerEvent.getErid();
        // Without a non-blank erid, the control text is the event title alone; otherwise the title
        // and erid are formatted together through text_banner_title_and_erid.
        if (erid == null || StringChecks.isBlank(erid)) {
            controlText = title;
        } else {
            controlText = resourceProvider.getString(R.string.text_banner_title_and_erid, title, erid);
        }

        AdAction adAction = bannerEvent.getAction();

        // The action line is built only when the action exists and its button text, advertiser and
        // details are all non-empty. The check is on length, so whitespace-only strings pass;
        // otherwise actionInfo stays null.
        if (adAction != null && (buttonText = adAction.buttonText) != null && buttonText.length() != 0 && (advertiser = adAction.advertiser) != null && advertiser.length() != 0 && (details = adAction.details) != null && details.length() != 0) {
            actionInfo = resourceProvider.getString(R.string.text_banner_button_and_info, buttonText, advertiser, details);
        }

        String adText = adContent.getText();
        // The full text is passed as well as the short text, which may equal it after the fallback
        // above.
        return new BannerResult2(category, adTitle, imageUrl, iconUrl, shortText, controlText, actionInfo, adText);
    }
}
