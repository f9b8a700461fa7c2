/*
 * Waiting screen shown after an address is submitted. It gets the address from its arguments and
 * fills it into the explanation text. It also lets the user ask for another link. On code entry it
 * posts the code with the email token fetcher on the bus, then opens the main screen once an
 * active token is emitted. Resend requests go over the bus to SignInWithEmailActivity, which holds
 * the address used for the request.
 */
package com.dorlavex.mobile.login.email;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.ExternalSystemTokenLoaderReadyEvent;
import com.dorlavex.mobile.login.email.events.RequestEmailValidation;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class WaitingForValidationFragment extends RxFragment {

    @Inject
    Bus bus;

    @Inject
    EmailAccessTokenFetcher emailAccessTokenFetcher;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @BindView(R.id.btn_resend_validation_link) Button resendValidationLinkButton;
    @BindView(R.id.text_explanation) TextView explanationText;
    @BindView(R.id.email_sign_in_code_field) TextView enteredCode;

    private String email;

    /**
     * The address travels in the arguments rather than a constructor, since the framework keeps
     * arguments when it recreates the fragment.
     */
    public static WaitingForValidationFragment build(String email) {
        WaitingForValidationFragment fragment = new WaitingForValidationFragment();
        Bundle args = new Bundle();
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        // Precondition: the fragment was made by build; otherwise getArguments() returns null and
        // this line throws.
        email = getArguments().getString("email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_email_sign_in_verification_link_sent, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's explanation text is a format template, so a template like "Link sent to %s"
        // gets the address in place of %s. The view is inflated anew each time, so the template is
        // never already filled.
        final String explanation = String.format(explanationText.getText().toString(), email);
        explanationText.setText(explanation);
    }



    @OnClick(R.id.btn_resend_validation_link)
    public void resendValidationLink() {
        // Only posts the event; SignInWithEmailActivity sends the request with the address it
        // stored.
        bus.post(new RequestEmailValidation());
    }

    @OnClick(R.id.btn_enter_code)
    public void applyEnteredCode() {
        final String code = enteredCode.getText().toString();
        // The code and the email fetcher are handed off through the bus; this method does not
        // exchange the code itself.
        bus.post(new ExternalSystemTokenLoaderReadyEvent(emailAccessTokenFetcher, code));

        // Once an active token is emitted, this opens the main screen with a clearing intent. Each
        // click adds another subscription; each ends when the fragment is destroyed, so none
        // outlives its activity.
        activeTokenProvider.activeToken()
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY))
                            .subscribe(
                                    activeToken -> {
                                        FragmentActivity activity = getActivity();
                                        activity.startActivity(MainActivity.buildClearingIntent(activity));
                                    },
                            RxExceptionHandler.exceptionHandler());
    }


}
