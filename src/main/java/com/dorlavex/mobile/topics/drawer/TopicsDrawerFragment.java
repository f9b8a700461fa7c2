/*
 * Runs the app's navigation drawer: a list of the user's tags between a header of stream and topic
 * entries and a footer of settings, invite, premium, help and debug entries. onCreate injects the
 * fields and reads the persisted drawer-learned flag. onCreateView inflates the views and wires
 * each click handler. The host activity must call setUp with its DrawerLayout before the toggle
 * and the open and close checks work. onResume subscribes to the event bus and loads the tags.
 * onPause unsubscribes and cancels the load. Tag create, update and delete events, restored
 * connectivity and a newly available token each reload the list.
 */
package com.dorlavex.mobile.topics.drawer;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlavex.domain.Tag;
import com.dorlavex.mobile.Injector;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.billing.ui.AlreadySubscriberActivity;
import com.dorlavex.mobile.billing.ui.BuyPremiumActivity;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.events.ResetNavigationDrawer;
import com.dorlavex.mobile.offline.InternetConnectionAvailableEvent;
import com.dorlavex.mobile.preferences.SettingsActivity;
import com.dorlavex.mobile.social.invites.InviteLauncher;
import com.dorlavex.mobile.stream.BookmarkStreamActivity;
import com.dorlavex.mobile.stream.LikedEntriesStreamActivity;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.stream.TrendingStreamActivity;
import com.dorlavex.mobile.topics.FileCachingTransformer;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.topics.events.InvitesEntryMenuPressedEvent;
import com.dorlavex.mobile.topics.events.TagCreatedEvent;
import com.dorlavex.mobile.topics.events.TagDeletedEvent;
import com.dorlavex.mobile.topics.events.TagUpdatedEvent;
import com.dorlavex.mobile.topics.sources.CreateTopicNameDialog;
import com.dorlavex.mobile.topics.sources.SourcesEditActivity;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.ui.Toolbar;
import com.dorlavex.mobile.ui.activities.DebugActivity;
import com.dorlavex.mobile.user.ActiveTokenAvailableEvent;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserProvider;
import com.dorlavex.mobile.util.Ln;
import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.instabug.library.Instabug;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class TopicsDrawerFragment extends RxFragment {

    /**
     * Mirrors the "navigation_drawer_learned" preference; once set to true it is never reset here.
     */
    private boolean userLearnedDrawer;
    /**
     * True only when onCreate received a non-null saved state.
     */
    private boolean fromSavedInstanceState;

    @Inject
    SharedPreferences prefs;

    @Inject
    TagRepository tagRepository;

    @Inject
    ActiveTokenProvider activeTokenProvider;

    @Inject
    Bus bus;

    @Inject
    UserProvider userProvider;

    /**
     * Despite its name this holds the handler itself, and getHandler supplies the error callback
     * for tag loads and topic tracking.
     */
    @Inject
    RxExceptionHandler exceptionHandlerFactory;

    @Inject
    InviteLauncher inviteLauncher;

    @Inject
    PremiumSubscriptionFacade premiumSubscriptionFacade;

    /**
     * Assigned by ButterKnife.bind in onCreateView; it is null before that.
     */
    @BindView(R.id.menu_item_list)
    ListView drawerListView;

    private Toolbar toolbar;
    private ActionBarDrawerToggle drawerToggle;
    private TopicAdapter topicAdapter;

    /**
     * Each loadItems call replaces this handle, and onPause cancels the subscription currently
     * held.
     */
    private Subscription topicLoadingSubscription;

    /**
     * Both this field and fragmentContainerView stay null until setUp runs, which is why
     * isDrawerOpen and closeDrawer check them.
     */
    DrawerLayout drawerLayout;
    View fragmentContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the preference read below, because prefs is an injected field.
        Injector.inject(this);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer.
        userLearnedDrawer = prefs.getBoolean("navigation_drawer_learned", false);

        if (savedInstanceState != null) {
            fromSavedInstanceState = true;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to its
        // container.
        View rootView = inflater.inflate(R.layout.navigation_drawer_fragment, container, false);

        ButterKnife.bind(this, rootView);

        // The header and footer are inflated without a parent because the ListView adopts them as
        // header and footer rows.
        View drawerHeaderView = inflater.inflate(R.layout.navigation_drawer_header, null);
        View drawerFooterView = inflater.inflate(R.layout.navigation_drawer_footer, null);

        // Header and footer are added before setAdapter, which older platform versions require.
        drawerListView.addHeaderView(drawerHeaderView);
        drawerListView.addFooterView(drawerFooterView);

        // Positions count the header row, so tapping the header at position 0 passes a null item
        // to the handler, which then returns early.
        drawerListView.setOnItemClickListener((adapterView, view, position, id) -> selectTagCategoryAndNavigate(adapterView, position));
        topicAdapter = new TopicAdapter(this, getActivity().getApplicationContext());
        drawerListView.setAdapter(topicAdapter);


        // react to menu entry click events
        ViewGroup navigationTopStreamMenuEntry = (ViewGroup) drawerHeaderView.findViewById(R.id.navigation_top_stream_menu_entry);
        navigationTopStreamMenuEntry.setOnClickListener((view) -> {
            closeDrawer();
            startActivity(MainActivity.buildIntent(getActivity()));
        });

        FrameLayout navigationBookmarkMenuEntry = (FrameLayout) drawerHeaderView.findViewById(R.id.navigation_bookmark_menu_entry);
        navigationBookmarkMenuEntry.setOnClickListener((view) -> {
            closeDrawer();
            startActivity(BookmarkStreamActivity.buildIntent(getActivity()));
        });

        FrameLayout navigationLikedEntriesMenuEntry = (FrameLayout) drawerHeaderView.findViewById(R.id.navigation_liked_entries_menu_entry);
        navigationLikedEntriesMenuEntry.setOnClickListener((view) -> {
            closeDrawer();
            startActivity(LikedEntriesStreamActivity.buildIntent(getActivity()));
        });

        FrameLayout navigationTrendingMenuEntry = (FrameLayout) drawerHeaderView.findViewById(R.id.navigation_trending_menu_entry);
        navigationTrendingMenuEntry.setOnClickListener((view) -> {
            closeDrawer();
            startActivity(TrendingStreamActivity.buildIntent(getActivity()));
        });

        FrameLayout navigationSourcesMenuEntry = (FrameLayout) drawerHeaderView.findViewById(R.id.navigation_sources_menu_entry);
        navigationSourcesMenuEntry.setOnClickListener((view) -> {

            bus.post(TrackingEvent.create("MenuSourcesPressed").setCategory(TrackingEvent.Category.NAVIGATION).build());

            // Fetches the active token and then the user's tags on the io scheduler. It pairs the
            // user with the tags and opens the sources editor on the main thread.
            activeTokenProvider.activeToken()
                    .flatMap(activeToken -> tagRepository.getUserTags(activeToken.user.getId())
                            .map(tags -> Pair.create(activeToken.user, tags)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tuple -> {
                        // The fragment may have been detached while the lookup ran.
                        if (!isAdded()) {
                            return;
                        }
                        // The tags are copied into an ArrayList, the list type that is passed on
                        // to buildIntent.
                        ArrayList<Tag> tagsCopy = Lists.newArrayList(tuple.second);
                        closeDrawer();
                        startActivity(SourcesEditActivity.buildIntent(getActivity(), tuple.first, tagsCopy));
                    }, RxExceptionHandler.exceptionHandler());
        });

        drawerHeaderView.findViewById(R.id.navigation_create_topic_menu_entry).setOnClickListener(view -> {
            closeDrawer();
            new CreateTopicNameDialog().show(getFragmentManager(), "create_topic");
        });

        FrameLayout navigationSettingsMenuEntry = (FrameLayout) drawerFooterView.findViewById(R.id.navigation_settings_button);
        navigationSettingsMenuEntry.setOnClickListener(view -> {
            closeDrawer();
            bus.post(TrackingEvent.create("SettingsEntryMenuPressed").setCategory(TrackingEvent.Category.NAVIGATION).build());
            startActivity(SettingsActivity.buildIntent(getActivity()));
        });

        FrameLayout navigationInviteEntry = (FrameLayout) drawerFooterView.findViewById(R.id.navigation_invite_button);
        navigationInviteEntry.setOnClickListener(view -> {
            closeDrawer();
            bus.post(new InvitesEntryMenuPressedEvent());
            inviteLauncher.launch(getActivity());
        });

        FrameLayout navigationPaymentDealsEntry = (FrameLayout) drawerFooterView.findViewById(R.id.navigation_payment_deals_button);
        navigationPaymentDealsEntry.setOnClickListener(view -> {
            closeDrawer();
            bus.post(TrackingEvent.create("PaymentsEntryMenuPressed").setCategory(TrackingEvent.Category.NAVIGATION).build());

            // The premium state at tap time decides which billing screen opens.
            if (premiumSubscriptionFacade.isPremiumEnabled()) {
                startActivity(AlreadySubscriberActivity.buildIntent(getActivity()));
            } else {
                startActivity(BuyPremiumActivity.buildIntent(getActivity()));
            }
        });

        FrameLayout navigationHelpButton = (FrameLayout) drawerFooterView.findViewById(R.id.navigation_help_button);
        navigationHelpButton.setOnClickListener(view -> {
            closeDrawer();

            bus.post(TrackingEvent.create("HelpEntryMenuPressed").setCategory(TrackingEvent.Category.NAVIGATION).build());
            // Results are delivered on the main thread. There the user's name and email are passed
            // to Instabug before its reporting screen opens.
            activeTokenProvider.activeToken()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(activeToken -> {
                        Instabug.identifyUser(activeToken.user.getName(), activeToken.user.getEmail());
                        Instabug.invoke();
                    }, RxExceptionHandler.exceptionHandler());
        });

        FrameLayout navigationDebugButton = (FrameLayout) drawerFooterView.findViewById(R.id.navigation_debug_button);
        navigationDebugButton.setOnClickListener(view -> {
            closeDrawer();
            startActivity(DebugActivity.buildIntent(getActivity()));
        });

        // A reset event is posted when the view is built, and setUp posts it again once the drawer
        // is attached.
        bus.post(new ResetNavigationDrawer());

        return rootView;
    }

    /**
     * fragmentId is the id of the drawer's container view in the activity; that view is the one
     * opened, closed and checked by the methods below.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        toolbar = (Toolbar) getActivity().findViewById(R.id.my_awesome_toolbar);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new DorlavexActionBarDrawerToggle(
                getActivity(),
                toolbar,
                this.drawerLayout
        );

        // The back arrow is set first, then syncDrawerToggle replaces the navigation icon with the
        // menu icon after syncState.
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        syncDrawerToggle();

        this.drawerLayout.setDrawerListener(drawerToggle);
        bus.post(new ResetNavigationDrawer());
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp has run.
        return drawerLayout != null && fragmentContainerView != null && drawerLayout.isDrawerOpen(fragmentContainerView);
    }

    /**
     * Does nothing before setUp. Otherwise any close from code also marks the drawer as learned.
     */
    public void closeDrawer() {
        if (drawerLayout == null || fragmentContainerView == null) {
            return;
        }

        markDrawerAsLearned();

        drawerLayout.closeDrawer(fragmentContainerView);
    }

    private void syncDrawerToggle() {
        // Deferred through the drawer layout's message queue.
        drawerLayout.post(() -> {
            drawerToggle.syncState();
            toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        });
    }

    private void selectTagCategoryAndNavigate(AdapterView<?> adapterView, int position) {
        // Header and footer rows carry no data, so this is null for them and the method returns.
        Tag tag = (Tag) adapterView.getItemAtPosition(position);

        if (tag == null) {
            return;
        }

        // The tracking event is posted only after a user is retrieved; the user value itself is
        // not used.
        userProvider.retrieveUser().subscribe(user -> bus.post(TrackingEvent
                .create("TopicSelectedEvent")
                .setCategory(TrackingEvent.Category.NAVIGATION)
                .putTagProperties(tag)
                .put("Name", tag.getPrototypeName())
                .put("CreationDate", tag.getCreationDate())
                .build()), exceptionHandlerFactory.getHandler());

        // The tag the current activity was opened for, if any, is passed along so the new stream
        // knows the previous tag; it may be null.
        Tag oldTag = (Tag) getActivity().getIntent().getSerializableExtra("tag");

        startActivity(TagStreamActivity.buildIntentForTag(getActivity(), tag, oldTag));
        // Closing is queued on the drawer's message queue rather than done immediately, so it runs
        // after startActivity returns.
        drawerLayout.post(this::closeDrawer);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the register in onResume, so bus events are not received while paused;
        // onResume reloads the list to catch up.
        bus.unregister(this);

        // The handle is null when no load has started yet.
        if (topicLoadingSubscription != null) {
            topicLoadingSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {

        super.onResume();

        // Registration comes before the load, so bus events posted from then on also trigger
        // reloads.
        bus.register(this);

        loadItems();
    }

    @Subscribe
    public void on(InternetConnectionAvailableEvent event) {
        loadItems();
    }

    @Subscribe
    public void on(TagUpdatedEvent tagUpdatedEvent) {
        loadItems();
    }

    @Subscribe
    public void on(TagCreatedEvent tagCreatedEvent) {
        loadItems();
    }

    @Subscribe
    public void on(TagDeletedEvent tagDeletedEvent) {
        loadItems();
    }

    /**
     * Fills the list with the user's tags. When the server cannot be reached, the tags saved by the
     * last load are shown.
     */
    void loadItems() {

        Ln.d("Started loading of tags");
        // Token, then user tags, then the file-caching step named by "user_tags.json". The
        // anonymous TypeToken subclass keeps the full List<Tag> type at runtime for
        // deserialization.
        topicLoadingSubscription = activeTokenProvider.activeToken()
                .flatMap(activeToken -> tagRepository.getUserTags(activeToken.user.getId()))
                .compose(new FileCachingTransformer("user_tags.json", new TypeToken<List<Tag>>() {}.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    // Clearing before adding replaces the whole list, so an empty result leaves
                    // the drawer with no topic rows.
                    topicAdapter.clear();
                    topicAdapter.addAll(tags);
                }, exceptionHandlerFactory.getHandler());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is created in setUp, so this relies on setUp having run.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press, which opens or closes the drawer; other items
        // fall through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void on(ActiveTokenAvailableEvent event) {
        loadItems();
    }

    void markDrawerAsLearned() {
        // Writes the preference only on the first transition; apply saves it asynchronously.
        if (!userLearnedDrawer) {
            // The user has interacted with the drawer; persist this flag.
            userLearnedDrawer = true;
            prefs.edit().putBoolean("navigation_drawer_learned", true).apply();
        }
    }

    /**
     * Drawer toggle that also marks the drawer as learned and refreshes the options menu whenever
     * the drawer fully opens or closes.
     */
    class DorlavexActionBarDrawerToggle extends ActionBarDrawerToggle {

        /**
         * Uses the widget wrapped by the app's Toolbar; the two strings are the accessibility
         * descriptions for the open and close states.
         */
        public DorlavexActionBarDrawerToggle(FragmentActivity activity, Toolbar toolbar, DrawerLayout drawerLayout) {
            super(
                    activity,
                    drawerLayout,
                    toolbar.getWidget(),
                    R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            // Drawer callbacks can arrive after the fragment is detached, when getActivity would
            // return null.
            if (!isAdded()) {
                return;
            }

            markDrawerAsLearned();

            getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);

            if (!isAdded()) {
                return;
            }

            // Opening the drawer counts as learning it, just as closing does.
            markDrawerAsLearned();

            getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
        }
    }
}
