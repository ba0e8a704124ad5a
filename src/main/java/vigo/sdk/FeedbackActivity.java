/*
 * Runs a feedback survey in a dialog-sized window and sends each answer through FeedbackSender.
 * onCreate reads the intent extras and looks up the service's VigoConfig to find the perception
 * and location configs. It then picks the question list for the scenario and shows the first
 * question. showQuestion puts one fragment per question into the frame under the tag
 * "currentFragment". onSend takes that fragment's response, sends it, may switch to the "bad"
 * question list and then moves on. When no next question is found, showResultLayout shows a
 * location prompt or a thank-you layout; back, close and permission results each send a response
 * describing how the user left.
 */
package vigo.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import vigo.sdk.configs.LocationConfig;
import vigo.sdk.configs.PerceptionConfig;
import vigo.sdk.scenarios.LocationScenario;
import vigo.sdk.scenarios.PerceptionScenario;
import vigo.sdk.utils.VigoSessionInfo;

public class FeedbackActivity extends FragmentActivity {

    /**
     * Static weak reference that finish clears and sets to null, so the activity does not keep a
     * context alive after it closes.
     */
    static WeakReference<Context> activityContext;

    /**
     * Current question list; onSend can swap it for the "bad" list in the middle of a survey, and
     * it is set to an empty list for a location-only run.
     */
    private List<FeedbackQuestion> questions;
    private boolean requestLocation = false;

    /**
     * Id of the question now on screen; showQuestion uses it to find the next entry in questions.
     */
    private String questionId;
    private String scenarioId;
    private PerceptionScenario perceptionScenario;
    private LocationScenario locationScenario;

    PerceptionConfig perceptionConfig;
    /**
     * Location config whose title and button texts, when present, override the localized prompt
     * strings in showResultLayout.
     */
    LocationConfig textConfig;
    private VigoConfig vigoConfig;

    private VigoSessionInfo sessionInfo;

    /**
     * When not null, strings are loaded for this locale through LocaleType instead of the device
     * resources.
     */
    private LocaleType locale = null;

    // Flag indicates is finish layout shown or not.
    private boolean finished = false;
    /**
     * Dark-theme flag from the intent, passed on to the select and location fragments.
     */
    private boolean isDark = false;

    /**
     * Removes the fragment tagged "currentFragment" so an inflated layout can take its place in
     * the frame; any exception from the transaction is ignored.
     */
    private void removeCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        try {
            Fragment currentFragment = fragmentManager.findFragmentByTag("currentFragment");
            if (currentFragment != null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(currentFragment);
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            Context context = VigoGlobals.context;
        }
    }

    /**
     * Advances to the question after questionId, or to the first one when questionId is null, and
     * shows a fragment for its type; when none is chosen it marks the survey finished and shows
     * the result layout.
     */
    private void showQuestion(int code) {
        String previousId = questionId;
        boolean setupNext = false;
        FeedbackQuestion question = null;
        // Trace with ids A, B, C and questionId B: A does not match; B matches and sets setupNext;
        // on C the else branch picks C. If B were last, or not in the list at all, no question is
        // picked.
        for (FeedbackQuestion f : questions) {
            // A code of 5 stops the search before any question is picked, so the survey goes
            // straight to the result layout.
            if (5 == code) {
                break;
            }

            if (!setupNext && questionId != null) {
                if (f.id.equals(questionId)) {
                    setupNext = true;
                }
            } else {
                questionId = f.id;
                question = f;
                setupNext = true;
                break;
            }
        }

        // A new question is shown only if one was picked and its id differs from the one shown
        // before; otherwise the else branch ends the survey.
        if (setupNext && (previousId == null || !previousId.equals(questionId)) && question != null) {

            QuestionType questionType = question.type;
            SdkLogger.log("Next question type %s", (Object) questionType);
            TextView label = findViewById(R.id.label_feedback);
            View button = findViewById(R.id.button_send);

            label.setText(question.text);
            if (button instanceof Button) {
                ((Button) button).setText(question.buttonText);
            }

            FrameLayout fragFrame = findViewById(R.id.fragment_frame);
            Fragment fragment;
            switch (questionType) {
                case SELECT:
                case SELECT_SINGLE: {
                    // Select questions must carry their variants; without them the activity stops
                    // with an exception instead of showing an empty list.
                    if (question.variants == null) {
                        throw new IllegalArgumentException("Variants are not provided for Select answers feedback question");
                    }
                    Context context = VigoGlobals.context;
                    // The variants go into the arguments as a Parcelable array, which is why
                    // Variant implements Parcelable.
                    Variant[] variants = (Variant[]) question.variants.toArray(new Variant[0]);
                    Bundle arguments = new Bundle();
                    fragment = new SelectFragment();
                    arguments.putParcelableArray("items", variants);
                    arguments.putBoolean("single", questionType == QuestionType.SELECT_SINGLE);
                    arguments.putBoolean("isDark", isDark);
                    arguments.putString("scenario", perceptionScenario.asString());
                    fragment.setArguments(arguments);
                    break;
                }
                case RATE: {
                    Context context = VigoGlobals.context;
                    String scenario = perceptionScenario.asString();
                    Bundle arguments = new Bundle();
                    // The low and high rate labels are optional and are only put into the
                    // arguments when the question provides them.
                    if (question.lowRateText != null) {
                        arguments.putString("low_rate_text", question.lowRateText);
                    }
                    if (question.highRateText != null) {
                        arguments.putString("high_rate_text", question.highRateText);
                    }
                    fragment = new RateFragment();
                    arguments.putString("scenario", scenario);
                    fragment.setArguments(arguments);
                    break;
                }
                // COMMENT and DEFAULT questions both get a CommentFragment with no arguments.
                default:
                    fragment = new CommentFragment();
                    break;
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The same tag is reused for every question, so onSend, onClosed and onBackPressed
            // always find the fragment now on screen.
            fragmentTransaction.replace(R.id.fragment_frame, fragment, "currentFragment");
            fragmentTransaction.commit();

        } else {
            // Reached when the list is empty, the last question was answered, the current id is
            // missing, or a code of 5 was sent.
            finished = true;
            showResultLayout();
            Context context = VigoGlobals.context;
        }
    }

    /**
     * When finished, it shows the location prompt or the thank-you layout, or closes the activity.
     * Otherwise, if the current question is RATE, it swaps in the rate background layout.
     */
    final void showResultLayout() {
        int layoutId = 0;

        if (finished) {
            // Location branch: a LocationFragment replaces the question, and the close button is
            // shown with the cancel text.
            if (requestLocation) {
                Context context = VigoGlobals.context;

                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                Fragment locationFragment = new LocationFragment();
                Bundle arguments = new Bundle();
                arguments.putBoolean("isDark", isDark);
                arguments.putString("scenarioId", locationScenario.asString());
                arguments.putString("svcid", sessionInfo.serviceId);
                locationFragment.setArguments(arguments);
                fragmentTransaction.replace(R.id.fragment_frame, locationFragment, "currentFragment");
                fragmentTransaction.commit();

                Button button = findViewById(R.id.button_send);
                button.setOnClickListener(new BackClickListener(this));
                TextView label = findViewById(R.id.label_feedback);
                View closeButton = findViewById(R.id.button_close);
                closeButton.setVisibility(View.VISIBLE);
                // The weight is only changed when the send button sits in a LinearLayout, so it
                // can share the row with the now visible close button.
                if (button.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                    layoutParams.weight = 0.5f;
                    button.setLayoutParams(layoutParams);
                }
                String send = null;
                String cancel = null;
                String message = null;
                // The texts come from the configured locale or the device resources; a location
                // config overrides all three below.
                if (null != locale) {
                    send = LocaleType.getStringByLocale(this, R.string.text_allow, locale.toLocale());
                    cancel = LocaleType.getStringByLocale(this, R.string.text_cancel, locale.toLocale());
                    message = LocaleType.getStringByLocale(this, R.string.text_location, locale.toLocale());
                } else {
                    Resources resources = getResources();
                    send = resources.getString(R.string.text_allow);
                    cancel = resources.getString(R.string.text_cancel);
                    message = resources.getString(R.string.text_location);
                }
                if (null != textConfig) {
                    message = textConfig.title;
                    send = textConfig.buttonText;
                    cancel = textConfig.secondaryButtonText;
                }

                label.setText(message);
                button.setText(send);
                if (closeButton instanceof Button) {
                    ((Button) closeButton).setText(cancel);
                }
            } else {
                try {
                    // getIdentifier returns 0 when the layout does not exist, and the check below
                    // relies on that.
                    layoutId = getResources().getIdentifier("background_finish_layout", "layout", getPackageName());
                } catch (Exception e) {
                    // Silent catch
                }

                if (0 != layoutId) {
                    FrameLayout fragmentFrame = findViewById(R.id.fragment_frame);
                    // The question fragment is removed first so that the inflated layout is the
                    // only content of the frame.
                    removeCurrentFragment();

                    getLayoutInflater().inflate(layoutId, fragmentFrame);

                    Button sendButton = findViewById(R.id.button_send);
                    // On the thank-you screen the send button just closes the activity instead of
                    // sending an answer.
                    sendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    TextView description = findViewById(R.id.label_feedback);

                    if (null != locale) {
                        sendButton.setText(LocaleType.getStringByLocale(this, R.string.text_thank, locale.toLocale()));
                        description.setText(LocaleType.getStringByLocale(this, R.string.text_write_comment_dark, locale.toLocale()));
                    } else {
                        sendButton.setText(R.string.text_thank);
                        description.setText(R.string.text_write_comment_dark);
                    }
                } else {
                    // Without a finish layout the survey closes right away.
                    finish();
                }
            }
        } else {
            QuestionType questionType = null;

            // Looks up the type of the current question; it stays null if questionId matches no
            // entry.
            for (FeedbackQuestion question : questions) {
                if (question.id.equals(questionId)) {
                    questionType = question.type;
                    break;
                }
            }

            if (questionType == QuestionType.RATE) {
                try {
                    layoutId = getResources().getIdentifier("background_rate_layout", "layout", getPackageName());
                } catch (Exception e) {
                    // Silent catch
                }

                // The layout is inflated only if it exists; the rating bar is then made
                // interactive so the user can change the rating.
                if (0 != layoutId) {
                    FrameLayout background = findViewById(R.id.fragment_frame);
                    removeCurrentFragment();
                    getLayoutInflater().inflate(layoutId, background);
                    RatingBar ratingBar = findViewById(R.id.rating);

                    if (ratingBar != null) {
                        ratingBar.setIsIndicator(false);
                    }
                }
            }
        }
    }

    @Override
    public final void finish() {
        // After the normal finish, the static context reference is cleared and set to null.
        super.finish();
        if (null != VigoGlobals.vigo) {
            VigoGlobals.vigo.getClass();
        }
        if (null != activityContext) {
            if (activityContext.get() != null) {
                activityContext.clear();
            }
            activityContext = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Sends a response for the fragment now shown before the default back handling runs. A
        // RateFragment sends code -2; a SelectFragment sends BACK_PRESSED, whose body also carries
        // -2; a LocationFragment sends a refusal.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("currentFragment");
        FeedbackResponse response = null;

        if (fragment instanceof RateFragment) {
            response = new CloseResponse(-2, perceptionScenario.asString());
        } else {
            Context context = VigoGlobals.context;
            if (fragment instanceof SelectFragment) {
                response = new SelectAnswersFeedbackResponse(Collections.EMPTY_LIST, Collections.EMPTY_LIST, SelectAnswersFeedbackResponse.EventType.BACK_PRESSED, perceptionScenario.asString());
            } else if (fragment instanceof LocationFragment) {
                // The first two characters of the location scenario string are dropped before it
                // is sent.
                response = new LocationResponse(false, locationScenario.asString().substring(2));
            }
        }

        // A comment fragment, or no fragment, produces no response, so nothing is sent.
        if (null != response) {
            FeedbackSender.send(sessionInfo.serviceId, sessionInfo.sessionData, response, sessionInfo.extraData);
        }

        super.onBackPressed();
    }

    /**
     * Close button handler: it mirrors onBackPressed but uses code -1 and CROSS_PRESSED, then
     * always finishes.
     */
    @SuppressWarnings("WeakerAccess")
    public void onClosed(View v) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("currentFragment");
        FeedbackResponse response = null;

        if (fragment instanceof RateFragment) {
            response = new CloseResponse(-1, perceptionScenario.asString());
        } else {
            Context context = VigoGlobals.context;
            if (fragment instanceof SelectFragment) {
                response = new SelectAnswersFeedbackResponse(Collections.EMPTY_LIST, Collections.EMPTY_LIST, SelectAnswersFeedbackResponse.EventType.CROSS_PRESSED, perceptionScenario.asString());
            } else if (fragment instanceof LocationFragment) {
                response = new LocationResponse(false, locationScenario.asString().substring(2));
            }
        }

        if (null != response) {
            FeedbackSender.send(sessionInfo.serviceId, sessionInfo.sessionData, response, sessionInfo.extraData);
        }

        finish();
    }

    /**
     * Reads the extras and config, sets up the buttons, loads the question list, and either shows
     * the first question or the location prompt, or finishes. Extras are required, and a missing
     * global prefs source closes the activity.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        final Context context = VigoGlobals.context;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        final String scenarioId;

        Bundle bundle = getIntent().getExtras();
        // The activity cannot run without extras, so it throws instead of guessing a scenario.
        if (null == bundle) {
            throw new IllegalArgumentException("No group provided to FeedbackActivity");
        }

        isDark = bundle.getBoolean("isDark", false);
        requestLocation = bundle.getBoolean("requestLocation", false);

        sessionInfo = bundle.getParcelable("sessionInfo");
        // A missing session info is replaced by an empty one, so later reads of serviceId and
        // sessionData do not meet a null object.
        if(sessionInfo == null) {
            sessionInfo = new VigoSessionInfo();
        }

        // The display size is read before super.onCreate and used after setContentView to size the
        // window.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = point.y;
        super.onCreate(savedInstanceState);
        int orientation = getResources().getConfiguration().orientation;
        setContentView(R.layout.background_feedback_layout);
        // The window gets 85% of the width and 75% of the height; on a 1080x2340 display that is
        // 918x1755 pixels.
        this.getWindow().setLayout((int) (width * 0.85), (int) (height * 0.75));
        if (null != savedInstanceState && savedInstanceState.containsKey("questionId")) {
            questionId = savedInstanceState.getString("questionId");
        }
        if ((null != savedInstanceState) && savedInstanceState.containsKey("scenarioId")) {
            this.scenarioId = savedInstanceState.getString("scenarioId");
        }
        // A scenario id restored from saved state wins over the one in the intent.
        scenarioId = this.scenarioId != null ? this.scenarioId : bundle.getString("scenarioId");
        this.scenarioId = scenarioId;

        locale = VigoGlobals.locale;
        if (bundle.containsKey("perceptionId")) {
            perceptionScenario = PerceptionScenario.fromString(bundle.getString("perceptionId"));
        }
        if (bundle.containsKey("locationId")) {
            locationScenario = LocationScenario.fromString(bundle.getString("locationId"));
        }

        // The config is looked up by the session's service id; without it both perception and
        // location configs stay null.
        if (null == vigoConfig) {
            vigoConfig = (VigoConfig) VigoConfig.instances.get(sessionInfo.serviceId);
            if (null != vigoConfig) {
                perceptionConfig = vigoConfig.perceptionConfigs.get(perceptionScenario);
                Objects.toString(locationScenario);
                textConfig = vigoConfig.locationConfigs.get(locationScenario);
                Objects.toString(textConfig);
            }
        }

        View sendButton = findViewById(R.id.button_send);
        View closeButton = findViewById(R.id.button_close);

        // handle NPE
        if (null != sendButton) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onSend(v);
                }
            });
            if (sendButton instanceof Button) {
                Button btn = (Button) sendButton;
                // The localized "send" text is applied only when there is no perception config.
                if (perceptionConfig == null && null != locale) {
                    btn.setText(LocaleType.getStringByLocale(this, R.string.text_send, locale.toLocale()));
                }
            }
        }

        // handle NPE
        if (null != closeButton) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onClosed(v);
                }
            });
            if (closeButton instanceof Button) {
                Button btn = (Button) closeButton;
                if (null != locale) {
                    btn.setText(LocaleType.getStringByLocale(this, R.string.text_thank, locale.toLocale()));
                }
            }
        }

        bundle.getFloat("blurRadius", 0f);

        SdkLogger.log("Started for scenario %s", scenarioId);

        if (VigoGlobals.prefsSource == null) {
            finish();
            return;
        }


        // It goes on when there is a scenario and a config, when location is requested, or when
        // there is no location config; otherwise it finishes.
        if ((scenarioId != null && this.vigoConfig != null) || requestLocation || textConfig == null) {
            if (perceptionConfig != null) {
                // The questions for the scenario come from the perception config's samples;
                // without a config there are none.
                questions = perceptionConfig.samples.get(scenarioId);
            } else {
                questions = null;
            }

            TextView questionText = findViewById(R.id.label_feedback);
            if (questions == null) {
                // A location request with no questions becomes a run with an empty list that is
                // already finished. showQuestion(0) then finds nothing and shows the location
                // prompt.
                if (requestLocation) {
                    questions = new ArrayList<>();
                    finished = true;
                } else {
                    Locale.getDefault();
                    finish();
                    return;
                }
            }

            // After a restore, only the label text of the saved question is set again.
            if (questionId != null) {
                for (FeedbackQuestion question : questions) {
                    if (question.id.equals(questionId)) {
                        questionText.setText(question.text);
                        break;
                    }
                }
            } else {
                // A question id from the intent makes showQuestion start after that question, not
                // at it.
                if (bundle.containsKey("questionId")) {
                    questionId = bundle.getString("questionId");
                }

                showQuestion(0);
            }
            // After a restore, the saved label text and finished flag are applied again and the
            // result layout is shown for that state.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("questionText")) {
                    questionText.setText(savedInstanceState.getString("questionText"));
                }
                if (savedInstanceState.containsKey("isFinished")) {
                    finished = savedInstanceState.getBoolean("isFinished");
                }
                showResultLayout();
            }
        } else {
            finish();
            return;
        }

     }

    /**
     * For request code 3, each permission result sends a LocationResponse with true only when
     * granted. The activity finishes whatever the request code.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (3 == requestCode) {
            for (int i = 0; i < permissions.length; ++i) {
                boolean set = false;
                String permission = permissions[i];
                int result = grantResults[i];

                if (PackageManager.PERMISSION_DENIED == result) {
                    // After a denial, when the system says a rationale should be shown, the
                    // "askLocation" preference is set to false; errors while writing it are
                    // ignored.
                    if (shouldShowRequestPermissionRationale(permission)) {
                        final Context context = VigoGlobals.context;
                        int count = VigoConfig.defaultCount;
                        try {
                            PrefsSource prefsSource = VigoGlobals.prefsSource;
                            if (!Objects.equals(null, prefsSource)) {
                                prefsSource.getPreferences().edit().putBoolean("askLocation", false).apply();
                            }
                        } catch (Exception exception) {
                            final String message = exception.getMessage();
                        }
                    }
                    set = false;
                } else if (PackageManager.PERMISSION_GRANTED == result) {
                    set = true;
                }

                // Sending errors are caught so that the other results are still handled and finish
                // still runs.
                try {
                    FeedbackSender.send(sessionInfo.serviceId, sessionInfo.sessionData, new LocationResponse(set, locationScenario.asString().substring(2)), sessionInfo.extraData);
                } catch (Exception e) {
                    final String message = e.getMessage();
                    final Context context = VigoGlobals.context;
                }
            }
        }

        this.finish();
    }


    /**
     * On short screens the question container is given a weight of 55 in its LinearLayout parent.
     */
    @Override
    protected final void onResume() {
        super.onResume();

        final Context context = VigoGlobals.context;
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);

        float density = getResources().getDisplayMetrics().density;
        double low = 700.0;
        // The height is converted to dp: 1920 pixels at density 3 is 640 dp, which is below 700,
        // so the layout change applies.
        if (((displayMetrics.heightPixels) / density) < low) {
            RelativeLayout rating = findViewById(R.id.question_container_rel_lay);
            LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 55);
            rating.setLayoutParams(lay);
        }
    }

    /**
     * Saves the question id, the label text and the finished flag that onCreate reads back on
     * restore.
     */
    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("questionId", this.questionId);
        TextView questionView = findViewById(R.id.label_feedback);
        outState.putString("questionText", questionView.getText().toString());

        FragmentManager fragmentManager = getSupportFragmentManager();
        QuestionFragment fragment = (QuestionFragment) fragmentManager.findFragmentByTag("currentFragment");
        if (null != fragment) {
            fragmentManager.saveFragmentInstanceState(fragment);
        }

        final Context context = VigoGlobals.context;
        outState.putBoolean("isFinished", this.finished);
    }

    /**
     * Send button handler: it gets the current fragment's response and code, may switch to the
     * "bad" list, sends the response, then calls showQuestion with the code.
     */
    @SuppressWarnings("WeakerAccess")
    public void onSend(View v) {
        QuestionFragment fragment = (QuestionFragment) getSupportFragmentManager().findFragmentByTag("currentFragment");
        int code = 0;
        FeedbackResponse response;

        if (null != fragment) {
            response = fragment.response();
            Integer rating = response.code();

            // Responses without a code, such as select answers, count as 0.
            if (rating != null) {
                code = rating;
            }

            // A code of 5 skips the threshold check; showQuestion then ends the survey for that
            // code.
            if (code == 5) {
                final Context context = VigoGlobals.context;
            } else {
                if (null != perceptionConfig) {
                    // With threshold 4, a rating of 3 switches to the "bad" questions; a rating of
                    // 4 keeps the current list.
                    if (perceptionConfig.threshold > code) {
                        questions = perceptionConfig.samples.get("bad");
                        scenarioId = "bad";
                    }
                }
            }
            // Sending failures are ignored, so the survey still moves to the next step.
            try {
                FeedbackSender.send(sessionInfo.serviceId, sessionInfo.sessionData, response, sessionInfo.extraData);
            } catch (Exception e) {
                // Silent catch
            }
        } else {
            final Context context = VigoGlobals.context;
        }
        // With no fragment, the code stays 0 and the survey simply advances.
        showQuestion(code);
    }
}
