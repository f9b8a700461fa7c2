package com.dorlavex.mobile.ui;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.FeedEntryOpenedEvent;
import com.dorlavex.mobile.stream.FeedEntryRepository;
import com.dorlavex.mobile.stream.StreamRepository;
import com.dorlavex.mobile.stream.customtabs.ArticleViewIntentFactory;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.stream.events.ShowSimilarArticlesEvent;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Content of the bottom sheet: the articles similar to the entry of the last
 * ShowSimilarArticlesEvent, listed by title. A tap opens the article the same way a card does.
 * It listens on the bus only while resumed, so only the screen in front answers the event.
 */
public class BottomSheetFragment extends RxFragment {

    @Inject Bus bus;
    @Inject FeedEntryRepository feedEntryRepository;
    @Inject ArticleViewIntentFactory articleViewIntentFactory;
    @Inject UserProvider userProvider;
    @Inject StreamRepository streamRepository;
    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    private final List<FeedEntry> similarEntries = new ArrayList<>();
    private ArrayAdapter<String> titlesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        TypedArray background = getActivity().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        listView.setBackgroundColor(background.getColor(0, Color.WHITE));
        background.recycle();

        titlesAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(titlesAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> open(similarEntries.get(position)));
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    /**
     * Empties the list, then fills it with the server's similar entries.
     */
    @Subscribe
    public void on(ShowSimilarArticlesEvent event) {
        showEntries(new ArrayList<>());
        feedEntryRepository.getSimilarFeedEntries(event.feedEntry.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(this::showEntries, RxExceptionHandler.exceptionHandler());
    }

    private void showEntries(List<FeedEntry> entries) {
        similarEntries.clear();
        similarEntries.addAll(entries);
        if (titlesAdapter == null) {
            return;
        }
        titlesAdapter.clear();
        for (FeedEntry entry : entries) {
            titlesAdapter.add(entry.getTitle());
        }
    }

    /**
     * The article screens read the entry from the local store, which lacks a similar entry from
     * outside the user's streams; the entry is fetched and stored first (kept as it is when that
     * fails).
     */
    private void open(FeedEntry feedEntry) {
        userProvider.retrieveUser()
                .flatMap(user -> streamRepository.getStreamByEntryIds(user.getId(), new String[]{feedEntry.getId()}, 0)
                        .doOnNext(entries -> localStreamEntryRepository.addAll(entries, "by-entry", false))
                        .map(entries -> user)
                        .onErrorReturn(e -> user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(user -> {
                    bus.post(new FeedEntryOpenedEvent(feedEntry, user));
                    articleViewIntentFactory.buildAndStartIntent(getActivity(), feedEntry);
                }, RxExceptionHandler.exceptionHandler());
    }
}
