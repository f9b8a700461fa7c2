/*
 * Shows a stream card that invites the user to add a feed. The card carries no per-entry data, so
 * bind does nothing. A tap on the whole card or on the add-feed view posts a tracking event, loads
 * the active user's tags off the main thread and opens SourcesEditActivity with that user and the
 * tags. create inflates the layout and builds the holder.
 */
package com.dorlavex.mobile.stream.cards;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.topics.sources.SourcesEditActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StreamCardAddFeedMessageViewHolder extends StreamCardViewHolder {

    @Inject
    Bus bus;

    @BindView(R.id.text_body)
    TextView bodyText;

    @Inject
    TagRepository tagRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    private final Activity activity;

    public StreamCardAddFeedMessageViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Injection runs before the click listener is set, so bus, tagRepository and
        // activeTokenProvider are filled before learnMore can run.
        Injector.inject(this);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        // The whole card is clickable as well as the add_a_feed view, and both routes lead to
        // learnMore.
        itemView.setOnClickListener(this::learnMore);
    }

    @Override
    public void bind(StreamCardEntryDataContainer dataContainer, Fragment parentFragment) {

    }

    @OnClick(R.id.add_a_feed)
    public void learnMore(View view) {
        bus.post(TrackingEvent.create("AddFeedCardClicked")
                .setCategory(TrackingEvent.Category.STREAM_ENTRIES)
                .build());

        // The tags are loaded on io and the result is delivered on the main thread, where
        // startActivity is called. Errors go to RxExceptionHandler, and then no activity is
        // started.
        activeTokenProvider.activeToken()
                .flatMap(activeToken -> tagRepository.getUserTags(activeToken.user.getId())
                        .map(tags -> Pair.create(activeToken.user, tags)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // The tags are copied into an ArrayList, the form passed to buildIntent.
                    ArrayList<Tag> tags = Lists.newArrayList(t.second);
                    activity.startActivity(SourcesEditActivity.buildIntent(activity, t.first, tags));
                }, RxExceptionHandler.exceptionHandler());
    }

    public static StreamCardViewHolder create(ViewGroup parent, FragmentActivity activity) {
        // attachToRoot is false because the list adds the view itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_card_message_add_feed, parent, false);
        return new StreamCardAddFeedMessageViewHolder(view, activity);
    }
}
