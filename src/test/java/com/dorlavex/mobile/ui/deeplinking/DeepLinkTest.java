/*
 * Starts the deep-link router with view intents and checks which screen each link leads to. open()
 * creates the router and keeps it in a field, and branchAnswers then invokes the listener the
 * router builds through its factory, so branchAnswers must follow open(). Started screens may be
 * queued on the router or on the application, and nextStarted() checks both. Sign-in state decides
 * the target for some links, so tests sign in before or between opens as needed.
 */
package com.dorlavex.mobile.ui.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.login.LoginActivity;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.stream.customtabs.BackupWebViewActivity;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;

import io.branch.referral.Branch;
import io.branch.referral.PrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

/**
 * Job 21: a link opens the deep-link router. A widget link with an unknown entry leaves for the
 * main screen; for a referral link, Branch (whose server is not here) would hand the link's
 * parameters to the router's listener, so the test hands them in its place.
 */
public class DeepLinkTest extends AppTestCase {

    /**
     * Its shadow receives starts made from the application context rather than from the router.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on every open(), so a second open() in a test moves branchAnswers to the new
     * router.
     */
    private DeepLinkRouterActivity router;

    private DeepLinkRouterActivity open(String link) {
        router = Robolectric.buildActivity(DeepLinkRouterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return router;
    }

    /**
     * What Branch does with a clicked link's parameters once the router's session starts: it calls
     * the listener that the router made for its own context.
     */
    private void branchAnswers(String params) throws Exception {
        // RouterContext is a nested class of the router whose constructor takes the router
        // instance; setAccessible allows calling it from the test.
        Constructor<?> routerContext = Class.forName(DeepLinkRouterActivity.class.getName() + "$RouterContext")
                .getDeclaredConstructor(DeepLinkRouterActivity.class);
        routerContext.setAccessible(true);
        Branch.BranchReferralInitListener listener = router.branchLinkListenerFactory
                .create((Context) routerContext.newInstance(router));
        // A null error with the parsed params is the successful-init path of the listener.
        listener.onInitFinished(new JSONObject(params), null);
    }

    private Intent nextStarted() {
        // Waits on either queue, then prefers the router's intent and falls back to the
        // application's.
        waitFor(() -> shadowOf(router).peekNextStartedActivity() != null || shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(router).getNextStartedActivity();
        return next != null ? next : shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aWidgetLinkToAnUnknownEntryLeavesForTheMainScreen() {
        signInStoredUser("link-unknown@example.com");
        open("dorlavex://dorlavex.widget.link?entryId=entry-that-never-was");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The router finishes itself after handing off.
        assertTrue(router.isFinishing());
    }

    @Test
    public void aSharedArticleLinkOpensTheArticle() throws Exception {
        signInStoredUser("link-shared@example.com");
        open("dorlavex://open/open_shared_article/?entry_id=entry-tech-2");
        // A SharedArticle link carries the entry id that the article screen receives.
        branchAnswers("{\"+clicked_branch_link\":true,\"Type\":\"SharedArticle\",\"EntryID\":\"entry-tech-2\"}");
        Intent article = nextStarted();
        assertEquals(BackupWebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("entry-tech-2", article.getStringExtra("entryId"));
        // The article screen is told it came from a link.
        assertTrue(article.getBooleanExtra("isFromDeepLink", false));
        assertTrue(router.isFinishing());
    }

    @Test
    public void anEmailRegistrationLinkSignsTheUserIn() throws Exception {
        String email = "link-email@example.com";
        call("POST", "/auth/email_initiate_registration?email=" + email, "{\"email\":\"" + email + "\"}", null);
        // The registration code comes from the server's last code for this address and travels as
        // the link's Value.
        String params = "{\"+clicked_branch_link\":true,\"Type\":\"EmailRegistration\",\"Value\":\""
                + api("lastCodeFor", email) + "\"}";
        // The link that brought the app is what Branch keeps as the first referring parameters.
        PrefHelper.getInstance(app).setInstallParams(params);
        open("dorlavex://open/email");
        branchAnswers(params);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Signed in as the registering address, not as some earlier user.
        assertEquals(email, Injector.resolve(ActiveTokenProvider.class).getCurrentActiveToken().user.getEmail());
    }

    @Test
    public void aBootstrapLinkAddsTheTopicAndOpensIt() throws Exception {
        signInStoredUser("link-bootstrap@example.com");
        open("dorlavex://open/bootstrap");
        // Tag ids and names come as strings; CleanCurrentTags false keeps the user's existing
        // topics.
        branchAnswers("{\"+clicked_branch_link\":true,\"Type\":\"BootstrapContent\","
                + "\"SourceTagIds\":\"tag-proto-sport\",\"SourceTagNames\":\"Sport\",\"CleanCurrentTags\":false}");
        Intent topic = nextStarted();
        assertEquals(TagStreamActivity.class.getName(), topic.getComponent().getClassName());
        Tag tag = (Tag) topic.getSerializableExtra("tag");
        // The started topic is marked as coming from the bootstrap and carries the bootstrap name.
        assertTrue(tag.isFromBootstrap());
        assertEquals("Sport", tag.getBootstrapName());
    }

    @Test
    public void aUserInviteLinkOpensTheApp() throws Exception {
        // No user is signed in, so an invite leads to the login screen.
        open("dorlavex://open/invite");
        branchAnswers("{\"+clicked_branch_link\":true,\"Type\":\"UserInvite\",\"identity\":\"inviting-user\"}");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void anyOtherLinkOpensOnboardingOrTheMainScreen() throws Exception {
        open("dorlavex://open/other");
        // With clicked_branch_link false the type is ignored and nothing starts; settle() lets any
        // pending work run before the null check.
        branchAnswers("{\"+clicked_branch_link\":false,\"Type\":\"SharedArticle\",\"EntryID\":\"entry-tech-2\"}");
        settle();
        assertNull(shadowOf(router).getNextStartedActivity());

        // A clicked link with no type goes to onboarding while nobody is signed in.
        branchAnswers("{\"+clicked_branch_link\":true}");
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Signed in, the same kind of link opens the main screen instead; a fresh router is used.
        signInStoredUser("link-other@example.com");
        open("dorlavex://open/other");
        branchAnswers("{\"+clicked_branch_link\":true}");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
