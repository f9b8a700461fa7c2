/*
 * Wraps a tag-list request with a JSON file fallback. If the source fails, the file's contents are
 * emitted instead. Every emitted list, including one read back from the file, is saved to the
 * file. Any error left after that, from the file read or the save, becomes an empty list, so
 * subscribers never receive onError.
 */
package com.dorlavex.mobile.topics;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.core.JsonFile;
import com.google.common.collect.Lists;

import java.lang.reflect.Type;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FileCachingTransformer implements Observable.Transformer<List<Tag>, List<Tag>> {

    private final String filename;
    private final Type type;

    public FileCachingTransformer(final String filename, final Type type) {
        this.filename = filename;
        this.type = type;
    }

    @Override
    public Observable<List<Tag>> call(final Observable<List<Tag>> listObservable) {
        return listObservable.onErrorResumeNext(new JsonFile(filename, type).readFile())
                .subscribeOn(Schedulers.io())
                .doOnNext(tags -> new JsonFile(filename, type).save(tags))
                .onErrorReturn(throwable -> Lists.newArrayList());
    }
}
