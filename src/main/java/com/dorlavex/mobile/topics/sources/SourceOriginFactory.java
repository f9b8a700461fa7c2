/*
 * Builds SourceOrigin implementations: one for the active user, one for a tag, and a no-op null
 * origin. The user and tag origins send subscribe and unsubscribe calls through the active token
 * to the repositories. Back on the main thread, they update the state they cache and post a
 * FeedSubscribedEvent or FeedUnsubscribedEvent on the bus. isSubscribed reads only that cached
 * state, so a change shows there only after its call succeeds. Errors go to the shared exception
 * handler and leave the state unchanged.
 */
package com.dorlavex.mobile.topics.sources;

import android.util.Pair;

import com.dorlavex.domain.Feed;
import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.topics.events.FeedSubscribedEvent;
import com.dorlavex.mobile.topics.events.FeedUnsubscribedEvent;
import com.dorlavex.mobile.user.ActiveToken;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.dorlavex.mobile.util.Ln;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Sets;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.javatuples.Triplet;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class SourceOriginFactory {

	/**
	 * One shared instance, returned for a null tag and used as the fragment's default origin.
	 */
	public static final SourceOrigin NULL_ORIGIN = new NullSourceOrigin();

	@Inject
	ActiveTokenProvider activeTokenProvider;

	@Inject
	TagRepository tagRepository;

	@Inject
	UserRepository userRepository;

	@Inject
	Bus bus;

	public SourceOrigin createTopicOrigin(Tag tag) {
		return tag == null ? NULL_ORIGIN : new TagSourceOrigin(tag);
	}

	public SourceOrigin createUserOrigin() {
		return new UserSourceOrigin();
	}

	public SourceOrigin createUserOrigin(User user, ArrayList<Tag> tags) {
		return new UserSourceOrigin(user, tags);
	}

	private class UserSourceOrigin implements SourceOrigin {
		private User user;
		private Set<String> tagFeedIds;

		/**
		 * Starts from a prototype user and replaces it with the active token's user when a token
		 * exists. With no tags, tagFeedIds is empty.
		 */
		private UserSourceOrigin() {
			user = User.createQuickUserPrototype("app.example");
			tagFeedIds = Sets.newHashSet();

			ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
			if (activeToken != null){
				user = activeToken.user;
			}

			setTags(Collections.emptyList());
		}

		/**
		 * The user argument is used only when there is no active token; otherwise the token's user
		 * replaces it.
		 */
		public UserSourceOrigin(User user, List<Tag> tags) {
			this.user = user;
			tagFeedIds = Sets.newHashSet();

			ActiveToken activeToken = activeTokenProvider.getCurrentActiveToken();
			if (activeToken != null){
				this.user = activeToken.user;
			}

			setTags(tags);
		}

		private void setTags(List<Tag> tags) {
			// Flattens every tag's feed ids into one set, so duplicates collapse. Tags {f1,f2} and
			// {f2,f3} give {f1,f2,f3}.
			tagFeedIds = FluentIterable.from(tags).transformAndConcat(tag -> tag.getFeedIds()).toSet();
		}

		@Override
		public void subscribeFeed(Feed feed) {
			// After the feed is subscribed, zip waits for one value each from getMe, the updated
			// feed and the user's tags, then combines them into a Triplet. Both the user and the
			// tag set are refreshed before the event is posted.
			activeTokenProvider.activeToken()

			.flatMap(activeToken ->
				userRepository
					.subscribeFeed(activeToken.user.getId(), feed)
					.map(updatedFeed -> Pair.create(updatedFeed, activeToken.user))
			)
			.flatMap(feedAndUser ->
				Observable.zip(
					userRepository.getMe(),
					Observable.just(feedAndUser.first),
					tagRepository.getUserTags(feedAndUser.second.getId()),
					Triplet::with
				)
			)

			.observeOn(AndroidSchedulers.mainThread())

			.subscribe(results -> {
				User updatedUser = results.getValue0();
				Feed newFeed = results.getValue1();

				Ln.d("User updated with a feed %s", newFeed.getId());

				setUser(updatedUser);
				setTags(results.getValue2());
				bus.post(new FeedSubscribedEvent(updatedUser, feed));

			}, RxExceptionHandler.exceptionHandler());
		}

		@Override
		public void unsubscribeFeed(Feed feed) {

			// The repository returns the updated user, whose id is then used to fetch tags. The
			// user and the tags are paired for the main-thread update.
			activeTokenProvider.activeToken()
				.flatMap(activeToken -> userRepository.unsubscribeFeed(activeToken.user.getId(), feed.getId()))
				.flatMap(user -> tagRepository.getUserTags(user.getId()).map(tags -> Pair.create(user, tags)))

				.observeOn(AndroidSchedulers.mainThread())

				.subscribe(userAndTagsPair -> {
					User updatedUser = userAndTagsPair.first;
					List<Tag> tags = userAndTagsPair.second;

					setUser(updatedUser);
					setTags(tags);
					Ln.d("User updated with a feed %s", feed.getId());

					bus.post(new FeedUnsubscribedEvent(updatedUser, feed));
				}, RxExceptionHandler.exceptionHandler());
		}

		public void setUser(User user) {
			this.user = user;
		}

		@Override
		public boolean isSubscribed(Feed feed) {
			String id = feed.getId();
			Set<String> subscriptions = Sets.newHashSet(user.getSubscriptions());
			Set<String> unsubscribed = Sets.newHashSet(user.getUnsubscribed());

			// A direct subscription counts only when the feed is not also listed as unsubscribed.
			// Membership in any tag counts regardless. Subscriptions {f1} with unsubscribed {f1}
			// give false, unless f1 is in tagFeedIds.
			return (subscriptions.contains(id) && !unsubscribed.contains(id)) || tagFeedIds.contains(id);
		}

		@Override
		public Observable<List<Feed>> getFeeds() {
			// The active token is resolved on every call, so the feeds belong to whichever user is
			// active at that time.
			return activeTokenProvider.activeToken().flatMap(activeToken -> {
				return userRepository.getSources(activeToken.user.getId());
			});
		}
	}

	/**
	 * Caches one tag. Each successful add or delete replaces it with the tag the repository
	 * returns, and isSubscribed checks that cached tag.
	 */
	private class TagSourceOrigin implements SourceOrigin {
		private Tag tag;

		public TagSourceOrigin(Tag tag) {
			this.tag = tag;
		}

		@Override
		public void unsubscribeFeed(Feed feed) {
			activeTokenProvider.activeToken()
				.flatMap(activeToken -> tagRepository.deleteFeed(activeToken.user.getId(), tag.getId(), feed.getId()))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(updatedTag -> {
					Ln.d("Tag %s has removed a feed %s", updatedTag.getId(), feed.getId());

					setTag(updatedTag);
					bus.post(new FeedUnsubscribedEvent(updatedTag, feed));
				}, RxExceptionHandler.exceptionHandler());
		}

		@Override
		public void subscribeFeed(Feed feed) {
			activeTokenProvider.activeToken()
				.flatMap(activeToken ->
					tagRepository.addFeed(activeToken.user.getId(), tag.getId(), feed)
				)

				.observeOn(AndroidSchedulers.mainThread())

				.subscribe(updatedTag -> {
					Ln.d("Tag %s was updated with a feed %s", updatedTag.getId(), feed.getId());

					setTag(updatedTag);
					bus.post(new FeedSubscribedEvent(updatedTag, feed));
				}, RxExceptionHandler.exceptionHandler());
		}

		@Override
		public boolean isSubscribed(Feed feed) {
			// Reads only the cached tag's feed ids.
			return tag.getFeedIds().contains(feed.getId());
		}

		public void setTag(Tag tag) {
			this.tag = tag;
		}

		@Override
		public Observable<List<Feed>> getFeeds() {
			// A tag with no feed ids gives an empty list without calling getTagFeeds, but the
			// result still waits for the active token.
			return activeTokenProvider.activeToken().flatMap(activeToken -> {
				Observable<List<Feed>> feedsObservable = Observable.just(Collections.emptyList());
				if (!tag.getFeedIds().isEmpty()) {
					feedsObservable = tagRepository.getTagFeeds(activeToken.user.getId(), this.tag.getId());
				}

				return feedsObservable;
			});
		}
	}

	/**
	 * Every method does nothing: no feeds, never subscribed, and subscribe and unsubscribe have no
	 * effect.
	 */
	private static class NullSourceOrigin implements SourceOrigin {
		@Override
		public Observable<List<Feed>> getFeeds() {
			return Observable.just(Collections.emptyList());
		}

		@Override
		public boolean isSubscribed(Feed feed) {
			return false;
		}

		@Override
		public void subscribeFeed(Feed feed) {
		}

		@Override
		public void unsubscribeFeed(Feed feed) {
		}
	}
}
