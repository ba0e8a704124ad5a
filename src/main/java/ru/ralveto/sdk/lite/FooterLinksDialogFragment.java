/*
 * Shows one of the about, agreement, personal-data or FAQ pages as a title-less dialog whose
 * window is stretched to full width and height. The page is fixed when the fragment is built, and
 * onCreateView switches on it to pick a layout. The personal-data and FAQ pages then fill their
 * text views with text read through AssetReader from asset paths. For the FAQ page, a FaqPageViews
 * holder gives access to the header and answer views, and each header/answer pair is wired with
 * focus listeners. onCreateDialog removes the title bar, and J applies the full-size window
 * layout.
 */
package ru.ralveto.sdk.lite;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.List;
import java.util.Objects;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;

import kotlin.collections.CollectionsKt;
import unnamed.AssetReader;
import unnamed.ExceptionThrower;
import unnamed.FaqHeaderFocusListener;
import unnamed.FaqItem;
import unnamed.FaqPageViews;
import unnamed.ViewFocusListener;

public final class FooterLinksDialogFragment extends DialogFragment {
    /**
     * Chooses which layout onCreateView inflates and which content it loads; it is final, so one
     * fragment always shows the same page.
     */
    public final GidCaptchaActivity.FooterLinksDialogPage page;

    public FooterLinksDialogFragment(GidCaptchaActivity.FooterLinksDialogPage page) {
        // A null page is rejected here with a NullPointerException, so the switch in onCreateView
        // never runs on null.
        Objects.requireNonNull(page);
        this.page = page;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Objects.requireNonNull(layoutInflater);
        // Each case assigns view; the about and agreement pages are shown as their layouts define
        // them, with no text set in code.
        switch (this.page) {
            case ABOUT:
                view = Objects.requireNonNull(layoutInflater.inflate(R.layout.fragment_about_page, viewGroup, false));
                break;
            case AGREEMENT:
                view = Objects.requireNonNull(layoutInflater.inflate(R.layout.fragment_agreement_page, viewGroup, false));
                TextView textView = view.findViewById(R.id.text);
                break;
            case PERSONAL_DATA:
                view = Objects.requireNonNull(layoutInflater.inflate(R.layout.fragment_personal_data_page, viewGroup, false));
                // The scroll bar is kept always visible (no fading) and the fading edge is turned
                // off, so the long personal-data text shows its scroll position at all times.
                View scrollView = view.findViewById(R.id.mScrollView);
                ScrollView scrollViewContainer = (ScrollView) scrollView;
                scrollViewContainer.setScrollbarFadingEnabled(false);
                scrollViewContainer.setVerticalScrollBarEnabled(true);
                scrollViewContainer.setVerticalFadingEdgeEnabled(false);

                ((TextView) view.findViewById(R.id.header)).setText(AssetReader.readAsset("personal_data_content/main.txt"));
                ((TextView) view.findViewById(R.id.header2)).setText(AssetReader.readAsset("personal_data_content/terms.txt"));
                ((TextView) view.findViewById(R.id.firtBlockBody)).setText(AssetReader.readAsset("personal_data_content/common.txt"));

                ((TextView) view.findViewById(R.id.secondBlockBody)).setText(AssetReader.readAsset("personal_data_content/collect.txt"));
                ((TextView) view.findViewById(R.id.secondBlockBody2)).setText(AssetReader.readAsset("personal_data_content/collect2.txt"));

                ((TextView) view.findViewById(R.id.thirdBlock)).setText(AssetReader.readAsset("personal_data_content/legal.txt"));
                ((TextView) view.findViewById(R.id.fourthBlock)).setText(AssetReader.readAsset("personal_data_content/procedure.txt"));
                ((TextView) view.findViewById(R.id.fifthBlock)).setText(AssetReader.readAsset("personal_data_content/changes.txt"));
                ((TextView) view.findViewById(R.id.sixthBlock)).setText(AssetReader.readAsset("personal_data_content/other.txt"));

                ((TextView) view.findViewById(R.id.seventhBlock)).setText(AssetReader.readAsset("agreement/requisites.txt"));

                ((TextView) view.findViewById(R.id.appendix)).setText(AssetReader.readAsset("personal_data_content/appendix.txt"));

                break;
            case FAQ:
                // Unlike the other cases, the inflated root is only null-checked when it is
                // wrapped in FaqPageViews, and it is returned as view at the end of the case.
                View faqRoot = layoutInflater.inflate(R.layout.fragment_faq_page, viewGroup, false);

                FaqPageViews faqContent = new FaqPageViews(Objects.requireNonNull(faqRoot));

                String txtAbout = AssetReader.readAsset("faq_page_content/about.txt");
                TextView tvAbout = faqContent.aboutAnswer;
                tvAbout.setText(txtAbout);

                String txtWhatIsGidAccount = AssetReader.readAsset("faq_page_content/what_is_gid_account.txt");
                TextView tvWhatIsGidAccount = faqContent.whatIsGidAccountAnswer;
                tvWhatIsGidAccount.setText(txtWhatIsGidAccount);

                String txtHowToCreateGidAccount = AssetReader.readAsset("faq_page_content/how_to_create_gid_account.txt");
                TextView tvHowToCreateGidAccount = faqContent.howToCreateGidAccountAnswer;
                tvHowToCreateGidAccount.setText(txtHowToCreateGidAccount);

                String txtHowToEnableCookie = AssetReader.readAsset("faq_page_content/how_to_enable_cookie.txt");
                TextView tvHowToEnableCookie = faqContent.howToEnableCookieAnswer;
                tvHowToEnableCookie.setText(txtHowToEnableCookie);

                String txtHowToCreatePassword = AssetReader.readAsset("faq_page_content/how_to_create_password.txt");
                TextView tvHowToCreatePassword = faqContent.howToCreatePasswordAnswer;
                tvHowToCreatePassword.setText(txtHowToCreatePassword);

                String txtHowToChangePassword = AssetReader.readAsset("faq_page_content/how_to_change_password.txt");
                TextView tvHowToChangePassword = faqContent.howToChangePasswordAnswer;
                tvHowToChangePassword.setText(txtHowToChangePassword);

                String txtHowToRestorePassword = AssetReader.readAsset("faq_page_content/how_to_restore_password.txt");
                TextView tvHowToRestorePassword = faqContent.howToRestorePasswordAnswer;
                tvHowToRestorePassword.setText(txtHowToRestorePassword);

                String tesHowToContactSupport = AssetReader.readAsset("faq_page_content/how_to_contact_support.txt");
                TextView tvHowToContactSupport = faqContent.howToContactSupportAnswer;
                tvHowToContactSupport.setText(tesHowToContactSupport);

                // Focus is put on the first question's header, so focus-based navigation starts at
                // the top of the FAQ.
                TextView focusView = faqContent.aboutHeader;
                focusView.requestFocus();

                // Each FaqItem pairs a header with its answer and an index from 1 to 8; the index
                // is passed on to FaqHeaderFocusListener.
                FaqItem aboutItem = new FaqItem(focusView, tvAbout, 1);
                FaqItem whatIsGidAccountItem = new FaqItem(Objects.requireNonNull(faqContent.whatIsGidAccountHeader), tvWhatIsGidAccount, 2);
                FaqItem howToCreateGidAccountItem = new FaqItem(Objects.requireNonNull(faqContent.howToCreateGidAccountHeader), tvHowToCreateGidAccount, 3);

                // The account creation item is listed twice
                List<FaqItem> focusViewPairs = (List<FaqItem>) CollectionsKt.listOf(new FaqItem[]{
                        aboutItem,
                        whatIsGidAccountItem,
                        howToCreateGidAccountItem,
                        new FaqItem(Objects.requireNonNull(faqContent.howToEnableCookieHeader), tvHowToEnableCookie, 4),
                        howToCreateGidAccountItem,
                        new FaqItem(Objects.requireNonNull(faqContent.howToCreatePasswordHeader), tvHowToCreatePassword, 5),
                        new FaqItem(Objects.requireNonNull(faqContent.howToChangePasswordHeader), tvHowToChangePassword, 6),
                        new FaqItem(Objects.requireNonNull(faqContent.howToRestorePasswordHeader), tvHowToRestorePassword, 7),
                        new FaqItem(Objects.requireNonNull(faqContent.howToContactSupportHeader), tvHowToContactSupport, 8),
                });

                // Each header gets a FaqHeaderFocusListener that knows the whole page, its answer
                // and its index; each answer gets a ViewFocusListener that points back to its
                // header. A view holds only one focus listener, so the item that appears twice
                // simply has its listeners set again.
                for (FaqItem viewPair : focusViewPairs) {
                    View focusChanger = viewPair.header;
                    TextView focusTarget = viewPair.answer;
                    byte itemIndex = viewPair.index;
                    focusChanger.setOnFocusChangeListener(new FaqHeaderFocusListener(faqContent, focusTarget, itemIndex));

                    focusTarget.setOnFocusChangeListener(new ViewFocusListener(focusTarget, focusChanger, (byte) 1));
                }

                view = faqRoot;
                break;
            default:
                // Any other page value is handed to ExceptionThrower.throwUnreachable; the null
                // assignment only meets Java's rule that view is assigned before it is returned.
                ExceptionThrower.throwUnreachable();
                view = null;
        }

        return view;
    }

    @Override
    public final void J() {
        super.J();
        // A null dialog skips the resize; the window may also be null, and then nothing is
        // changed.
        Dialog dialog = this.k0;
        if (dialog != null) {
            if (dialog == null) {
                return;
            }
            Window dWindow = dialog.getWindow();
            if (dWindow != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT for both width and height, so the
                // dialog window fills the screen instead of wrapping its content.
                dWindow.setLayout(-1, -1);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog d = super.onCreateDialog(bundle);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done here on the new dialog, before it is returned.
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return d;
    }


}
