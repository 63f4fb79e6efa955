/*
 * Runs the app under Robolectric against a StubServer on port 8089 and checks, as text, each
 * screen an intent leads to and what it shows. launch follows started activities one by one,
 * giving each up to 7 s, and describe turns a view tree into text. Earlier launches in a test
 * store the configuration that later ones read.
 */
package com.cydanix.singlewikia.ui.splash;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.util.LaunchCounter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Expected home: the first tab's page, then each bar item's icon size and title in bar order.
     */
    private static final String HOME = "HomeWikiActivity Single Wiki: page http://localhost:8089/page.html#guide"
            + " image 24x24 text Guide image 96x96 text News\n";

    private final Context app = RuntimeEnvironment.getApplication();
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    /**
     * A plain-text share of "Roses" aimed at the launcher activity.
     */
    private final Intent share = new Intent(launcher).setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Roses");

    // Runs each screen the app opens until it opens another or 7 s pass; prints what each shows.
    private String launch(Intent intent) throws Exception {
        String screens = "";
        while (intent != null) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            // 140 rounds of 50 ms make 7 s of looper time; the 10 ms real sleep lets the IO
            // threads and the server make progress.
            for (int i = 0; i < 140 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            screens += screen.getSimpleName() + " " + activity.getTitle() + ":"
                    + describe(activity.findViewById(android.R.id.content)) + "\n";
            // getNextStartedActivity, unlike peek, consumes the intent; null ends the chain.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.print(screens);
        return screens;
    }

    /**
     * Depth first: a WebView gives its last loaded URL and is not entered, and a group joins its
     * children. Non-empty text gives the text, and a shown image gives its drawable's intrinsic
     * size.
     */
    private static String describe(View view) {
        if (view instanceof WebView) {
            return " page " + shadowOf((WebView) view).getLastLoadedUrl();
        }
        String shown = "";
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown += describe(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            shown = " text " + ((TextView) view).getText();
        } else if (view instanceof ImageView && view.isShown()) {
            Drawable image = ((ImageView) view).getDrawable();
            shown = " image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight();
        }
        return shown;
    }

    @Test
    public void launchesShowHomeAfterThePromoImageFittedToTheScreenThenShareText() throws Exception {
        // Started before launching, since the app's requests go to this port.
        StubServer server = new StubServer(8089, "stubs/data");
        // Home at once, maybe before the configuration is stored.
        assertTrue(launch(new Intent(launcher).setData(Uri.parse("https://a.b/c"))).startsWith("SplashActivity Single Wiki:\nHome"));
        assertTrue(ShadowLog.getLogsForTag("BranchUtils").get(0).msg.startsWith("ui.splash.SplashActivity session"));
        // The 600x300 image on a screen 320 pixels wide.
        assertEquals("SplashActivity Single Wiki: image 320x160\n" + HOME, launch(launcher));
        // The home feed, and the vignette icon at the icon size.
        assertTrue(server.requests.containsAll(Arrays.asList("/feed/garden-home", "/vignette/icon.png/size/24x24")));
        // The share goes through the splash to the reply screen, titled with the configured domain
        // and holding the shared text.
        assertEquals("SplashActivity Single Wiki:\nDiscussionsReplyActivity gardening.example: text Roses\n",
                launch(share));
        assertEquals("URL tab selected: Guide", ShadowLog.getLogsForTag("TrackerUtil").get(0).msg);
        // Frees port 8089 for the next test.
        server.stop();
    }

    @Test
    public void aFailingServerLeavesTheAppWithNoConfigurationSoNoHomeModuleOrDiscussions() throws Exception {
        // No server listens yet, so every request in this first launch fails; one launch is
        // counted beforehand.
        new LaunchCounter(app).countLaunch();
        String noTabs = "SplashActivity Single Wiki:\nHomeWikiActivity Single Wiki:\n";
        assertEquals(noTabs, launch(launcher));
        // Nothing was stored, as ConfigUpdater saves only responses that arrive.
        assertTrue(app.getSharedPreferences("configuration", 0).getAll().isEmpty());
        // A configuration without a home module.
        StubServer server = new StubServer(8089, "stubs/data-no-home");
        assertEquals(noTabs, launch(launcher));
        // Unlike the first test, no /feed/ request appears.
        assertEquals(Arrays.asList("/configuration/com.cydanix.singlewikia", "/curated/gardening.example",
                "/main-feed"), server.requests);
        // A share with no discussions module ends on home with the not-available toast instead of
        // the reply screen.
        assertEquals(noTabs, launch(share));
        assertEquals(app.getString(R.string.discussions_not_available), ShadowToast.getTextOfLatestToast());
        server.stop();
    }
}
