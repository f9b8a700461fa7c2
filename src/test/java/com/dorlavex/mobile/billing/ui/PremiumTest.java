package com.dorlavex.mobile.billing.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;


import com.android.vending.billing.StandInBillingService;
import com.dorlavex.mobile.AppTestCase;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.Screens;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.login.ExternalSystemLogoutInitiatedEvent;
import com.dorlavex.mobile.preferences.SettingsScreen;
import com.dorlavex.mobile.tracking.Hits;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveToken;
import com.squareup.otto.Bus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Job 22: premium is bought through the store's billing service (a stand-in that answers unpaid
 * and cancels every purchase unless the test's own call says otherwise), shown on the
 * already-subscriber screen, and decided by the one premium check.
 */
public class PremiumTest extends AppTestCase {

    /**
     * Counts as premium once bought.
     */
    private static final String YEARLY = "yearly.premium.subscription.v2";
    /**
     * Owning it does not turn premium on, as the last purchase tests show.
     */
    private static final String OLD_SUPPORT = "monthly.support.subscription";

    @Before
    @After
    public void ownNothing() {
        StandInBillingService.clearOwnedPurchases();
    }

    private static void billingServiceInstalled() {
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", StandInBillingService.class.getName()),
                StandInBillingService.newBinder());
    }

    private static boolean premium() {
        return Injector.resolve(PremiumSubscriptionFacade.class).isPremiumEnabled();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static Intent tapPremiumRow(SettingsScreen settings, Class<? extends Activity> expected) {
        settings.tap(R.string.pref_premium_enabled);
        // Waits for the expected screen and drains the started-activity queue up to it.
        return Screens.started(expected);
    }

    /** What the store hands back after the user paid for the SKU. */
    private static Intent storeResult(String sku) throws Exception {
        // The purchase is in state 0, and its developer payload starts with the SKU. The app reads
        // this as a paid result.
        String data = new JSONObject().put("packageName", "com.dorlavex.mobile").put("productId", sku)
                .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                .put("developerPayload", sku + "::u::1").put("purchaseToken", "token-" + sku).toString();
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data)
                .putExtra("INAPP_DATA_SIGNATURE", "signature");
    }

    private static String lastPurchaseOnServer(ActiveToken token) {
        // Returns the server's raw reply, which tests search for substrings such as "no purchases"
        // or a SKU.
        return call("GET", "/users/" + token.user.getId() + "/purchases", null, token.accessToken.getAccessToken());
    }

    @Test
    public void aPurchaseAttemptIsCancelledAndPremiumStaysOff() {
        billingServiceInstalled();
        ActiveToken token = signInStoredUser("premium-cancel@example.com");
        SettingsScreen settings = new SettingsScreen();
        assertEquals(text(R.string.pref_premium_status_summary_disabled_invites),
                settings.row(R.string.pref_premium_enabled).getSummary());

        BuyPremiumActivity buy = open(BuyPremiumActivity.class, tapPremiumRow(settings, BuyPremiumActivity.class)).get();
        buy.findViewById(R.id.billing_offer_push_monthly).performClick();
        waitFor(() -> text(R.string.toast_purchase_initialisation_failed).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(premium());
        // The buy screen stays open after a failed start, so the user can try again.
        assertFalse(buy.isFinishing());
        assertNotNull(Hits.event("SettingPremiumSubscription"));
        assertEquals("1", Hits.event("PurchaseInitialisationFailed").get("&ni"));
        // A cancelled attempt must send nothing to the server.
        assertTrue(lastPurchaseOnServer(token).contains("no purchases"));
    }

    @Test
    public void aCompletedPurchaseIsRecordedAndTurnsPremiumOn() throws Exception {
        billingServiceInstalled();
        ActiveToken token = signInStoredUser("premium-buyer@example.com");
        SettingsScreen settings = new SettingsScreen();
        Intent offer = tapPremiumRow(settings, BuyPremiumActivity.class);
        // Settings is paused and stopped so that restarting it later makes it re-read the summary.
        settings.controller.pause().stop();
        BuyPremiumActivity buy = open(BuyPremiumActivity.class, offer).get();

        // Hands in the store's result directly. The request code must be the one
        // BuyPremiumActivity checks, or the result is ignored.
        buy.onActivityResult(9978, Activity.RESULT_OK, storeResult(YEARLY));
        waitFor(buy::isFinishing);

        assertTrue(premium());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        Map<String, String> hit = Hits.event("PurchaseCompleted");
        assertEquals("purchase", hit.get("&pa"));
        assertEquals(YEARLY, hit.get("&pr1id"));
        // The server upload runs after the screen finishes, so this waits rather than asserting
        // once.
        waitFor(() -> lastPurchaseOnServer(token).contains(YEARLY));

        // Back on the settings screen, the premium row leads to the subscriber screen.
        settings.controller.restart().resume();
        assertEquals(text(R.string.pref_premium_status_summary_enabled),
                settings.row(R.string.pref_premium_enabled).getSummary());
        // Screens.started waits until the subscriber screen is requested, not the buy screen.
        tapPremiumRow(settings, AlreadySubscriberActivity.class);
    }

    @Test
    public void aCancelledResultOrAnInactiveProductGrantsNothing() throws Exception {
        billingServiceInstalled();
        ActiveToken token = signInStoredUser("premium-inactive@example.com");
        assertFalse(premium());
        BuyPremiumActivity buy = open(BuyPremiumActivity.class, BuyPremiumActivity.buildIntent(RuntimeEnvironment.getApplication())).get();

        // A cancelled result carrying a valid purchase must still grant and upload nothing.
        buy.onActivityResult(9978, Activity.RESULT_CANCELED, storeResult(YEARLY));
        settle();
        assertTrue(lastPurchaseOnServer(token).contains("no purchases"));

        // The old support SKU completes a purchase hit, yet the screen stays open and premium
        // stays off.
        buy.onActivityResult(9978, Activity.RESULT_OK, storeResult(OLD_SUPPORT));
        waitFor(() -> Hits.event("PurchaseCompleted") != null);
        settle();
        assertFalse(buy.isFinishing());
        assertFalse(premium());
    }

    @Test
    public void anOwnedSubscriptionTurnsPremiumOnAndIsSyncedToTheServer() {
        // Registered before binding and sign-in, so the app's first query of owned purchases
        // returns it.
        StandInBillingService.addOwnedPurchase("com.dorlavex.mobile", "subs", YEARLY);
        billingServiceInstalled();
        ActiveToken token = signInStoredUser("premium-owner@example.com");
        SettingsScreen settings = new SettingsScreen();

        waitFor(() -> text(R.string.pref_premium_status_summary_enabled)
                .equals(settings.row(R.string.pref_premium_enabled).getSummary()));
        assertTrue(premium());
        // The app sets this per-SKU preference once the owned purchase has reached the server.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(settings.activity)
                .getBoolean("purchases:purchase-synced:" + YEARLY, false));
        assertTrue(lastPurchaseOnServer(token).contains(YEARLY));
    }

    @Test
    public void theServersProfileTurnsPremiumOnWithoutTheStore() {
        // No billing service is installed: binding it gives nothing.
        ActiveToken token = signInStoredUser("premium-profile@example.com");
        // Records a purchase as if made on another device, with no billing service bound at all.
        call("POST", "/users/" + token.user.getId() + "/purchases",
                "{\"provider\":\"google-play-billing\",\"provider_data\":{\"productId\":\"" + YEARLY
                        + "\",\"purchaseToken\":\"other-device\"}}", token.accessToken.getAccessToken());
        api("validatePurchase", token.user.getId(), YEARLY, System.currentTimeMillis() + 86400000L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(PremiumTest::premium);
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer)
                .getView().findViewById(R.id.menu_item_list);
        ListAdapter adapter = drawer.getAdapter();
        // The last drawer row holds the deals button. getView with a null convertView builds a
        // fresh row whose click handler is wired to the drawer.
        adapter.getView(adapter.getCount() - 1, null, drawer).findViewById(R.id.navigation_payment_deals_button).performClick();
        AlreadySubscriberActivity subscriber = open(AlreadySubscriberActivity.class, Screens.started(AlreadySubscriberActivity.class)).get();
        subscriber.findViewById(R.id.btn_billing_manage).performClick();
        // Manage opens a VIEW intent whose data names the app's package.
        Intent store = shadowOf(subscriber).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.dorlavex.mobile"));
        settle();
        subscriber.findViewById(R.id.btn_close).performClick();
        assertTrue(subscriber.isFinishing());
    }

    @Test
    public void theServersProfileCountsForTheSignedInUserOnly() {
        ActiveToken token = signInStoredUser("premium-profile-a@example.com");
        call("POST", "/users/" + token.user.getId() + "/purchases",
                "{\"provider_data\":{\"productId\":\"" + YEARLY + "\",\"purchaseToken\":\"a\"}}",
                token.accessToken.getAccessToken());
        api("validatePurchase", token.user.getId(), YEARLY, System.currentTimeMillis() + 86400000L);
        SettingsScreen settings = new SettingsScreen();
        waitFor(PremiumTest::premium);

        // Posting the logout event drops the first user, whose server-side premium must not carry
        // over to the next one.
        Injector.resolve(Bus.class).post(new ExternalSystemLogoutInitiatedEvent());
        settle();
        signInStoredUser("premium-profile-b@example.com");
        settle();
        assertFalse(premium());
        assertEquals(text(R.string.pref_premium_status_summary_disabled_invites),
                settings.row(R.string.pref_premium_enabled).getSummary());
    }

    @Test
    public void oldSupportOwnersAreOfferedTheDealAndStayUnpaid() {
        // Registered as an in-app purchase, not a subscription.
        StandInBillingService.addOwnedPurchase("com.dorlavex.mobile", "inapp", OLD_SUPPORT);
        billingServiceInstalled();
        signInStoredUser("premium-old-support@example.com");
        SettingsScreen settings = new SettingsScreen();
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(settings.activity)
                .getBoolean("purchases:purchase-synced:" + OLD_SUPPORT, false));
        // Lets the sync and the premium check finish, so the row leads to the deal screen.
        settle();

        PaymentDealActivity deal = open(PaymentDealActivity.class, tapPremiumRow(settings, PaymentDealActivity.class)).get();
        deal.findViewById(R.id.billing_deal_button_no_1).performClick();
        waitFor(() -> text(R.string.toast_purchase_initialisation_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(premium());
        deal.findViewById(R.id.btn_close).performClick();
        assertTrue(deal.isFinishing());
    }

    @Test
    public void withoutABillingServiceNothingIsBoughtAndTheNextTryBindsAgain() {
        signInStoredUser("premium-no-store@example.com");
        SettingsScreen settings = new SettingsScreen();
        BuyPremiumActivity buy = open(BuyPremiumActivity.class, tapPremiumRow(settings, BuyPremiumActivity.class)).get();

        buy.findViewById(R.id.billing_offer_push_yearly).performClick();
        // With nothing bound, the attempt is tracked but no toast appears and nothing is granted.
        waitFor(() -> Hits.event("PurchaseInitiated") != null);
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(premium());

        billingServiceInstalled();
        buy.findViewById(R.id.billing_offer_push_yearly).performClick();
        waitFor(() -> text(R.string.toast_purchase_initialisation_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(premium());
    }
}
