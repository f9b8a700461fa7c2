/*
 * Shows a breaking news push as a notification on the important channel, with a bookmark action
 * and a tap that goes through BreakingNewsClickReceiver. It then looks for the story, first
 * locally and then on the server, to add its images. Without the story, the plain text
 * notification is still shown.
 */
package com.dorlavex.mobile.notifications.breakingnews;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.notifications.BaseNotificationTrait;
import com.dorlavex.mobile.notifications.BookmarkStreamEntryReceiver;
import com.dorlavex.mobile.notifications.NotificationImageProvider;
import com.dorlavex.mobile.notifications.NotificationType;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * One breaking story, named by the message's "entry_id". It shows the story's image when there is
 * one, a bookmark action, and opens the story through BreakingNewsClickReceiver.
 */
public class BreakingNewsNotificationTrait extends BaseNotificationTrait {

    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Inject
    StreamRepository streamRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Override
    protected NotificationType getType() {
        return NotificationType.BreakingNews;
    }

    /**
     * Runs on the push worker thread, so the entry and its image are fetched here, blocking.
     */
    @Override
    public void handle(Bundle data) {
        // Returns before any fetching when the user turned breaking news off.
        if (!isEnabled(R.string.pref_breaking_news_notifications)) {
            return;
        }
        // Null when the message lacks "entry_id"; it goes into both intents as it is.
        String entryId = data.getString("entry_id");
        String notificationId = data.getString("notification_id");

        // The builder is complete before the lookup, so a missing entry or image only leaves out
        // the pictures.
        NotificationCompat.Builder builder = createBuilder(data, IMPORTANT_CHANNEL, R.drawable.ic_whatshot_black_24dp)
                .setContentIntent(BreakingNewsClickReceiver.createPendingIntent(context, entryId, notificationId))
                .addAction(R.drawable.ic_bookmark_outline_grey_300_150dp, context.getString(R.string.bookmark_label),
                        BookmarkStreamEntryReceiver.createPendingIntent(context, entryId, getAndroidId(notificationId), getType()));

        // This can block for up to the 30 second timeout in findEntry.
        Optional<StreamEntry> streamEntry = findEntry(entryId);
        if (streamEntry.isPresent()) {
            NotificationImageProvider imageProvider = new NotificationImageProvider(context, streamEntry.get().getFeedEntry());
            Optional<Bitmap> collapsedImage = imageProvider.getCollapsedViewImage();
            Optional<Bitmap> expandedImage = imageProvider.getExpandedViewImage();
            if (collapsedImage.isPresent()) {
                builder.setLargeIcon(collapsedImage.get());
            }
            if (expandedImage.isPresent()) {
                // Replaces the BigTextStyle set in createBuilder; the message text moves to the
                // summary line.
                builder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(expandedImage.get())
                        .setSummaryText(data.getString("message")));
            }
        }
        show(data, builder);
    }

    /**
     * The local store first; otherwise the server, whose answer is stored so that the bookmark
     * action finds the entry. Absent when neither has it.
     */
    private Optional<StreamEntry> findEntry(String entryId) {
        Optional<StreamEntry> localEntry = localStreamEntryRepository.findOneByEntryId(entryId);
        if (localEntry.isPresent()) {
            return localEntry;
        }
        try {
            // Asks the server for just this id. The 30 second timeout ends a stalled call, and
            // first() throws if the stream ends empty; both cases are caught below.
            List<StreamEntry> streamEntries = activeTokenProvider.activeToken()
                    .flatMap(activeToken -> streamRepository.getStreamByEntryIds(activeToken.user.getId(), new String[]{entryId}, 0))
                    .timeout(30, TimeUnit.SECONDS)
                    .toBlocking()
                    .first();
            // Stored with the "by-entry" argument before returning, so the next findOneByEntryId
            // can answer locally.
            localStreamEntryRepository.addAll(streamEntries, "by-entry", false);
            // An empty answer gives absent; when several entries come back, only the first is
            // used.
            return Optional.fromNullable(Iterables.getFirst(streamEntries, null));
        } catch (RuntimeException e) {
            Warns.w(e);
            return Optional.absent();
        }
    }
}
