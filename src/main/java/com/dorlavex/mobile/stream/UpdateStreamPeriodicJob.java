/*
 * Runs a background job that refreshes stream entries: the job tag picks an update type, each user
 * from the active token is paired with every stream source that type yields, and getStreamEntries
 * is called on each source for that user. The Rx chain runs on the io scheduler and is consumed
 * with a blocking forEach, so onRunJob returns only after the whole chain has completed or failed.
 * Any exception is logged, posted on the Bus and reported as a failed run; otherwise the run
 * succeeds. createPeriodicUpdateTask schedules the job under the default tag, which selects the
 * full set of sources.
 */
package com.dorlavex.mobile.stream;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.stream.sources.StreamSource;
import com.dorlavex.mobile.stream.sources.StreamSourceFactory;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.squareup.otto.Bus;

import org.javatuples.Pair;
import org.javatuples.Triplet;

import rx.Observable;
import rx.schedulers.Schedulers;

import static com.evernote.android.job.JobRequest.NetworkType.UNMETERED;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.MINUTES;

public class UpdateStreamPeriodicJob extends Job {

    @Override
    protected Job.Result onRunJob(Params params) {
        // Dependencies are resolved from Injector on each run, not held in fields.
        final ActiveTokenProvider activeTokenProvider = Injector.resolve(ActiveTokenProvider.class);
        final Bus bus = Injector.resolve(Bus.class);

        // The update type comes from the job's tag and is fixed before any network work starts.
        final UpdateType updateType = createUpdateType(params);

        Ln.i("Starting update for stream %s", params.getTag());
        try {
            // flatMap fans out, so sources are fetched for every token the provider emits, each
            // paired with that token's user.
            activeTokenProvider.activeToken()
                    .flatMap(activeToken -> {
                        final User user = activeToken.user;

                        return updateType.getStreamFaces(user)
                                .map(streamFaceEntry -> new Pair<>(user, streamFaceEntry));
                    })
                    .flatMap(t -> {
                        final User user = t.getValue0();
                        final StreamSource streamSource = t.getValue1();

                        Ln.i("Starting actual update of stream entries for %s", streamSource.getName());
                        return streamSource.getStreamEntries(user)
                                .map(streamEntries -> Triplet.with(user, streamSource, streamEntries));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .toBlocking()
                    .forEach(t -> Ln.d("While updating in background received entries " + t.getValue2().size())); // Blocking here drives the whole chain to completion.
        } catch (Exception e) {
            Ln.e(e);
            bus.post(e);
            return Result.FAILURE;
        }

        Ln.i("Update completed successfully %s", params.getTag());
        return Result.SUCCESS;
    }

    /**
     * Reads the second ';'-separated field of the tag. For example,
     * "UpdateStreamPeriodicJob;default;" splits into "UpdateStreamPeriodicJob" and "default",
     * because String.split drops the trailing empty field, so DefaultUpdateType is chosen. Only
     * "bookmarks" selects BookmarksUpdateType; any other value falls back to the default.
     */
    private UpdateType createUpdateType(Job.Params params) {
        final String tag = params.getTag();
        final String part = tag.split(";")[1];
        if ("bookmarks".equals(part)) {
            return new BookmarksUpdateType();
        }

        return new DefaultUpdateType();
    }



    /**
     * setUpdateCurrent(true) replaces an existing request with the same tag instead of adding
     * another. The period is 7,200,000 ms and the flex window is 600,000 ms. An unmetered network
     * is required; charging is not.
     */
    public static JobRequest createPeriodicUpdateTask() {
        return new JobRequest.Builder(createDefaultUpdateTag())
                .setUpdateCurrent(true)
                // Run every two hours
                .setPeriodic(MILLISECONDS.convert(120, MINUTES),
                        MILLISECONDS.convert(10, MINUTES))
                .setRequiredNetworkType(UNMETERED)
                .setRequiresCharging(false)
                .build();
    }

    /**
     * Strategy that yields the stream sources to refresh for a given user.
     */
    interface UpdateType {
        Observable<StreamSource> getStreamFaces(User user);
    }

    /**
     * Refreshes only the bookmark source; the user argument is ignored.
     */
    class BookmarksUpdateType implements UpdateType {
        public Observable<StreamSource> getStreamFaces(User user) {
            final StreamSourceFactory streamSourceFactory = Injector.resolve(StreamSourceFactory.class);


            return Observable.just(streamSourceFactory.createBookmarkStreamSource());
        }
    }

    class DefaultUpdateType implements UpdateType {
        public Observable<StreamSource> getStreamFaces(User user) {
            return getAvailableStreamFaces(user);
        }
    }

    /**
     * concat emits the default and bookmark sources first, then one tag source per tag from the
     * user's tag list. The tag lookup is subscribed only after the first two sources have been
     * emitted.
     */
    public Observable<StreamSource> getAvailableStreamFaces(User user) {
        final StreamSourceFactory streamSourceFactory = Injector.resolve(StreamSourceFactory.class);
        final TagRepository tagRepository = Injector.resolve(TagRepository.class);

        return Observable.concat(
                // Default stream
                Observable.just(
                        streamSourceFactory.createDefaultStreamSource(),
                        streamSourceFactory.createBookmarkStreamSource()
                ),
                // Tag streams
                tagRepository.getUserTags(user.getId())
                        .flatMap(Observable::from)
                        .map(streamSourceFactory::createTagStreamSource)

        );
    }

    /**
     * The tag has the form job name, update type and an empty trailing field, all separated by
     * ';'. createUpdateType reads the middle field.
     */
    public static String createDefaultUpdateTag() {
        return "UpdateStreamPeriodicJob;default;";
    }
}
