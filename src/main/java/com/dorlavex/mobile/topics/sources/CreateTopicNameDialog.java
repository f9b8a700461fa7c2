/*
 * Confirming the dialog turns the typed name into a new tag owned by the active token's user and
 * saves it through the tag repository. On success it opens the tag editor for that tag, shows a
 * toast, and posts a creation event and a tracking event on the bus.
 */
package com.dorlavex.mobile.topics.sources;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.topics.events.TagCreatedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.util.Ln;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateTopicNameDialog extends TopicNameDialogFragment {

    @Override
    protected String getNameHint() {
        return getResources().getString(R.string.dialog_field_topic_create_preset_name);
    }

    @Override
    protected void onPositiveClick(EditText input, Activity activity) {
        // The text is taken exactly as typed, and an empty string is passed on unchanged.
        String tagName = input.getText()
                .toString();
        // The token lookup and save are subscribed on the io scheduler, and results are delivered
        // on the main thread, which the toast and activity start need. Any error goes to the
        // shared handler, and the success block is skipped.
        activeTokenProvider.activeToken()
                .map(token -> Tag.createTag(tagName, token.user))
                .flatMap(tag -> tagRepository.createTag(tag.getUserId(), tag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    Ln.i("Tag has been created %s %s %s", tag.getId(), tag.getUserId(), tag.getName());
                    // The editor is opened with the tag returned by the repository, not the one
                    // built locally, so it carries whatever the save filled in.
                    TopicEditActivity.buildAndStartIntentForCreateTag(activity, tag);
                    Toast.makeText(activity, R.string.toast_msg_topic_created, Toast.LENGTH_SHORT)
                            .show();
                    bus.post(new TagCreatedEvent(tag));
                    bus.post(TrackingEvent.create("TagCreated").setCategory(TrackingEvent.Category.TOPIC)
                                            .putTagProperties(tag)
                                            .build());
                }, exceptionHandlerFactory.getHandler());
    }

    @Override
    protected int getConfirmButtonLabel() {
        return R.string.create_button_label;
    }

}
