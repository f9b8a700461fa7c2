/*
 * Handles a SharingInitiatedEvent from the Otto bus. It looks up the stream entry locally by its
 * id and, when the entry exists, shares it as the user of the current active token. An unknown id
 * logs a warning and stops without sharing. Sharing runs with the injected Context and with no
 * loading callbacks set.
 */
package com.dorlavex.mobile.stream.sharing;

import android.content.Context;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.entrydb.CachingLocalStreamEntryRepositoryDecorator;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.util.Ln;
import com.dorlavex.mobile.util.Warns;
import com.google.common.base.Optional;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.android.schedulers.AndroidSchedulers;

@Singleton
public class SharingHandler {
    @Inject CachingLocalStreamEntryRepositoryDecorator localStreamEntryRepository;
    @Inject Bus bus;
    @Inject RxBranchPreload rxBranchPreload;
    @Inject Context context;
    @Inject ActiveTokenProvider activeTokenProvider;
    @Inject RxExceptionHandler exceptionHandlerFactory;

    @Subscribe
    public void on(SharingInitiatedEvent event) {
        String entryId = event.entryId;

        Ln.d("Sharing %s", entryId);

        // The lookup runs synchronously on the thread that delivers the bus event, before any Rx
        // work starts.
        Optional<StreamEntry> streamEntryOptional = localStreamEntryRepository.findOneByEntryId(entryId);
        if (!streamEntryOptional.isPresent()) {
            Warns.w("Stream entry id not available");
            return;
        }

        // observeOn moves the Sharing construction and share() onto the main thread. Errors from
        // the token stream go to the handler returned by getHandler().
        activeTokenProvider.activeToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeToken -> {
                    User user = activeToken.user;
                    new Sharing(user, streamEntryOptional.get(), rxBranchPreload, bus, exceptionHandlerFactory).share(context);
                }, exceptionHandlerFactory.getHandler());
    }
}
