/*
 * Routes deep-link data, delivered as a JSON object, to the matching screen or action.
 * handleParameters is the entry point: it ignores null data and data whose "+clicked_branch_link"
 * flag is missing or false, then dispatches on the "Type" field. A shared article opens through
 * StreamEntryRoutingHandler, an email registration is completed, a bootstrap of source tags is
 * applied to the user, and an invite goes to InviteLauncher; any other data opens onboarding or
 * the main screen, depending on whether a local user exists. The email and bootstrap paths wait
 * for ActiveTokenProvider's active token and finish on the Android main thread. The email path can
 * re-enter handleParameters with Branch's first referring parameters.
 */
package com.dorlavex.mobile.ui.deeplinking;

import android.content.Context;
import android.content.Intent;

import com.dorlavex.domain.Tag;
import com.dorlavex.domain.User;
import com.dorlavex.domain.UserBootstrap;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.core.RxExceptionHandler;
import com.dorlavex.mobile.login.ExternalSystemTokenLoaderReadyEvent;
import com.dorlavex.mobile.login.email.EmailAccessTokenFetcher;
import com.dorlavex.mobile.onboarding.OnboardingActivity;
import com.dorlavex.mobile.social.invites.InviteLauncher;
import com.dorlavex.mobile.stream.TagStreamActivity;
import com.dorlavex.mobile.topics.TagRepository;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.ActiveTokenProvider;
import com.dorlavex.mobile.user.UserRepository;
import com.dorlavex.mobile.user.loaders.LocalStorageUserReader;
import com.dorlavex.mobile.util.Ln;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import io.branch.referral.Branch;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.javatuples.Pair;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class ReferralLinkHandler {

    @Inject
    Bus bus;
    @Inject
    LocalStorageUserReader userReader;
    @Inject
    StreamEntryRoutingHandler streamEntryRoutingHandler;
    @Inject
    UserRepository userRepository;
    @Inject
    ActiveTokenProvider activeTokenProvider;
    @Inject
    RxExceptionHandler exceptionHandlerFactory;
    @Inject
    TagRepository tagRepository;
    @Inject
    InviteLauncher inviteLauncher;
    @Inject
    EmailAccessTokenFetcher emailAccessTokenFetcher;

    /**
     * The Type checks run in order and only the first match is handled. A JSONException, which
     * here only the shared-article branch can throw, is logged and swallowed, so the caller never
     * sees it.
     */
    public void handleParameters(Context context, JSONObject data) {
        if (data == null) {
            Ln.d("BranchConfigTest null data");
            return;
        }

        Ln.d("BranchConfigTestdeep link data: " + data.toString());

        // optBoolean with a default of false treats a missing flag as "not clicked", so such data
        // produces no navigation at all.
        if (!data.optBoolean("+clicked_branch_link", false)) {
            return;
        }

        try {
            if (isOfType(data, "SharedArticle")) {
                openSharedArticle(context, data);
            } else if (isOfType(data, "EmailRegistration")) {
                emailRegistration(context, data);
            } else if (isOfType(data, "BootstrapContent")) {
                handleUserBootstrap(context, data);
            } else if (isOfType(data, "UserInvite")) {
                inviteLauncher.handleLaunchedFromIntent(data);
            } else if (!userReader.isLocalUserPresent()) {
                context.startActivity(OnboardingActivity.buildClearingIntent(context));
            } else {
                context.startActivity(MainActivity.buildClearingIntent(context));
            }
        } catch (JSONException e) {
            Ln.e(e);
        }
    }

    /**
     * The "Value" field, or an empty string when it is absent, is posted together with
     * emailAccessTokenFetcher before the method subscribes to the active token, so the event is
     * already on the bus when that subscription starts.
     */
    private void emailRegistration(Context context, JSONObject data) {
        String userId = data.optString("Value", "");
        bus.post(new ExternalSystemTokenLoaderReadyEvent(emailAccessTokenFetcher, userId));
        activeTokenProvider
                .activeToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(activeToken -> {
                    // When the token arrives, the first referring parameters are read again. A
                    // different link type is routed back through handleParameters, so that link is
                    // handled after registration. A second EmailRegistration opens the main screen
                    // instead, which ends the recursion.
                    JSONObject completedRegistration = Branch.getInstance().getFirstReferringParams();
                    if (!isOfType(completedRegistration, "EmailRegistration")) {
                        handleParameters(context, completedRegistration);
                    } else {
                        context.startActivity(MainActivity.buildClearingIntent(context));
                    }
                }, RxExceptionHandler.exceptionHandler());
    }

    /**
     * Returns true only when the object has a "Type" key whose string value equals typeString; a
     * null typeString gives false. For example, {"Type":"UserInvite"} checked with "UserInvite"
     * gives true, and {} gives false. The object itself must not be null, because has is called on
     * it.
     */
    private static boolean isOfType(JSONObject jsonObject, String typeString) {
        return typeString != null && jsonObject.has("Type") && typeString.equals(jsonObject.optString("Type", "None"));
    }

    /**
     * Builds a UserBootstrap from the comma-separated "SourceTagIds" and "SourceTagNames" and the
     * "CleanCurrentTags" flag, then applies it to the active user. The user is saved on the io
     * scheduler, the user's tags are loaded to find the bootstrapped one, and that tag's stream
     * opens, or the main screen opens when no tag matches.
     */
    private void handleUserBootstrap(Context context, JSONObject data) {
        List<String> sourceIds = Lists.newArrayList();
        List<String> sourceNames = Lists.newArrayList();
        boolean cleanCurrentTags = data.optBoolean("CleanCurrentTags", false);

        // A parse failure in either list is logged as a warning and leaves that list empty, so
        // bootstrapping still goes ahead.
        try {
            sourceIds.addAll(getArrayFromCommaString(data.optString("SourceTagIds", "")));
        } catch (Exception e) {
            Ln.w(e);
        }

        try {
            sourceNames.addAll(getArrayFromCommaString(data.optString("SourceTagNames", "")));
        } catch (Exception e) {
            Ln.w(e);
        }

        final UserBootstrap userBootstrap = UserBootstrap.createFrom(sourceIds, sourceNames, cleanCurrentTags);

        activeTokenProvider
                .activeToken()
                .map(activeToken -> activeToken.user)
                .flatMap(user -> {
                    user.applyBootstrap(userBootstrap);
                    // The action returned by userWasUpdated runs for each saved user, so the token
                    // provider holds the updated user before the tag lookup starts.
                    return userRepository
                            .put(user.getId(), user)
                            .subscribeOn(Schedulers.io())
                            .doOnNext(activeTokenProvider.userWasUpdated())
                            .map(updatedUser -> {
                                Ln.i("Bootstrap info updated");
                                return Pair.with(updatedUser, sourceNames);
                            });
                })
                .flatMap(pair -> {
                    final User user = pair.getValue0();
                    return tagRepository
                            .getUserTags(user.getId())
                            .map(tags -> Pair.with(user, tags));
                })
                .map(pair -> identifyBootstrappedTag(pair.getValue0(), pair.getValue1(), sourceNames))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(optionalTag -> {
                    // With no match, the main screen opens in a new task instead of a tag stream.
                    if (!optionalTag.isPresent()) {
                        Ln.e("Bootstrap tag was not found");
                        final Intent intent = MainActivity.buildIntent(context);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                    String message = context.getString(R.string.flash_title_topic_added);
                    Tag tag = optionalTag.get();
                    // The topic-added message is formatted with the tag's name. setFlags replaces
                    // any flags the intent builder set, leaving only FLAG_ACTIVITY_NEW_TASK, which
                    // allows the start from a Context that may not be an Activity.
                    String submessage = String.format(context.getString(R.string.flash_message_topic_added), tag.getName());
                    Intent intent = TagStreamActivity.buildIntentForBootstrappedTag(context, tag, message, submessage);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }, exceptionHandlerFactory.getHandler());
    }

    /**
     * Returns the first tag, in list order, that comes from a bootstrap and has a non-empty
     * bootstrap name listed in sourceNames.
     */
    private Optional<Tag> identifyBootstrappedTag(User user, List<Tag> tags, List<String> sourceNames) {
        // Tag order decides, not name order. With tags [A not from bootstrap, B named "news", C
        // named "tech"] and sourceNames ["tech","news"], B is returned. Matching is exact and
        // case-sensitive, so " news" with a leading space does not match "news".
        for (Tag tag : tags) {
            if (!tag.isFromBootstrap()) {
                continue;
            }
            String bootstrappedTagName = tag.getBootstrapName();
            if (!Strings.isNullOrEmpty(bootstrappedTagName) && sourceNames.contains(bootstrappedTagName)) {
                return Optional.of(tag);
            }
        }

        return Optional.absent();
    }

    /**
     * Splits on commas without trimming. "a,b" gives [a, b] and "a, b" gives [a, " b"].
     * String.split drops trailing empty parts, so "a,b," gives [a, b], while ",a" gives ["", a].
     * Null or empty input gives an empty list.
     */
    private List<String> getArrayFromCommaString(String commaString) {
        if (Strings.isNullOrEmpty(commaString)) {
            return Lists.newArrayList();
        } else {
            return Lists.newArrayList(commaString.split(","));
        }
    }

    /**
     * getString throws JSONException when "EntryID" is missing, and handleParameters catches it.
     * Passing null as the error callback means failures reach only the routing handler's own
     * exception handler.
     */
    private void openSharedArticle(Context context, JSONObject data) throws JSONException {
        String entryId = data.getString("EntryID");
        Ln.i("Found Shared article info %s", entryId);
        streamEntryRoutingHandler.openEntry(context, entryId, null);
    }
}
