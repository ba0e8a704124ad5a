/*
 * One click listener class serves many views: the constructor stores a target, an argument and a
 * byte tag, and onClick casts the target and argument to the types that the tag selects and makes
 * that case's call. Tags 0 through 7 each have their own case, and any other tag falls to the
 * anchor-app selection case. A target or argument of the wrong type for its tag throws
 * ClassCastException on click.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import ru.ralveto.sdk.lite.presentationlayer.GidCaptchaActivity;
import ru.ralveto.sdk.objects.GidUser;
import ru.renritec.app.ui.view.ProjectInfoView;
import ru.renritec.app.ui.view.keyboard.tv3.Tv3KeyboardView;
import ru.renritec.showcase.data.model.channel.RtChannelResponse;

public final class TaggedClickListener implements View.OnClickListener {
    public final byte constantType;
    public final Object target;
    public final Object argument;

    public TaggedClickListener(Object target, Object argument, byte constantType) {
        this.constantType = constantType;
        this.target = target;
        this.argument = argument;

    }

    @Override
    public final void onClick(View view) {
        switch (constantType) {
            case 0: {
                ((OneArgFunction) target).invoke(((SearchAutocompleteKey)argument));
                break;
            }
            case 1: {
                ((GidItemClickListener) target).onItemClick((GidUser) argument);
                break;
            }
            case 2: {
                GidCaptchaActivity.z((GidCaptchaActivity) target, (String) argument, view);
                break;
            }
            case 3: {
                GidCaptchaActivity.e((GidCaptchaActivity) target, (MaterialButton) argument, view);
                break;
            }
            case 4: {
                SegmentedButtonView segmentedButtonView = ((SegmentedButtonView) target);
                ToggleModel model = (ToggleModel) argument;
                // The checked flag is flipped by building a new ToggleModel that keeps the label,
                // style and callback; the model is replaced before the icon and the callback read
                // it, so both see the new state.
                boolean oldState = segmentedButtonView.getCurrentModel().checked;
                ToggleModel oldModel = segmentedButtonView.getCurrentModel();
                segmentedButtonView.setCurrentModel(new ToggleModel(!(oldState), oldModel.label, oldModel.style, oldModel.onCheckedChange));
                segmentedButtonView.iconView.setChecked(segmentedButtonView.getCurrentModel().checked, true);
                // The callback comes from the argument model, not the view's current model, and
                // receives the flipped value.
                model.onCheckedChange.invoke(
                        segmentedButtonView.getCurrentModel().checked
                );
                break;
            }
            case 5: {
                ProjectInfoView projectInfoView = (ProjectInfoView) target;
                RtChannelResponse response = (RtChannelResponse) argument;

                // Other focusables are disabled first, before the ChannelLinkOpener coroutine is
                // launched on the main dispatcher.
                projectInfoView.disableOtherFocusables();

                CoroutineLauncher.launch(projectInfoView, MainDispatcherLoader.dispatcher, null, new ChannelLinkOpener(projectInfoView, response, null), 2);
                break;
            }
            case 6: {
                ((GidItemClickListener) target).onItemClick((String) argument);
                break;
            }
            case 7:  {
                Tv3KeyboardView keyboardView = ((Tv3KeyboardView) target);

                Holder keyListener = (Holder) keyboardView.keyListener;
                // With no key listener attached, the key input is dropped silently.
                if (keyListener != null) {
                    keyListener.onKeyInput(
                            (String)argument
                    );
                }
                break;
            }
            // Any tag other than 0 through 7 arrives here, so a mistyped tag surfaces as a cast
            // failure on this listener type.
            default: {
                ((AnchorAppSelectListener) target).onAnchorAppSelect((String) argument);
                break;
            }
        }
    }
}
