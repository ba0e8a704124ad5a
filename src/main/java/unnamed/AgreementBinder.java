/*
 * Builds the legal-text links under a view. The constructor reads Branding to decide whether a
 * partner agreement block and a partner personal-data consent can be shown, finds the two
 * TextViews and picks the link colors. bindLinks then fills both views from those fields, so it
 * can run any time after construction. For each text, buildLinkText loads a styled string resource
 * and lays a LinkClickableSpan over each Annotation whose value matches a key from a LinkSpec.
 * Each view gets LinkMovementMethod so the clickable spans in it react to touches.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import ru.ralveto.sdk.businesslayer.LinksUriFactory;
import ru.ralveto.sdk.objects.Branding;
import ru.ralveto.sdk.objects.GidCustomColors;
import ru.ralveto.sdk.presentationlayer.CustomTheme;
import kotlin.collections.ArraysKt;

public final class AgreementBinder {
   public final Context context;
   public final Branding branding;
   public final boolean hasFullAgreement;
   public final boolean hasPersonalConsent;
   public final TextView agreementTextView;
   public final TextView consentTextView;
   public final int linkColor;
   public final int linkColorPressed;

   public AgreementBinder(View view, Context context, Branding branding, GidCustomColors gidCustomColors, CustomTheme customTheme) {
      this.context = context;
      this.branding = branding;
      boolean extendAgreement = branding.getExtendAgreement();
      String personalDataPolicy;
      String userAgreement;
      String legalEntity;
      // The partner agreement block needs a policy, a user agreement and a legal entity
      this.hasFullAgreement = extendAgreement
            && (personalDataPolicy = branding.getPersonalDataPolicy()) != null && personalDataPolicy.length() != 0
            && (userAgreement = branding.getUserAgreement()) != null && userAgreement.length() != 0
            && (legalEntity = branding.getLegalEntity()) != null && legalEntity.length() != 0;
      // Consent is decided apart from the full agreement: it needs the personal data agreement and
      // the legal entity but not the policy or user agreement, so either flag can be true without
      // the other.
      boolean personalConsent = false;
      if (branding.getExtendAgreement()) {
         String personalDataAgreement = branding.getPersonalDataAgreement();
         if (personalDataAgreement != null && personalDataAgreement.length() != 0) {
            String consentLegalEntity = branding.getLegalEntity();
            if (consentLegalEntity != null && consentLegalEntity.length() != 0) {
               personalConsent = true;
            }
         }
      }

      this.hasPersonalConsent = personalConsent;
      this.agreementTextView = (TextView)view.findViewById(2131427536);
      this.consentTextView = (TextView)view.findViewById(2131427537);
      int color;
      // Theme colors are used only when both the custom colors object and the theme are given; the
      // custom colors object is only null-checked and its contents are not read here.
      if (gidCustomColors != null && customTheme != null) {
         color = customTheme.getAgreementLinkCustomColor();
      } else {
         color = context.getColor(2131100080);
      }

      this.linkColor = color;
      if (gidCustomColors != null && customTheme != null) {
         color = customTheme.getAgreementLinkCustomColorPressed();
      } else {
         color = context.getColor(2131100081);
      }

      this.linkColorPressed = color;
   }

   /**
    * Copies the resource's spans into a mutable SpannableString and adds up to two
    * LinkClickableSpans, each over the range of the first Annotation whose value equals the spec's
    * key. A key with no matching annotation adds no link. The cast requires the resource to be
    * styled text, because the annotations are read from it.
    */
   public final SpannableString buildLinkText(LinkSpec spec) {
      CharSequence text = this.context.getText(spec.textResId);
      SpannedString spanned = (SpannedString)text;
      SpannableString result = new SpannableString(spanned);
      Annotation[] spans = spanned.getSpans(0, spanned.length(), Annotation.class);
      // The agreement link is optional: a spec with a null agreementUri, like both consent specs
      // in bindLinks, gets only the personal-data span.
      if (spec.agreementUri != null) {
         // kind 0 marks the agreement link
         LinkClickableSpan agreementSpan = new LinkClickableSpan(this, spec, (byte)0);
         if (spans != null) {
            Annotation found = null;
            for (int i = 0; i < spans.length; ++i) {
               if (Objects2.areEqual(spans[i].getValue(), spec.agreementKey)) {
                  found = spans[i];
                  break;
               }
            }

            if (found != null) {
               // The new span covers exactly the annotated range, and the annotation copied from
               // the resource stays in place.
               result.setSpan(agreementSpan, spanned.getSpanStart(found), spanned.getSpanEnd(found), 33);
            }
         }
      }

      // kind 1 marks the personal data link
      LinkClickableSpan personalDataSpan = new LinkClickableSpan(this, spec, (byte)1);
      if (spans != null) {
         Annotation found = null;
         for (int i = 0; i < spans.length; ++i) {
            if (Objects2.areEqual(spans[i].getValue(), spec.personalDataKey)) {
               found = spans[i];
               break;
            }
         }

         if (found != null) {
            result.setSpan(personalDataSpan, spanned.getSpanStart(found), spanned.getSpanEnd(found), 33);
         }
      }

      return result;
   }

   public final void bindLinks() {
      if (this.hasFullAgreement) {
         LinksUriFactory factory = LinksUriFactory.INSTANCE;
         // With a full agreement two texts are built: the standard one with links from
         // LinksUriFactory, and the partner one whose links are parsed from the branding's user
         // agreement and policy strings, which the constructor found non-empty.
         Iterable specs = ArraysKt.asList(new LinkSpec[]{new LinkSpec(2131951727, factory.createAgreementLink(), factory.createPersonalDataLink(), "agreement", "personal_data", 96), new LinkSpec(2131951734, Uri.parse(this.branding.getUserAgreement()), Objects.requireNonNull(Uri.parse(this.branding.getPersonalDataPolicy())), "partner_agreement", "partner_personal_data", 96)});
         ArrayList<CharSequence> texts = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(specs, 10));

         for (LinkSpec spec : (Iterable<LinkSpec>)specs) {
            texts.add(this.buildLinkText(spec));
         }

         // texts follows spec order, so the view shows the standard text, then the partner text,
         // then a piece made by concat3 from a space, the legal entity and a space.
         this.agreementTextView.setText(TextUtils.concat(texts.get(0), texts.get(1), StringBuildersKt.concat3(" ", this.branding.getLegalEntity(), " ")));
         this.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
         LinksUriFactory factory = LinksUriFactory.INSTANCE;
         this.agreementTextView.setText(this.buildLinkText(new LinkSpec(2131951727, factory.createAgreementLink(), factory.createPersonalDataLink(), "agreement", "personal_data", 96)));
         this.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
      }

      // Consent text is prefix, then a concat3 piece naming the party, then the linked consent
      // sentence. With consent data the party is the branding's legal entity and the link is its
      // personal data agreement; otherwise a string resource and the default consent link from
      // LinksUriFactory are used.
      if (this.hasPersonalConsent) {
         SpannableString consentText = this.buildLinkText(new LinkSpec(2131951730, null, Objects.requireNonNull(Uri.parse(this.branding.getPersonalDataAgreement())), null, "consent", 106));
         CharSequence prefix = this.consentTextView.getContext().getText(2131951728);
         this.consentTextView.setText(TextUtils.concat(prefix, StringBuildersKt.concat3(" ", this.branding.getLegalEntity(), " "), consentText));
         this.consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
      } else {
         SpannableString consentText = this.buildLinkText(new LinkSpec(2131951730, null, LinksUriFactory.INSTANCE.createPersonalDataConsentLink(), null, "consent", 106));
         CharSequence prefix = this.consentTextView.getContext().getText(2131951728);
         this.consentTextView.setText(TextUtils.concat(prefix, StringBuildersKt.concat3(" ", this.context.getString(2131951729), " "), consentText));
         this.consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
      }
   }
}
