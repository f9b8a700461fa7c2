/*
 * Supplies the rows of the news widget's list. onDataSetChanged loads up to 20 stream entries for
 * the active user, falling back to the offline stream and then to an empty list, and stores them
 * followed by an open-app button row. getCount and getViewAt then read that list and build either
 * a story row (title, source, square thumbnail, click fill-in) or the open-app row. Dependencies
 * are injected in onCreate, so onCreate must run before onDataSetChanged uses them.
 */
package com.dorlavex.mobile.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.feeds.FeedTitleTrimmer;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DorlavexNewsViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private final Context context;
    private final int appWidgetId;
    private final FeedTitleTrimmer feedTitleTrimmer = new FeedTitleTrimmer();

    @Inject
    ActiveTokenProvider activeTokenProvider;
    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject
    StreamSourceFactory streamSourceFactory;
    @Inject
    ArticleViewIntentFactory articleViewIntentFactory;

    /**
     * The list is replaced wholesale by setStreamEntries and stays empty until the first load
     * stores rows, so getCount reports 0 until then.
     */
    private List<NewsWidgetRowEntry> widgetRowEntries = Lists.newArrayList();

    public DorlavexNewsViewsFactory(Context context, Intent intent) {
        this.context = context;
        // When the extra is missing, the ID is AppWidgetManager.INVALID_APPWIDGET_ID.
        this.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override public void onCreate() {
        Ln.d("Create DorlavexNewsViewsFactory");
        // Fills the four @Inject fields. Until this runs, onDataSetChanged would find them null.
        Injector.inject(this);
    }

    @Override public void onDestroy() {
    }

    @Override public int getCount() {
        return widgetRowEntries.size();
    }

    @Override public RemoteViews getViewAt(int position) {
        Ln.d("Retrieving view at position %s/%s", position, widgetRowEntries.size());

        NewsWidgetRowEntry entry = widgetRowEntries.get(position);
        // Story rows are checked first. The open-app row has no stream entry, so it falls to the
        // second branch.
        if (entry.hasStreamEntry()) {
            return createStreamEntryView(entry);
        } else if (entry.isOpenAppButton()) {
            return createOpenAppView();
        }
        return createStreamEntryView(entry);
    }

    private RemoteViews createStreamEntryView(NewsWidgetRowEntry rowEntry) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_row);
        StreamEntry entry = rowEntry.getStreamEntry();

        String title = entry.getFeedEntry().getTitle();
        String feed = feedTitleTrimmer.getLabel(entry.getFeedEntry().getFeed());

        remoteViews.setTextViewText(R.id.text_title, title);
        remoteViews.setTextViewText(R.id.text_source, feed);
        // The fill-in intent is merged into the provider's PendingIntent template. It supplies the
        // action and the "entryId" extra that DorlavexNewsWidgetProvider dispatches on.
        remoteViews.setOnClickFillInIntent(R.id.click_overlay, createInAppWebViewIntent(entry));
        try {
            // The same dimension serves as both width and height, so the thumbnail is a square
            // centre crop.
            int widgetDimension = (int) context.getResources().getDimension(R.dimen.widget_picture_width);
            // get() blocks this thread until Glide delivers the bitmap. On interruption or a load
            // failure the warning is logged and the row is returned without an image.
            Bitmap bitmap = Glide.with(context).load(entry.getFeedEntry())
                    .asBitmap()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(widgetDimension, widgetDimension).get();
            remoteViews.setImageViewBitmap(R.id.news_entry_image, bitmap);
        } catch (InterruptedException | ExecutionException e) {
            Warns.w(e);
        }

        return remoteViews;
    }

    private RemoteViews createOpenAppView() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_row_open_app);
        remoteViews.setOnClickFillInIntent(R.id.btn_open_app, createOpenAppViewIntent());

        return remoteViews;
    }

    private Intent createInAppWebViewIntent(StreamEntry streamEntry) {
        String entryId = streamEntry.getFeedEntry().getId();
        Intent inAppBrowserIntent = new Intent(DorlavexNewsWidgetProvider.WIDGET_EVENT_NEWS_ENTRY_OPEN_LINK);
        inAppBrowserIntent.putExtra("entryId", entryId);
        return inAppBrowserIntent;
    }

    private Intent createOpenAppViewIntent() {
        return new Intent(DorlavexNewsWidgetProvider.DORLAVEX_OPEN_LINK_INTENT_FILTER);
    }

    @Override public RemoteViews getLoadingView() {
        return null;
    }

    @Override public int getViewTypeCount() {
        // Matches the two row layouts, widget_row and widget_row_open_app.
        return 2;
    }

    @Override public long getItemId(int position) {
        // The row position doubles as its ID.
        return position;
    }

    @Override public boolean hasStableIds() {
        return true;
    }

    @Override public void onDataSetChanged() {
        try {
            activeTokenProvider.pingForActiveToken();
            StreamSource streamSource = streamSourceFactory.createDefaultStreamSource();
            // Fetches 20 entries for the active token's user on the io scheduler and switches to
            // the offline stream on any error. If that also fails, it logs the error and emits an
            // empty list. toBlocking makes this method wait for completion, so the rows are stored
            // before it returns.
            activeTokenProvider.activeToken()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(AndroidSchedulers.mainThread())
                    .flatMap((activeToken) -> streamSource.getStreamEntries(activeToken.user, 20))
                    .onErrorResumeNext((ex) -> streamSource.getOfflineStream())
                    .onErrorReturn((error) -> {
                        Warns.wEasy(error, "Could not load stream items");
                        return Collections.emptyList();
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .toBlocking()
                    .forEach((List<StreamEntry> streamEntries) -> {
                        List<NewsWidgetRowEntry> widgetRows = Lists.newArrayList();
                        // The online request already asks for 20 entries, but the offline stream
                        // has no cap, so the list is trimmed here. For example, 35 offline entries
                        // give 20 story rows plus the button (21 rows), and an empty list gives
                        // only the button row.
                        List<StreamEntry> limitedEntries = ((streamEntries.size() > 20) ? streamEntries.subList(0, 20) : streamEntries);
                        widgetRows.addAll(Lists.transform(limitedEntries, NewsWidgetRowEntry::createFromStreamEntry));
                        widgetRows.add(NewsWidgetRowEntry.createOpenAppButton());

                        Ln.d("Setting stream entries");
                        setStreamEntries(widgetRows);
                    });
        } catch (Exception e) {
            // Failures outside the stream chain, such as from pingForActiveToken or
            // createDefaultStreamSource, leave the previous rows in place.
            Warns.w(e);
        }
    }

    /**
     * Synchronized so that two calls cannot interleave their writes. The clear followed by addAll
     * keeps the same list instance.
     */
    public synchronized void setStreamEntries(List<NewsWidgetRowEntry> streamEntries) {
        widgetRowEntries.clear();
        widgetRowEntries.addAll(streamEntries);
    }
}
