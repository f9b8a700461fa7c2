/*
 * Produces click listeners for stream cards; each listener shares its entry through Sharing from
 * the given Activity. On click, the current user is fetched from UserProvider and a fresh Sharing
 * is built for that user. When a card holder is supplied, its share button is swapped for a
 * progress bar while the link loads and swapped back once the chooser starts. The singleton
 * factory's injected dependencies are shared by every listener it creates.
 */
package com.dorlavex.mobile.stream.sharing;

import android.app.Activity;
import android.view.View;

import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.stream.cards.StreamCardNoPictureViewHolder;
import com.dorlavex.mobile.user.UserProvider;
import com.squareup.otto.Bus;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.functions.Action1;

@Singleton
public class SharingOnClickListenerFactory {
    @Inject UserProvider userProvider;
    @Inject RxBranchPreload rxBranchPreload;
    @Inject RxExceptionHandler exceptionHandlerFactory;
    @Inject Bus bus;

    public View.OnClickListener createBranchOnClickListener(Activity activity,
                                                            StreamEntry streamEntry,
                                                            StreamCardNoPictureViewHolder holder) {
        return new ViewOnClickListener(activity, streamEntry, holder);
    }

    /**
     * This is a non-static inner class so that onClick can reach the factory's injected fields.
     */
    private class ViewOnClickListener implements View.OnClickListener {
        private final Activity activity;
        private final StreamEntry streamEntry;
        private final StreamCardNoPictureViewHolder holder;

        public ViewOnClickListener(Activity activity, StreamEntry streamEntry, StreamCardNoPictureViewHolder holder) {
            this.streamEntry = streamEntry;
            this.activity = activity;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // There is no observeOn here, so loadingStarted touches the views on whichever thread
            // delivers the user. loadingEnded runs on the main thread because of the observeOn
            // inside Sharing.share.
            userProvider.retrieveUser()
                    .subscribe(new Action1<User>() {
                        @Override
                        public void call(User user) {
                            Sharing sharing = new Sharing(user, streamEntry, rxBranchPreload, bus, exceptionHandlerFactory);
                            // With a null holder, sharing still proceeds and the default callbacks
                            // leave the card's views untouched.
                            if (holder != null) {
                                sharing.setLoadingStarted(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        holder.getShareButton().setVisibility(View.GONE);
                                        holder.getShareButtonProgressBar().setVisibility(View.VISIBLE);
                                    }
                                });
                                sharing.setLoadingEnded(new Action1<String>() {
                                    @Override
                                    public void call(String s) {
                                        holder.getShareButton().setVisibility(View.VISIBLE);
                                        holder.getShareButtonProgressBar().setVisibility(View.GONE);
                                    }
                                });
                            }
                            // The Activity is passed as the Context that starts the chooser.
                            sharing.share(activity);
                        }
                    }, exceptionHandlerFactory.getHandler());

        }
    }
}
