/*
 * View holder for a stream card that has no picture. The constructor injects dependencies and
 * looks up the child views once. bind clears the old listeners, fills the title, source and
 * relative time, sets the bookmark check state and the interest score, and attaches new listeners
 * that capture the current StreamEntry. The nested listeners post tracking and domain events on
 * the Otto bus; the card click and bookmark toggles first wait for the user from UserProvider.
 * Because the holder is reused across entries, bind sets every view state it touches again on each
 * call.
 */
package com.dorlavex.mobile.stream.cards;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.feeds.FeedTitleTrimmer;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.bookmarks.events.BookmarkCreateEvent;
import com.dorlavex.mobile.bookmarks.events.BookmarkRemoveEvent;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.StreamEntryOpenedEvent;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.stream.sharing.RxBranchPreload;
import com.dorlavex.mobile.stream.sharing.SharingOnClickListenerFactory;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.NullListeners;
import com.dorlavex.mobile.ui.views.InterestCounterView;
import com.dorlavex.mobile.user.UserProvider;
import com.dorlavex.mobile.util.UIUtils;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class StreamCardNoPictureViewHolder extends StreamCardViewHolder {

    @Inject
    Bus bus;
    @Inject
    SharingOnClickListenerFactory sharingOnClickListenerFactory;
    @Inject
    RxBranchPreload rxBranchPreload;
    @Inject
    ArticleViewIntentFactory articleViewIntentFactory;
    @Inject
    UserProvider userProvider;

    /**
     * One trimmer per holder, used by getSourceName to turn the entry's feed into the label shown
     * as the source.
     */
    private final FeedTitleTrimmer feedTitleTrimmer = new FeedTitleTrimmer();

    private TextView title;
    private TextView sourceInfo;
    private TextView publishedTime;
    private InterestCounterView interestScore;
    private CheckBox bookmarkButton;
    private View shareButton;
    private View shareButtonProgressBar;
    private FrameLayout sponsoredNotification;
    /**
     * Built once in the constructor from the theme and reused on every bind.
     */
    private ColorStateList bookmarkButtonTintList;

    public StreamCardNoPictureViewHolder(View itemView) {
        super(itemView);

        // Fills the @Inject fields right away, so bus, userProvider and the factories are set
        // before bind creates any listener.
        Injector.inject(this);

        title = (TextView) itemView.findViewById(R.id.stream_entry_title);
        sourceInfo = (TextView) itemView.findViewById(R.id.source_name);
        publishedTime = (TextView) itemView.findViewById(R.id.published_time);
        interestScore = (InterestCounterView) itemView.findViewById(R.id.stream_entry_score_chart);
        bookmarkButton = (CheckBox) itemView.findViewById(R.id.stream_entry_bookmark_button);
        shareButton = itemView.findViewById(R.id.stream_entry_share);
        shareButtonProgressBar = itemView.findViewById(R.id.stream_entry_share_progress_bar);
        sponsoredNotification = (FrameLayout) itemView.findViewById(R.id.sponsored_notification);
        bookmarkButtonTintList = buildBookmarkButtonTintList(itemView.getContext());
    }

    public View getShareButton() {
        return shareButton;
    }

    public void showSponsoredNotification() {
        sponsoredNotification.setVisibility(View.VISIBLE);
    }

    public View getShareButtonProgressBar() {
        return shareButtonProgressBar;
    }

    public void hideSponsoredNotification() {
        sponsoredNotification.setVisibility(View.GONE);
    }

    @Override
    public void bind(StreamCardEntryDataContainer dataEntryContainer, Fragment fragment) {

        // Without a stream entry the method returns before touching any view, so the card keeps
        // whatever the last bind left on it.
        if (!dataEntryContainer.getStreamEntry().isPresent()) {
            return;
        }

        // clear the listeners of the recycled view before rebinding it
        itemView.setOnClickListener(NullListeners.NULL);
        shareButton.setOnClickListener(NullListeners.NULL);
        interestScore.setOnClickListener(NullListeners.NULL);
        itemView.setOnLongClickListener(NullListeners.NULL);
        bookmarkButton.setOnCheckedChangeListener(NullListeners.NULL);

        final StreamEntry streamEntry = dataEntryContainer.getStreamEntry().get();
        FeedEntry item = streamEntry.getFeedEntry();

        title.setText(item.getTitle());
        sourceInfo.setText(getSourceName(item));
        publishedTime.setText(getPublishedTime(item));
        itemView.setContentDescription(item.getTitle());

        // open article on card click:
        itemView.setOnClickListener(new OpenStreamEntryClickListener(bus, userProvider, rxBranchPreload, articleViewIntentFactory, fragment.getActivity(), streamEntry));
        // show the similar articles on a long press:
        itemView.setOnLongClickListener(view -> {
            bus.post(new ShowSimilarArticlesEvent(item));
            // Returning true consumes the long press, so the click listener does not also open the
            // article.
            return true;
        });

        ((AppCompatCheckBox) bookmarkButton).setSupportButtonTintList(bookmarkButtonTintList);
        // The bookmark listener was swapped for NullListeners.NULL above, so these setChecked
        // calls post no bookmark create or remove events.
        bookmarkButton.setChecked(false);

        // A non-null bookmark on the entry is what marks the card as bookmarked.
        if (streamEntry.getBookmark() != null) {
            bookmarkButton.setChecked(true);
        } else {
            bookmarkButton.setChecked(false);
        }

        shareButton.setOnClickListener(sharingOnClickListenerFactory.createBranchOnClickListener(fragment.getActivity(), streamEntry, this));

        // Attached only after the check state is set, so only later user toggles reach it.
        bookmarkButton.setOnCheckedChangeListener(new BookmarkCheckedChangeListener(userProvider, bus, streamEntry));

        float interestScoreInUi = getRelevanceScore(streamEntry);

        // reset comes before setScore, so the new score is applied to a cleared counter.
        interestScore.reset();
        interestScore.setScore(interestScoreInUi);
        // A new listener is built on each bind, so its hidden flag starts at true for every entry
        // bound.
        interestScore.setOnClickListener(new InterestScoreOnClickListener(bus, streamEntry, this, interestScore, fragment.getResources()));

        // Both branches set the visibility, so a recycled card never keeps the banner of a
        // sponsored entry it showed before.
        if(streamEntry.getMetadata().isSponsored()) {
            showSponsoredNotification();
        } else {
            hideSponsoredNotification();
        }

    }

    /*
     * Scales the prediction score by 0.99. A scaled score above 1 or below 0 becomes 0.
     * Without a prediction the score is 0.15.
     */
    private float getRelevanceScore(StreamEntry streamEntry) {

        float similarity = 0.15f;

        if (streamEntry.getPrediction() != null) {
            // For example, a score of 0.8 gives 0.792 and a score of 1.0 gives 0.99. A score of
            // 1.02 gives about 1.0098, which the check below turns into 0.
            similarity = (float) streamEntry.getPrediction().getScore() * 0.99f;

            if (similarity > 1.0f || similarity < 0) {
                similarity = 0;
            }
        }

        return similarity;
    }

    private String getSourceName(FeedEntry item) {
        return feedTitleTrimmer.getLabel(item.getFeed());
    }

    private CharSequence getPublishedTime(FeedEntry item) {
        // Time from the publish instant to now, at minute resolution. A post from 90 seconds ago
        // reads as 1 minute ago, and a future publish time gives a phrase such as In 5 minutes.
        return DateUtils.getRelativeTimeSpanString(item.getPublished().getMillis(), DateTime.now().getMillis(), DateUtils.MINUTE_IN_MILLIS);
    }

    public void setScrimsVisibility(int visibility) {
        // No-op for this card type
    }

    /**
     * Bookmark toggle handler tied to the entry current at bind time; bind creates a new one for
     * each entry.
     */
    private static class BookmarkCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private final StreamEntry streamEntry;
        private final UserProvider userProvider;
        private final Bus bus;

        public BookmarkCheckedChangeListener(UserProvider userProvider, Bus bus, StreamEntry streamEntry) {
            this.streamEntry = streamEntry;
            this.userProvider = userProvider;
            this.bus = bus;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Events are posted only after retrieveUser emits a user. An error goes to
            // RxExceptionHandler and posts nothing.
            userProvider.retrieveUser().subscribe(user -> {
                // A check posts a create. An uncheck posts a remove when the entry has a bookmark,
                // and nothing otherwise.
                if (isChecked) {
                    bus.post(new BookmarkCreateEvent(user, streamEntry));
                    bus.post(TrackingEvent.create("BookmarkCreate").setCategory(TrackingEvent.Category.BOOKMARKS).putStreamEntryProperties(streamEntry).build());
                } else if (streamEntry.getBookmark() != null) {
                    bus.post(new BookmarkRemoveEvent(streamEntry.getBookmark(), user, streamEntry));
                    bus.post(TrackingEvent.create("BookmarkRemove").setCategory(TrackingEvent.Category.BOOKMARKS).putStreamEntryProperties(streamEntry).build());
                }
            }, RxExceptionHandler.exceptionHandler());
        }
    }


    /**
     * Card click handler. After the user is retrieved, it posts a tracking event and a
     * StreamEntryOpenedEvent, asks RxBranchPreload to preload for that user and entry, and last
     * starts the article intent.
     */
    private static class OpenStreamEntryClickListener implements View.OnClickListener {

        private final Bus bus;
        private final UserProvider userProvider;
        /**
         * Taken from the fragment at bind time and kept for starting the article view.
         */
        private final Activity activity;
        private final StreamEntry streamEntry;
        private final RxBranchPreload rxBranchPreload;
        private final ArticleViewIntentFactory articleViewIntentFactory;

        public OpenStreamEntryClickListener(Bus bus, UserProvider userProvider, RxBranchPreload rxBranchPreload, ArticleViewIntentFactory articleViewIntentFactory, Activity activity, StreamEntry streamEntry) {
            this.bus = bus;
            this.userProvider = userProvider;
            this.activity = activity;
            this.streamEntry = streamEntry;
            this.rxBranchPreload = rxBranchPreload;
            this.articleViewIntentFactory = articleViewIntentFactory;
        }

        @Override
        public void onClick(View v) {
            userProvider.retrieveUser().subscribe(user -> {
                bus.post(TrackingEvent.create("StreamEntryClickedOnStream").setCategory(TrackingEvent.Category.STREAM_ENTRIES).putStreamEntryProperties(streamEntry).build());
                bus.post(new StreamEntryOpenedEvent(streamEntry, user));
                rxBranchPreload.preload(user, streamEntry);

                // The events and the preload come before the intent is started. If retrieveUser
                // fails, none of them run and the article does not open.
                articleViewIntentFactory.buildAndStartIntent(activity, streamEntry.getFeedEntry());
            }, RxExceptionHandler.exceptionHandler());
        }
    }

    /**
     * Each click switches the interest counter between a closed and an expanded width, and posts a
     * tracking event every time.
     */
    private static class InterestScoreOnClickListener implements View.OnClickListener {

        private final Bus bus;
        private final StreamEntry streamEntry;
        private final StreamCardNoPictureViewHolder streamCardViewHolder;
        private final InterestCounterView interestScore;
        private final Resources resources;
        /**
         * True while the counter has its closed width, so the first click expands it.
         */
        boolean hidden;

        public InterestScoreOnClickListener(Bus bus, StreamEntry streamEntry, StreamCardNoPictureViewHolder streamCardViewHolder, InterestCounterView interestScore, Resources resources) {
            this.bus = bus;
            this.streamEntry = streamEntry;
            this.streamCardViewHolder = streamCardViewHolder;
            this.interestScore = interestScore;
            this.resources = resources;
            this.hidden = true;
        }

        @Override
        public void onClick(View v) {
            bus.post(TrackingEvent.create("InterestScoreButtonClicked").setCategory(TrackingEvent.Category.STREAM_ENTRIES)
                    .putStreamEntryProperties(streamEntry).build()
            );

            if (hidden) {
                // The new width in the layout params takes effect only once requestLayout runs
                // below.
                interestScore.getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.interest_counter_width_expanded);
                // ObjectAnimator moves explainVisibilityRatio from 0 to 1 over 150 ms through the
                // view's setExplainVisibilityRatio setter.
                ObjectAnimator.ofFloat(interestScore, "explainVisibilityRatio", 0f, 1f)
                        .setDuration(150)
                        .start();
                interestScore.requestLayout();
                hidden = false;
            } else {
                interestScore.getLayoutParams().width = resources.getDimensionPixelSize(R.dimen.interest_counter_width_closed);
                // Closing has no animation: the ratio jumps straight to 0.
                interestScore.setExplainVisibilityRatio(0);
                interestScore.requestLayout();
                hidden = true;
            }
        }
    }

    /**
     * ColorStateList uses the first state set that matches, and the empty set matches any state.
     * So the checked entry must come first: checked shows the accent color, unchecked the
     * no-picture title color.
     */
    private ColorStateList buildBookmarkButtonTintList(Context context) {
        int[] colors = new int[2];
        colors[0] = UIUtils.getColorFromAttribute(context, R.attr.colorAccent);
        colors[1] = ContextCompat.getColor(context, R.color.news_item_title_no_picture);

        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[0];

        return new ColorStateList(states, colors);
    }

    /**
     * Inflates with attachToRoot false, leaving it to the caller that owns the parent to attach
     * the view.
     */
    public static StreamCardViewHolder create(ViewGroup parent, FragmentActivity activity) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.stream_card_single_entry_no_picture, parent, false);
        return new StreamCardNoPictureViewHolder(view);
    }
}
