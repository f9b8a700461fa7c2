/*
 * Puts an in-memory cache of up to 400 entries, keyed by feed entry id, in front of the local
 * stream entry repository. Single-entry lookups load misses from the database through the cache.
 * Single and bulk writes put entries in the cache before passing them on to the database. List
 * queries bypass the cache.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Optional;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@Singleton
public class CachingLocalStreamEntryRepositoryDecorator implements LocalStreamEntryRepository {

	@Inject StorLocalStreamEntryRepository localStreamEntryRepository;
	@Inject RxExceptionHandler exceptionHandlerFactory;

	/**
	 * Values are Optionals so that an entry missing from the database is remembered too and not
	 * queried again until evicted.
	 */
	Cache<String, Optional<StreamEntry>> cache = CacheBuilder.newBuilder()
			.concurrencyLevel(4)
			.initialCapacity(100)
			.maximumSize(400)
			.build();

	public Optional<StreamEntry> findOneByEntryId(final String entryId) {
		Ln.v("Accessing entry %s", entryId);
		try {
			// On a miss the loader runs on the calling thread and can block on the database; a
			// concurrent get for the same id waits for that same load.
			return cache.get(entryId, getValueLoader(entryId));
		} catch (ExecutionException e) {
			// A loader failure is reported and treated as not found, and nothing is cached for
			// that id.
			exceptionHandlerFactory.call(e);
			return Optional.absent();
		}
	}

	private Callable<Optional<StreamEntry>> getValueLoader(final String entryId) {
		return new Callable<Optional<StreamEntry>>() {
			@Override
			public Optional<StreamEntry> call() throws Exception {
				Ln.d("Have to load %s from local database", entryId);
				Optional<StreamEntry> streamEntry = localStreamEntryRepository.findOneByEntryId(entryId);
				return streamEntry;
			}
		};
	}

	public Observable<StreamEntry> rxFindOneByEntryId(String entryId) {
		// Only a cached present entry is served from memory. A cached absent entry or an uncached
		// id goes to the database observable, and that result is not put into the cache.
		Optional<StreamEntry> ifPresent = cache.getIfPresent(entryId);
		if (ifPresent != null) {
			if (ifPresent.isPresent()) {
				return Observable.just(ifPresent.get());
			}
		}

		return localStreamEntryRepository.rxFindOneByEntryId(entryId);
	}

	@Override
	public void addAll(List<StreamEntry> entries, String streamName, boolean deleteOld) {
		for (StreamEntry streamEntry : entries) {
			this.cache.put(getId(streamEntry), Optional.of(streamEntry));
		}
		this.localStreamEntryRepository.addAll(entries, streamName, deleteOld);
	}

	private String getId(StreamEntry streamEntry) {
		return streamEntry.getFeedEntry().getId();
	}

	public void preload(String entryId) {
		// The get() operation makes sure that at least the database query has been done
		if (cache.getIfPresent(entryId) != null) {
			return;
		}
		// Moves the lookup to the io scheduler so the caller is not blocked; errors go to the
		// shared handler.
		Observable.just(entryId).observeOn(Schedulers.io())
			.subscribe(new Action1<String>() {
				@Override
				public void call(String s) {
					findOneByEntryId(s);
				}
			}, exceptionHandlerFactory.getHandler());

	}

	@Override
	public Observable<List<StreamEntry>> findAllByName(String name) {
		return localStreamEntryRepository.findAllByName(name);
	}

	@Override
	public Observable<List<StreamEntry>> findAllBookmarked() {
		return localStreamEntryRepository.findAllBookmarked();
	}

	public void save(StreamEntry streamEntry) {
		this.cache.put(getId(streamEntry), Optional.of(streamEntry));
		this.localStreamEntryRepository.save(streamEntry);
	}
}
