/*
 * Shows feeds in a list. Each row has a title, description, link, a Glide-loaded image, and a
 * checkbox showing whether the SourceOrigin counts the feed as subscribed. Tapping the row or the
 * checkbox flips the box and forwards the new state to the SourceOrigin as a subscribe or
 * unsubscribe call. Dependencies arrive by field injection at the end of the constructor.
 */
package com.dorlavex.mobile.topics.sources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlavex.domain.Feed;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.hanks.library.AnimateCheckBox;
import com.squareup.otto.Bus;

import javax.inject.Inject;

public class FeedListAdapter extends ArrayAdapter<Feed> {


    @Inject
    LayoutInflater layoutInflater;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    TagRepository tagRepository;

    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    @Inject
    Bus bus;

    private SourceOrigin sourceOrigin;

    public FeedListAdapter(Context context, SourceOrigin sourceOrigin) {
        // getView inflates this layout itself, so these ids only matter to inherited ArrayAdapter
        // paths that build views on their own.
        super(context, R.layout.topic_edit_feed_list_item, R.id.topic_edit_feed_name);
        this.sourceOrigin = sourceOrigin;
        // Injection runs after super. Before it runs, layoutInflater is null and getView would
        // fail when inflating a fresh row.
        Injector.inject(this);
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        // A recycled row is reused as is. Every text, the image, the check state and both
        // listeners are set again below, so nothing carries over from the feed it showed before.
        final View rowView
                = view != null ? view
                  : layoutInflater.inflate(R.layout.topic_edit_feed_list_item, parent, false);

        TextView titleTv = (TextView) rowView.findViewById(R.id.topic_edit_feed_name);
        TextView linkTv = (TextView) rowView.findViewById(R.id.text_link);
        TextView descriptionTv = (TextView) rowView.findViewById(R.id.topic_edit_feed_description);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.image);
        final AnimateCheckBox checkBox = (AnimateCheckBox) rowView.findViewById(R.id.checkBox);

        final Feed feed = getItem(position);


        titleTv.setText(feed.getTitle());
        descriptionTv.setText(feed.getDescription());
        linkTv.setText(feed.getLink());

        // RESULT caches only the center-cropped output on disk, not the source image.
        Glide.with(parent.getContext()).load(feed)
             .centerCrop()
             .diskCacheStrategy(DiskCacheStrategy.RESULT)
             .into(imageView);

        // The check state comes from sourceOrigin on every bind, not from the view, so a recycled
        // checkbox shows the correct value for this feed.
        checkBox.setChecked(sourceOrigin.isSubscribed(feed));

        // One listener serves both row and checkbox. It reads the box before flipping it, so an
        // unchecked box becomes true and triggers subscribeFeed, while a checked one becomes false
        // and triggers unsubscribeFeed.
        View.OnClickListener onClickListener = v -> {
            boolean newState = !checkBox.isChecked();
            checkBox.setChecked(newState);

            if (newState) {
                sourceOrigin.subscribeFeed(feed);
            } else {
                sourceOrigin.unsubscribeFeed(feed);
            }
        };

        rowView.setOnClickListener(onClickListener);
        // The listener is also set on the checkbox so that a tap there runs the same toggle and
        // subscription call as a tap anywhere on the row.
        checkBox.setOnClickListener(onClickListener);

        return rowView;
    }
}
