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

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.util.LaunchCounter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private static final String HOME = "HomeWikiActivity Single Wiki: page http://localhost:8089/page.html#guide"
            + " image 24x24 text Guide image 96x96 text News image 96x96 text Events\n";

    private final Context app = RuntimeEnvironment.getApplication();
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    private final List<Activity> opened = new ArrayList<>();
    // Runs each screen the app opens until it opens another or 7 s pass; prints what each shows.
    private String launch(Intent intent) throws Exception {
        String screens = "";
        while (intent != null) {
            Class<?> screen = Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
            opened.add(activity);
            for (int i = 0; i < 140 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            }
            screens += screen.getSimpleName() + " " + activity.getTitle() + ":"
                    + describe(activity.findViewById(android.R.id.content)) + "\n";
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.print(screens);
        return screens;
    }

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
    public void launchesShowHomeAfterThePromoImageFittedToTheScreenThenShareTextAndChooseTabs() throws Exception {
        StubServer server = new StubServer(8089);
        assertEquals("SplashActivity Single Wiki:\n" + HOME, launch(new Intent(launcher).setData(Uri.parse("https://a.b/c"))));
        assertTrue(ShadowLog.getLogsForTag("BranchUtils").get(0).msg.startsWith("ui.splash.SplashActivity session"));
        // The 600x300 image on a screen 320 pixels wide.
        assertEquals("SplashActivity Single Wiki: image 320x160\n" + HOME, launch(launcher));
        // The home feed, and the vignette icon at the icon size (no other test caches it).
        assertTrue(server.requests.containsAll(Arrays.asList("/feed/garden-home", "/vignette/icon.png/size/24x24")));
        assertEquals("SplashActivity Single Wiki:\nDiscussionsReplyActivity gardening.example: text Roses\n",
                launch(new Intent(launcher).setAction(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Roses")));
        Activity home = opened.get(1);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(" page http://localhost:8089/page.html#events", describe(home.findViewById(R.id.home_content)));
        assertEquals("URL tab selected: Events", ShadowLog.getLogsForTag("TrackerUtil").get(2).msg);
        server.stop();
    }

    @Test
    public void withTheServerDownALaterLaunchOpensHomeWithNothingStored() throws Exception {
        new LaunchCounter(app).countLaunch();
        assertEquals("SplashActivity Single Wiki:\nHomeWikiActivity Single Wiki:\n", launch(launcher));
        assertTrue(app.getSharedPreferences("configuration", 0).getAll().isEmpty());
    }
}
