/*
 * Converts promocode API response objects into domain models through three static mappers. Each
 * copies scalar fields straight across and maps a nested part only when the response contains it,
 * otherwise passing null. Lists are mapped item by item in their original order, and a list that
 * is absent or ends up empty becomes null, so consumers never see an empty list. A few strings in
 * the payment form are turned from null into the empty string.
 */
package unnamed;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationConfirmationResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationResultResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusAdditionalInfoResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusButtonTextResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusPopupInfoResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeActivationStatusResultResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeAdvantageIconResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeInfoResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodePaymentFormResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeRejectionReasonResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeResultResponse;
import ru.renritec.multiplatform.shared.promocode.data.api.response.PromocodeTariffResponse;

public final class PromocodeResponseMapper {

    /**
     * Code, additional code and message pass through unchanged, null included; the confirmation is
     * built only when the response has one.
     */
    public static ActivationResult toActivationResult(PromocodeActivationResultResponse response) {
        Integer code = response.getCode();
        Integer additionalCode = response.getAdditionalCode();
        String msg = response.getMsg();
        PromocodeActivationConfirmationResponse confirmation = response.getConfirmation();
        ActivationConfirmation activationConfirmation = confirmation != null
                ? new ActivationConfirmation(confirmation.getConfirmationUrl(), confirmation.getConfirmationData())
                : null;
        return new ActivationResult(code, additionalCode, msg, activationConfirmation);
    }

    /**
     * Dereferences getResult without a check, so the response must carry a result.
     */
    public static ActivationStatus toActivationStatus(PromocodeActivationStatusResponse response) {
        PromocodeActivationStatusResultResponse result = response.getResult();
        String promocode = result.getPromocode();
        String message = result.getMessage();
        Integer activationStatus = result.getActivationStatus();
        PromocodeActivationStatusPopupInfoResponse popupInfo = result.getPopupInfo();
        ArrayList<ActivationStatusButtonText> buttonTextList = null;
        ActivationPopupInfo activationPopupInfo = null;
        if (popupInfo != null) {
            String title = popupInfo.getTitle();
            List<PromocodeActivationStatusAdditionalInfoResponse> additionalInfo = popupInfo.getAdditionalInfo();
            ArrayList<ActivationStatusAdditionalInfo> additionalInfoList;
            if (additionalInfo != null) {
                // collectionSizeOrDefault returns the list's size here, which is used as the
                // initial capacity.
                additionalInfoList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(additionalInfo, 10));
                for (PromocodeActivationStatusAdditionalInfoResponse item : additionalInfo) {
                    additionalInfoList.add(new ActivationStatusAdditionalInfo(item.getLogo(), item.getDescription()));
                }
                // An empty list is mapped to null.
                if (additionalInfoList.isEmpty()) {
                    additionalInfoList = null;
                }
            } else {
                additionalInfoList = null;
            }
            // Button texts follow the same rule as the additional info: buttonTextList stays null
            // unless the mapped list has at least one entry.
            List<PromocodeActivationStatusButtonTextResponse> buttonTexts = popupInfo.getButtonTexts();
            if (buttonTexts != null) {
                ArrayList<ActivationStatusButtonText> mappedButtonTexts =
                        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(buttonTexts, 10));
                for (PromocodeActivationStatusButtonTextResponse item : buttonTexts) {
                    mappedButtonTexts.add(new ActivationStatusButtonText(item.getDescription()));
                }
                if (!mappedButtonTexts.isEmpty()) {
                    buttonTextList = mappedButtonTexts;
                }
            }
            // Built whenever popupInfo exists, even if its title and both lists are null.
            activationPopupInfo = new ActivationPopupInfo(title, additionalInfoList, buttonTextList);
        }
        return new ActivationStatus(promocode, message, activationStatus, activationPopupInfo);
    }

    /**
     * The result must be non-null; promocodeInfo may be null, in which case promocode, type,
     * product code, tariff and payment form all become null.
     */
    public static PromocodeInfo toPromocodeInfo(PromocodeResponse response) {
        PromocodeResultResponse result = response.getResult();
        PromocodeInfoResponse promocodeInfo = result.getPromocodeInfo();
        String promocode = promocodeInfo != null ? promocodeInfo.getPromocode() : null;
        String type = promocodeInfo != null ? promocodeInfo.getType() : null;
        // First type whose value matches, ignoring case.
        PromocodeType promocodeType = null;
        // Linear scan over all entries; with no match promocodeType stays null. Example: type
        // "ABC" picks an entry whose value is "abc".
        for (Object entry : PromocodeType.ENTRIES) {
            if (StringExtensions.textEquals(((PromocodeType) entry).getValue(), type, true)) {
                promocodeType = (PromocodeType) entry;
                break;
            }
        }
        String productCode = promocodeInfo != null ? promocodeInfo.getProductCode() : null;
        PromocodeTariffResponse tariff;
        PromocodeTariff promocodeTariff;
        // The tariff is read inside the condition, so it is mapped only when both promocodeInfo
        // and its tariff are present.
        if (promocodeInfo != null && (tariff = promocodeInfo.getTariff()) != null) {
            promocodeTariff = new PromocodeTariff(tariff.getTariffCode(), tariff.getPaymentValue(), tariff.getDescriptionFull());
        } else {
            promocodeTariff = null;
        }
        PromocodePaymentFormResponse paymentForm;
        PaymentForm mappedPaymentForm;
        if (promocodeInfo != null && (paymentForm = promocodeInfo.getPaymentForm()) != null) {
            String descriptionPay = paymentForm.getDescriptionPay();
            String productName = paymentForm.getProductName();
            // Null product name becomes the empty string; description, logo, offer description,
            // personal data link and legal info block keep null.
            String productNameOrEmpty = productName == null ? "" : productName;
            String logo = paymentForm.getLogo();
            List<PromocodeAdvantageIconResponse> advantageIcons = paymentForm.getAdvantageIcons();
            ArrayList<AdvantageIcon> advantageIconList;
            if (advantageIcons != null) {
                advantageIconList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(advantageIcons, 10));
                for (PromocodeAdvantageIconResponse item : advantageIcons) {
                    // Sort values are copied as given; the icons are not reordered here.
                    advantageIconList.add(new AdvantageIcon(item.getSort(), item.getHeader(), item.getImageUrl()));
                }
                if (advantageIconList.isEmpty()) {
                    advantageIconList = null;
                }
            } else {
                advantageIconList = null;
            }
            String offerDescription = paymentForm.getOfferDescription();
            String linksUserAgreement = paymentForm.getLinksUserAgreement();
            // Null user agreement link becomes the empty string.
            String linksUserAgreementOrEmpty = linksUserAgreement == null ? "" : linksUserAgreement;
            String personalDataLink = paymentForm.getPersonalDataLink();
            String legalInfoBlock = paymentForm.getLegalInfoBlock();
            mappedPaymentForm = new PaymentForm(descriptionPay, productNameOrEmpty, logo, advantageIconList, offerDescription,
                    linksUserAgreementOrEmpty, personalDataLink, legalInfoBlock);
        } else {
            mappedPaymentForm = null;
        }
        // The rejection reason comes from the result rather than promocodeInfo, so it is mapped
        // even when promocodeInfo is absent.
        PromocodeRejectionReasonResponse rejectionReason = result.getRejectionReason();
        RejectionReason mappedRejectionReason = rejectionReason != null ? new RejectionReason(rejectionReason.getDescription()) : null;
        return new PromocodeInfo(promocode, promocodeType, productCode, promocodeTariff, mappedPaymentForm, mappedRejectionReason, null, 64);
    }
}
