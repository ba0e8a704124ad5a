/*
 * Uses the same local server and svc1 setup as FeedbackActivityTest, with richer questions: the
 * good rate question has end labels, and the bad list adds a single-choice and a multi-choice
 * question whose last variant is excluding. open can also ask for the location step. Each click
 * idles the main looper and then waits on the SDK executor, so requests the click sends are
 * recorded before the assertions. In the recorded queries, variant picks are 1-based and several
 * picks are joined by a URL-encoded comma.
 */
package vigo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import vigo.sdk.utils.VigoSessionInfo;

/** The survey's select, rate and location screens as FeedbackActivity opens them (see FeedbackActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class QuestionFragmentsTest {
    private HttpServer server;
    /**
     * Copy-on-write, since the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VigoGlobals.context = app;
        VigoGlobals.prefsSource = new PrefsSource(app);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Records the path and query of every request and answers 200 with no response body.
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Every send from FeedbackSender goes to this loopback server on its system-chosen port.
        FeedbackSender.host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        // low_rate_text and high_rate_text are the labels the first test reads beside the rating
        // bar.
        String good = "[{\"id\":\"q1\",\"type\":\"rate\",\"text\":\"How was it?\",\"button_text\":\"Send\","
                + "\"low_rate_text\":\"Awful\",\"high_rate_text\":\"Great\"}]";
        // Three bad questions: q1 again, the single-choice s1 and the multi-choice s2, whose
        // "None" variant is marked excluding.
        String bad = "[{\"id\":\"q1\",\"type\":\"rate\",\"text\":\"How was it?\"},{\"id\":\"s1\",\"type\":\"single\",\"text\":\"What went wrong?\",\"button_text\":\"Send\","
                + "\"variants\":[{\"text\":\"Lag\"},{\"text\":\"Sound\"},{\"text\":\"Nothing\"}]},"
                + "{\"id\":\"s2\",\"type\":\"multi\",\"text\":\"Where?\",\"button_text\":\"Send\","
                + "\"variants\":[{\"text\":\"TV\"},{\"text\":\"Phone\"},{\"text\":\"None\",\"excluding\":true}]}]";
        // threshold 3 decides the branch: no stars goes to the bad list, and 5 stays on the good
        // one.
        JSONObject perception = new JSONObject().put("freq", 0).put("threshold", 3).put("min_session_time", 0)
                .put("good", good).put("bad", bad).put("location_scenario", "l_p0");
        JSONObject config = new JSONObject().put("requested", 1).put("ttl", 0).put("enabled", true)
                .put("p0", perception.toString());
        VigoGlobals.prefsSource.getPreferences().edit()
                .putString("conf_svc1", new JSONObject().put("config", config.toString()).toString()).commit();
        VigoConfig.get("svc1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        VigoConfig.instances.clear();
    }

    /**
     * requestLocation turns the location step on, and locationId l_p0 matches the perception's
     * location_scenario.
     */
    private FeedbackActivity open(boolean requestLocation) {
        VigoSessionInfo info = new VigoSessionInfo();
        info.serviceId = "svc1";
        info.sessionData = "&sid=s1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("sessionInfo", info).putExtra("perceptionId", "p0").putExtra("scenarioId", "good")
                .putExtra("requestLocation", requestLocation).putExtra("locationId", "l_p0");
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /**
     * Clicks, runs the posted main-thread work, then waits for an empty executor task so sends
     * queued by the click have run, given in-order execution.
     */
    private void click(FeedbackActivity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        VigoExecutors.executor.submit(() -> { }).get();
    }

    /**
     * Collects the current fragment's root children as check boxes; a child of any other type
     * fails the cast.
     */
    private static List<CheckBox> boxes(FeedbackActivity activity) {
        View root = activity.getSupportFragmentManager().findFragmentByTag("currentFragment").requireView();
        List<CheckBox> boxes = new java.util.ArrayList<>();
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) boxes.add((CheckBox) ((ViewGroup) root).getChildAt(i));
        return boxes;
    }

    @Test
    public void rateShowsItsLabelsAndTheCrossSendsMinusOne() throws Exception {
        FeedbackActivity activity = open(false);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("currentFragment") instanceof RateFragment);
        // The labels are read by position among the rating bar's siblings: child 1 holds the low
        // text and child 2 the high one.
        ViewGroup rate = (ViewGroup) activity.findViewById(R.id.rating).getParent();
        assertEquals("Awful", ((TextView) rate.getChildAt(1)).getText().toString());
        assertEquals("Great", ((TextView) rate.getChildAt(2)).getText().toString());

        // Closing without rating sends answers=-1 and finishes the activity.
        click(activity, R.id.button_close);
        assertEquals(List.of("/uxzoom/3/notify?svcid=svc1&sid=s1&answers=-1&scenario=p0"), requests);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectQuestionsSendThePickedVariants() throws Exception {
        FeedbackActivity activity = open(false);
        click(activity, R.id.button_send); // no stars: below the threshold, on to the "bad" questions

        List<CheckBox> single = boxes(activity);
        assertEquals("Lag", single.get(0).getText().toString());
        single.get(0).setChecked(true);
        single.get(1).setChecked(true); // a single question keeps one pick
        // "Lag" and then "Sound" were checked and only the later survives, sent as answers=2 with
        // answer_text=Sound, so index 1 goes out as 2.
        click(activity, R.id.button_send);

        assertEquals("Where?", ((TextView) activity.findViewById(R.id.label_feedback)).getText().toString());
        List<CheckBox> multi = boxes(activity);
        multi.get(2).setChecked(true);
        multi.get(0).setChecked(true); // picking another clears the excluding "None"
        multi.get(1).setChecked(true);
        // None, then TV and Phone: the excluding pick is cleared, leaving answers 1,2 and texts
        // TV,Phone, each list joined by %2C.
        click(activity, R.id.button_send);

        // Three sends in order: the unrated q1 as answers=0, then the single and the multi
        // answers.
        assertEquals(List.of(
                "/uxzoom/3/notify?svcid=svc1&sid=s1&answers=0&scenario=p0",
                "/uxzoom/3/notify?svcid=svc1&sid=s1&answers=2&answer_text=Sound&scenario=p0",
                "/uxzoom/3/notify?svcid=svc1&sid=s1&answers=1%2C2&answer_text=TV%2CPhone&scenario=p0"), requests);
    }

    @Test
    public void locationStepAsksForThePermissionAndSendsTheAnswer() throws Exception {
        FeedbackActivity activity = open(true);
        ((android.widget.RatingBar) activity.findViewById(R.id.rating)).setRating(5f);
        click(activity, R.id.button_send); // a top rating ends the questions: the location step follows

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("currentFragment") instanceof LocationFragment);
        // The location step's label is the SDK's text_location string, not a question text.
        assertEquals(activity.getString(R.string.text_location),
                ((TextView) activity.findViewById(R.id.label_feedback)).getText().toString());
        click(activity, R.id.button_send);
        // Sending on the location step requests fine location; Robolectric only records the
        // request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is delivered by calling onRequestPermissionsResult directly, with request code
        // 3 and a granted result.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The same executor barrier as in click, since no click follows the grant.
        VigoExecutors.executor.submit(() -> { }).get();
        // Index 1 because the rating's send comes first; the granted location step then sends
        // answers=1.
        assertEquals("/uxzoom/3/notify?svcid=svc1&sid=s1&answers=1&scenario=p0", requests.get(1));
        assertTrue(activity.isFinishing());
    }
}
