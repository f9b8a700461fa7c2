/*
 * Runs the email sign-in flow in one container. When an address is submitted, it remembers it,
 * requests a registration link through EmailLoginService off the main thread, and swaps the entry
 * screen for the waiting screen. Both bus handlers share the address field, which is carried
 * across recreation in the saved state.
 */
package com.dorlavex.mobile.login.email;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.email.events.RequestEmailValidation;
import com.dorlavex.mobile.login.email.events.SubmitEmailForValidationEvent;
import com.dorlavex.mobile.ui.activities.DorlavexFragmentActivity;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInWithEmailActivity extends DorlavexFragmentActivity {

    @Inject
    Bus bus;

    @Inject
    EmailLoginService emailLoginService;

    /**
     * Each activity instance creates its own fragment; a recreated activity keeps the restored
     * screen instead.
     */
    private final Fragment enterEmailFragment = new EnterEmailFragment();
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the entry screen; on recreation the fragment manager restores
        // whichever screen was showing.
        if (savedInstanceState == null) {
            replaceFragmentWoHistory(R.id.container, enterEmailFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("email", email);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        email = savedInstanceState.getString("email");
    }

    @Subscribe
    public void on(SubmitEmailForValidationEvent event) {
        // The address is stored before the request is posted because the RequestEmailValidation
        // handler reads this field.
        email = event.email;
        bus.post(new RequestEmailValidation());
        final WaitingForValidationFragment waitingForValidationFragment = WaitingForValidationFragment.build(email);
        // Adding the swap to the back stack lets back return to the entry screen; the four
        // animations are enter, exit, pop enter and pop exit.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.container, waitingForValidationFragment)
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void on(RequestEmailValidation requestEmailValidation) {
        // The first request and each resend from the waiting screen both arrive here and use the
        // stored address.
        emailLoginService.requestEmailRegistration(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> Ln.d("Email token request sent"), RxExceptionHandler.exceptionHandler());
    }

    @Override
    public void onBackPressed() {
        // Pops one entry from the framework fragment manager's back stack when it has any, then
        // always runs the default back handling.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        super.onBackPressed();
    }

    @Override
    public int getMainLayoutId() {
        return R.layout.activity_container_only;
    }
}
