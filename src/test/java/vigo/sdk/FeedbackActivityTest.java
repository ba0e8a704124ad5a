/*
 * Drives FeedbackActivity through one perception's survey under Robolectric, with its requests
 * going to a local HTTP server that records each request URI. setUp stores a config for service
 * svc1 in the SDK preferences and loads it with VigoConfig.get; the activity then opens with
 * session, perception p0 and scenario good extras. A rating of 4 against threshold 3 sends the
 * answer and finishes, while a rating of 2 moves on to the bad questions.
 */
package vigo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import vigo.sdk.utils.VigoSessionInfo;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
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
        // Port 0 lets the system pick a free loopback port, which is read back for
        // FeedbackSender.host.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 sends the 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        FeedbackSender.host = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        // The good scenario holds one rate question; the bad one repeats q1 and adds the comment
        // question b1.
        String good = "[{\"id\":\"q1\",\"type\":\"rate\",\"text\":\"How was the video?\",\"button_text\":\"Send\"}]";
        String bad = "[{\"id\":\"q1\",\"type\":\"rate\",\"text\":\"How was the video?\"},{\"id\":\"b1\",\"type\":\"comment\",\"text\":\"What went wrong?\",\"button_text\":\"Send\"}]";
        // threshold 3 is the rating the two tests fall on either side of: 4 finishes, 2 leads to
        // the bad questions.
        JSONObject perception = new JSONObject().put("freq", 0).put("threshold", 3).put("min_session_time", 0)
                .put("good", good).put("bad", bad).put("location_scenario", "l_p0");
        JSONObject config = new JSONObject().put("requested", 1).put("ttl", 0).put("enabled", true)
                .put("p0", perception.toString());
        // The perception and the config are each stored as JSON text inside the next level, so the
        // preference holds a string nested twice.
        VigoGlobals.prefsSource.getPreferences().edit()
                .putString("conf_svc1", new JSONObject().put("config", config.toString()).toString()).commit();
        // Loads svc1's config before any activity opens; tearDown clears VigoConfig.instances so
        // the next test does not find this one.
        VigoConfig.get("svc1");
    }

    @After
    public void tearDown() {
        server.stop(0);
        VigoConfig.instances.clear();
    }

    private ActivityController<FeedbackActivity> open() {
        VigoSessionInfo info = new VigoSessionInfo();
        info.serviceId = "svc1";
        // sessionData is appended as it stands, which is where the sid=s1 in the recorded request
        // comes from.
        info.sessionData = "&sid=s1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("sessionInfo", info).putExtra("perceptionId", "p0").putExtra("scenarioId", "good");
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup();
    }

    private void awaitSends() throws Exception {
        // Waits for an empty task submitted after the sends; this lands after them as long as the
        // executor runs tasks in submission order.
        VigoExecutors.executor.submit(() -> { }).get();
    }

    @Test
    public void surveyShowsItsQuestionAndSendsTheRating() throws Exception {
        FeedbackActivity activity = open().get();
        assertEquals("How was the video?", ((TextView) activity.findViewById(R.id.label_feedback)).getText().toString());

        ((RatingBar) activity.findViewById(R.id.rating)).setRating(4f);
        activity.findViewById(R.id.button_send).performClick();
        // Runs the main-thread work the click posted before waiting on the executor.
        ShadowLooper.idleMainLooper();
        awaitSends();

        // The query carries svcid from serviceId, the session data, the rating as answers and
        // scenario=p0, which is the perception id rather than the scenario id.
        assertEquals(List.of("/uxzoom/3/notify?svcid=svc1&sid=s1&answers=4&scenario=p0"), requests);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRatingTurnsToTheBadQuestions() throws Exception {
        FeedbackActivity activity = open().get();
        ((RatingBar) activity.findViewById(R.id.rating)).setRating(2f);
        activity.findViewById(R.id.button_send).performClick();
        ShadowLooper.idleMainLooper();

        // Rating 2 is below threshold 3, so the bad list is used; it starts with q1 again, yet
        // b1's text and a CommentFragment are what show next.
        assertEquals("What went wrong?", ((TextView) activity.findViewById(R.id.label_feedback)).getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("currentFragment") instanceof CommentFragment);
    }
}
