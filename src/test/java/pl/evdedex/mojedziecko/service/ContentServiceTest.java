/*
 * Checks the launcher's content refresh against a local HTTP server (the test ContentServer) that
 * is started once for the class. The server serves a copy of the bundled month3.json whose first
 * development title is changed, so the title read after launch shows which copy the app kept. The
 * address reaches the app through the system property content.endpoint, which each test must set
 * before launch() starts the launcher.
 */
package pl.evdedex.mojedziecko.service;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.content.Context;
import android.content.SharedPreferences;

import pl.evdedex.mojedziecko.Screens;
import pl.evdedex.mojedziecko.stub.ContentServer;

/** The launcher refreshes the content from the content server; without the server the bundled content stays. */
@RunWith(RobolectricTestRunner.class)
public class ContentServiceTest {

    private static HttpServer server;
    private static File folder;

    @BeforeClass
    public static void startServer() throws Exception {
        folder = Files.createTempDirectory("content").toFile();
        // The file is read by a path relative to the working directory, so the tests must run from
        // the module folder.
        String month3 = new String(Files.readAllBytes(new File("src/main/res/raw/month3.json").toPath()), StandardCharsets.UTF_8);
        // Replacing the quoted JSON value changes only that title and marks it as served.
        Files.write(new File(folder, "month3.json").toPath(),
                month3.replace("\"Rozwój ruchowy\"", "\"Rozwój ruchowy z serwera\"").getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, which is read back later through getAddress().
        server = ContentServer.start(0, folder);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps the endpoint from reaching test classes that run later in
        // the same JVM.
        System.clearProperty("content.endpoint");
    }

    private static SettingsService launch() {
        SettingsService settings = Screens.settings();
        // The child is two months and three days old. The served test then waits for month 3, the
        // month whose title both tests read.
        settings.setChildBirthDate(new DateTime().minusMonths(2).minusDays(3));
        settings.setFirstLaunchApp(true);
        Screens.startLauncher();
        return settings;
    }

    private static String firstDevelopmentTitle(SettingsService settings) {
        return settings.getMonthItem(3).getSections(pl.evdedex.mojedziecko.model.ContentCategoryType.DEVELOPMENT)
                .get(0).getTitle();
    }

    @Test
    public void servedMonthIsStored() throws Exception {
        System.setProperty("content.endpoint", "http://127.0.0.1:" + server.getAddress().getPort());
        SettingsService settings = launch();
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SettingsService", Context.MODE_PRIVATE);
        // Waits at most about five seconds for the stored month key, running queued work each
        // round. A timeout is not an error here; the title assertion reports it.
        for (int i = 0; i < 500 && !preferences.contains("content_month_3"); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        assertEquals("Rozwój ruchowy z serwera", firstDevelopmentTitle(settings));
    }

    @Test
    public void withoutServerTheBundledMonthShows() throws Exception {
        // Port 1 on loopback has no server listening, so the fetch fails. The short sleep and idle
        // let that failure finish before the bundled title is checked.
        System.setProperty("content.endpoint", "http://127.0.0.1:1");
        SettingsService settings = launch();
        Thread.sleep(300);
        Screens.idle();
        assertEquals("Rozwój ruchowy", firstDevelopmentTitle(settings));
    }
}
