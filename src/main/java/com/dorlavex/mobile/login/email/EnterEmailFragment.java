/*
 * Email entry screen that checks the typed address as the user edits, keeps the submit button
 * enabled only while the whole text is a valid address, and posts the address on the event bus
 * when the user submits by button or by the keyboard's send action. Injection happens in onCreate
 * and view binding in onCreateView, so both are done before onViewCreated wires up the streams
 * that use them.
 */
package com.dorlavex.mobile.login.email;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.login.email.events.SubmitEmailForValidationEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.squareup.otto.Bus;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

public class EnterEmailFragment extends RxFragment {

    @Inject
    Bus bus;

    @BindView(R.id.text_input_email) EditText emailInput;
    @BindView(R.id.btn_verify_email) Button submitEmailButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_email_sign_in_enter_email, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each text change maps to a validity flag that sets the button's enabled state; RxBinding
        // also emits the current text on subscribe. compose(bindToLifecycle()) ends each stream at
        // the matching lifecycle event.
        RxTextView.textChanges(emailInput).compose(bindToLifecycle())
                .map(this::isEmailInputValid)
                .subscribe(submitEmailButton::setEnabled);

        // The keyboard path checks validity itself, since the send action fires whatever the
        // button's state.
        RxTextView.editorActions(emailInput).compose(bindToLifecycle())
                .filter(integer -> integer == EditorInfo.IME_ACTION_SEND)
                .filter(action -> isEmailInputValid(emailInput.getText()))
                .subscribe(integer -> submitEmailForValidation());

        RxView.clicks(submitEmailButton).compose(bindToLifecycle())
                .subscribe(aVoid -> submitEmailForValidation());
    }

    private boolean isEmailInputValid(CharSequence input) {
        return Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }

    private void submitEmailForValidation() {
        final String email = emailInput.getText().toString();
        bus.post(new SubmitEmailForValidationEvent(email));
    }

}
