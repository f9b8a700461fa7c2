/*
 * Feeds the stream RecyclerView with an ordered list of cards, each either a stream entry or a
 * message card such as add-feed or upgrade. Card data is loaded lazily from the local entry
 * repository and cached in a map keyed by position, so calls that shift positions clear that
 * cache. Bulk loads go through setStreamEntries or addNotExistingStreamEntries, which both try to
 * add message cards and then refresh the whole list, while insert and remove notify only the
 * changed row. Mutators synchronize on the adapter, as does the cache-miss path of
 * getStreamCardDataContainer.
 */
package com.dorlavex.mobile.stream;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.stats.StatsTracker;
import com.dorlavex.mobile.stream.cards.StreamCardEntry;
import com.dorlavex.mobile.stream.cards.StreamCardEntryDataContainer;
import com.dorlavex.mobile.stream.cards.StreamCardType;
import com.dorlavex.mobile.stream.cards.StreamCardViewHolder;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class StreamCardsAdapter extends RecyclerView.Adapter<StreamCardViewHolder> {

    @Inject
    CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;

    @Inject
    PremiumSubscriptionFacade premiumSubscriptionFacade;

    @Inject
    StatsTracker statsTracker;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    private final StreamCardsFragment fragment;

    private final ArrayList<StreamCardEntry> streamCardEntries = Lists.newArrayList();
    private HashMap<Integer, StreamCardEntryDataContainer> dataContainerCache;

    public StreamCardsAdapter(StreamCardsFragment fragment, ArrayList<StreamCardEntry> streamCardEntries) {
        this.fragment = fragment;
        this.dataContainerCache = Maps.newHashMap();
        if (!streamCardEntries.isEmpty()) {
            this.streamCardEntries.addAll(streamCardEntries);
        }
        // Injection runs last, so the injected fields are still null in the lines above and must
        // not be used there.
        Injector.inject(this);
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it bypasses cache clearing and
     * change notifications.
     */
    public ArrayList<StreamCardEntry> getStreamCardEntries() {
        return this.streamCardEntries;
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is the card type's Android view id, which onCreateViewHolder turns back
        // into a StreamCardType.
        return streamCardEntries.get(position).getType().getAndroidViewId();
    }

    /**
     * On a miss, a stream-entry card is looked up by its id in the local repository, while any
     * other card gets a message container; the result stays cached under that position until the
     * next change that clears the cache.
     */
    public StreamCardEntryDataContainer getStreamCardDataContainer(int position) {
        StreamCardEntryDataContainer dataContainer = dataContainerCache.get(position);
        if (dataContainer != null) {
            return dataContainer;
        } else {
            synchronized (this) {
                StreamCardEntry streamCardEntry = streamCardEntries.get(position);
                if (streamCardEntry.isStreamEntry()) {
                    dataContainer = StreamCardEntryDataContainer.createForStreamEntry(
                            localStreamEntryRepository
                                    .findOneByEntryId(streamCardEntry.getId()));
                } else {
                    dataContainer = StreamCardEntryDataContainer.createForStreamMessage();
                }
                dataContainerCache.put(position, dataContainer);
                return dataContainer;
            }
        }
    }

    @Override
    public StreamCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return
                StreamCardType
                        .createFromAndroidCode(viewType)
                        .createViewHolder(parent, fragment.getActivity());
    }

    @Override
    public void onBindViewHolder(StreamCardViewHolder holder, int position) {
        StreamCardEntryDataContainer dataContainer = getStreamCardDataContainer(position);
        // An empty container is logged, and the holder is not bound for this position.
        if (dataContainer.isEmpty()) {
            Warns.w("Stream entry id not available");
        } else {
            holder.bind(dataContainer, fragment);
        }
    }

    public synchronized void remove(int position) {
        if (streamCardEntries.isEmpty()) {
            return;
        }
        // The cache is cleared because every card after the removed one moves up by one index.
        streamCardEntries.remove(position);
        dataContainerCache.clear();
        notifyItemRemoved(position);
    }

    public synchronized void insert(int position, StreamEntry entry) {
        // A position past the end is clamped to the size, so inserting at 12 into 10 cards appends
        // at index 10.
        if (position > streamCardEntries.size()) {
            Ln.w("The supplied position (%s) is higher than size of stream (%s)", position, streamCardEntries.size());
            position = streamCardEntries.size();
        }
        dataContainerCache.clear();
        StreamCardEntry cardEntry = StreamCardEntry.createFromStreamEntry(entry);
        streamCardEntries.add(position, cardEntry);
        notifyItemInserted(position);

    }

    @Override
    public int getItemCount() {
        return streamCardEntries.size();
    }

    public synchronized void addNotExistingStreamEntries(List<StreamEntry> streamEntries) {
        // Cards are matched to new entries by id, comparing each card id with the entry's feed
        // entry id.
        Set<String> existingStreamEntries = Sets.newHashSet(Lists.transform(streamCardEntries, StreamCardEntry::getId));

        Collection<StreamEntry> filtered = Collections2.filter(
                streamEntries,
                input -> !existingStreamEntries.contains(input.getFeedEntry().getId()));

        List<StreamEntry> filteredList = Lists.newArrayList(filtered);
        // Ranks continue after the item count taken before the new cards are added: with 10 cards
        // and 3 new entries the ranks are 11, 12 and 13.
        for (int i = 0; i < filtered.size(); i++) {
            filteredList.get(i).getMetadata().getTracePrototype().setRank(getItemCount() + 1 + i);
        }

        // Cards are appended at the end, so no existing position changes and the cache does not
        // need clearing here.
        streamCardEntries.addAll(Lists.transform(
                filteredList,
                StreamCardEntry::createFromStreamEntry
        ));
        insertStreamMessages();
        notifyDataSetChanged();
    }

    public synchronized void setStreamEntries(List<StreamEntry> streamEntries) {
        // Replaces the whole list, so message cards are then added afresh, because the cleared
        // list holds none.
        dataContainerCache.clear();
        streamCardEntries.clear();
        streamCardEntries.addAll(Lists.transform(
                streamEntries,
                StreamCardEntry::createFromStreamEntry
        ));
        insertStreamMessages();
        notifyDataSetChanged();
    }

    public synchronized void clear() {
        dataContainerCache.clear();
        streamCardEntries.clear();
        notifyDataSetChanged();
    }

    /**
     * True only when no message card is present, so message cards are added at most once per list,
     * and the list holds stories: an empty stream stays empty and shows its empty state.
     */
    private boolean shouldInsertMessages() {
        Collection<StreamCardEntry> filtered = Collections2.filter(
                streamCardEntries,
                cardEntry -> !cardEntry.isStreamEntry());
        return filtered.isEmpty() && !streamCardEntries.isEmpty();
    }

    public boolean isEmpty() {
        return streamCardEntries.isEmpty();
    }

    public ArrayList<String> getStreamEntryIds() {
        return Lists.newArrayList(Lists.transform(streamCardEntries, StreamCardEntry::getId));
    }

    private void insertStreamMessages() {
        if (!shouldInsertMessages()) {
            return;
        }
        // Evaluated before any card is inserted, because the upgrade card's index depends on
        // whether the add-feed card will follow.
        boolean addFeed = isEligibleForAddFeedCard();

        // The upgrade card goes in first and the add-feed card is then put at index 0, which moves
        // the upgrade card from 6 to 7. A shorter list gets it at its end.
        final int insertIndex = addFeed ? Math.min(6, streamCardEntries.size()) : 0;
        // The upgrade card needs a user without premium who has opened more than six entries.
        if (!premiumSubscriptionFacade.isPremiumEnabled() && statsTracker.getOpenedEntries() > 6) {
            // Each insertion shifts later positions, so the cache is cleared before it.
            dataContainerCache.clear();
            streamCardEntries.add(insertIndex, StreamCardEntry.createUpgradeNow());
        }
        if (addFeed) {
            dataContainerCache.clear();
            streamCardEntries.add(0, StreamCardEntry.createAddFeed());
        }
    }

    private boolean isEligibleForAddFeedCard() {
        // Only a signed-in user with no added feeds and zero subscribed feeds qualifies; a null
        // active token ends the check before the user is read.
        return activeTokenProvider.getCurrentActiveToken() != null
                && activeTokenProvider.getCurrentActiveToken().user.getUserAddedFeedIds().isEmpty()
                && statsTracker.getSubscribedFeeds() < 1;
    }

    /**
     * Warms the repository for the card after current; nothing happens for the last card or
     * beyond, and message cards have no stream entry to preload.
     */
    public void preload(int current) {
        int preloadPosition = current + 1;
        if (preloadPosition >= getItemCount()) {
            return;
        }
        StreamCardEntryDataContainer cardEntryDataContainer = getStreamCardDataContainer(preloadPosition);
        if (cardEntryDataContainer.getStreamEntry().isPresent()) {
            localStreamEntryRepository.preload(cardEntryDataContainer.getStreamEntry().get().getFeedEntry().getId());
        }
    }
}
