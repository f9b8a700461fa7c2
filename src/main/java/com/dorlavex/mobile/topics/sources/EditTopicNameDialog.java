/*
 * Renames an existing tag. The tag reaches the fragment as a serialized argument, is read back in
 * onCreate and offered as the input hint. On confirm, the tag takes the new name and is sent as an
 * update for the active user. On success the dialog toasts the new name and posts an update event
 * and a tracking event on the bus.
 */
package com.dorlavex.mobile.topics.sources;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.topics.events.TagUpdatedEvent;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.util.Ln;

import rx.android.schedulers.AndroidSchedulers;

public class EditTopicNameDialog extends TopicNameDialogFragment {

    private Tag mTag;

    /**
     * Use this instead of the bare constructor, because onCreate reads the tag from the arguments
     * under the key "tag". A dialog built without them would hit a null Bundle there.
     */
    public static EditTopicNameDialog buildForTag(Tag tag) {
        EditTopicNameDialog dialog = new EditTopicNameDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", tag);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag is read again on every creation, so it survives the fragment being recreated
        // from its arguments.
        mTag = (Tag) getArguments().getSerializable("tag");
    }

    @Override
    protected String getNameHint() {
        return mTag.getName();
    }

    @Override
    protected void onPositiveClick(EditText input, Activity activity) {
        String tagName = input.getText()
                .toString();
        // The held tag is renamed before the request, so mTag keeps the new name even if the
        // update then fails.
        mTag.setName(tagName);
        Ln.d("Preparing to save tag %s", mTag.getName());

        // No subscribeOn is set here, so subscription happens on the calling thread, and only
        // delivery of the result moves to the main thread.
        activeTokenProvider.activeToken()
                .flatMap(token -> tagRepository.updateTag(token.user.getId(), mTag.getId(), mTag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tag -> {
                    Ln.i("Saved tag name changes %s %s", tag.getId(), tag.getName());
                    Toast.makeText(activity, String.format(activity.getResources()
                                                                   .getString(R.string.toast_msg_topic_renamed),
                                                           tag.getName()), Toast.LENGTH_SHORT)
                            .show();
                    bus.post(new TagUpdatedEvent(tag));
                    bus.post(TrackingEvent.create("TagRenamed").setCategory(TrackingEvent.Category.TOPIC)
                                            .putTagProperties(tag)
                                            .build());
                }, exceptionHandlerFactory.getHandler());
    }

    @Override
    protected int getConfirmButtonLabel() {
        return R.string.dialog_btn_done;
    }

}
