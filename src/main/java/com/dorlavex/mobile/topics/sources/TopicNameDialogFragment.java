/*
 * Base dialog for typing a topic name. Subclasses supply the starting text, the confirm label and
 * the action taken on confirm, while this class builds the AlertDialog around a text field. Once
 * the dialog is shown, a watcher keeps the confirm button enabled only while the field is
 * non-empty, and the soft keyboard is requested. Injected services are filled in onCreate so that
 * subclasses can use them in onPositiveClick.
 */
package com.dorlavex.mobile.topics.sources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public abstract class TopicNameDialogFragment extends DialogFragment {

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    TagRepository tagRepository;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    @Inject
    Bus bus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, and therefore before onCreateDialog builds the
        // dialog.
        Injector.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity context = getActivity();
        final LayoutInflater inflater = context.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_topic_create, null);

        final EditText nameField = (EditText) dialogView.findViewById(R.id.field_topic_name);
        nameField.setText(getNameHint());

        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_topic_create)
                .setView(dialogView)
                .setPositiveButton(getConfirmButtonLabel(), (dialog, which) -> onPositiveClick(nameField, context))
                .setNegativeButton(R.string.cancel_button_label, (dialog, id) -> dialog.cancel())
                .create();

        // The positive button exists only once the dialog is shown, so the watcher and keyboard
        // request are set up in this listener instead of during building.
        alertDialog.setOnShowListener(dialog -> {
            AlertDialog parent = (AlertDialog) dialog;
            Button confirmButton =
                    parent.getButton(AlertDialog.BUTTON_POSITIVE);
            nameField.addTextChangedListener(new TopicNameTextWatcher(confirmButton));
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is a soft request, and the platform may decline to show the keyboard.
            imm.showSoftInput(nameField, InputMethodManager.SHOW_IMPLICIT);
        });
        return alertDialog;
    }

    private class TopicNameTextWatcher implements TextWatcher {

        private Button confirmButton;

        public TopicNameTextWatcher(Button confirmButton) {
            this.confirmButton = confirmButton;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Not used
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any length above zero enables confirm, including whitespace; for example, " " has
            // length 1 and enables it, while clearing the field disables it.
            if (s.length() > 0) {
                this.confirmButton.setEnabled(true);
            } else {
                this.confirmButton.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Called from the positive button with the field itself, so the subclass reads and validates
     * its text.
     */
    protected abstract void onPositiveClick(EditText name, Activity context);

    /**
     * The returned text becomes the field's starting content, not a grey hint.
     */
    protected abstract String getNameHint();

    /**
     * Must be a string resource id, because it is passed straight to setPositiveButton.
     */
    protected abstract int getConfirmButtonLabel();
}
