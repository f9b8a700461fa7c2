/*
 * Decides how a feed entry is opened and builds the intent for it. An offline entry with no saved
 * copy goes to the article-body screen. Otherwise a custom tab is used when a browser package
 * supports one, with BackupWebViewActivity as the fallback. buildIntent only returns the intent,
 * buildAndStartIntent starts it, and openEntryExternally starts it above MainActivity. Building a
 * custom tab also posts a tracking event on the bus and creates share and bookmark pending
 * intents.
 */
package com.dorlavex.mobile.stream.customtabs;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.TaskStackBuilder;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.mobile.R;
import com.dorlavex.mobile.billing.PremiumSubscriptionFacade;
import com.dorlavex.mobile.bookmarks.BookmarkEntriesReceiver;
import com.dorlavex.mobile.offline.Connectivity;
import com.dorlavex.mobile.offline.WebViewSaver;
import com.dorlavex.mobile.stream.customtabs.google.CustomTabsHelper;
import com.dorlavex.mobile.stream.entryview.articlebody.ArticleBodyEntryViewActivity;
import com.dorlavex.mobile.stream.sharing.SharedEntriesReceiver;
import com.dorlavex.mobile.tracking.TrackingEvent;
import com.dorlavex.mobile.ui.MainActivity;
import com.dorlavex.mobile.user.UserSettingsFacade;
import com.squareup.otto.Bus;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ArticleViewIntentFactory {

  @Inject
  Bus bus;

  @Inject
  Connectivity connectivity;

  @Inject
  PremiumSubscriptionFacade premiumSubscriptionFacade;

  @Inject
  UserSettingsFacade userSettingsFacade;

  public void openEntryExternally(Context mainActivity, FeedEntry feedEntry) {
    Intent intent = buildIntent(mainActivity, feedEntry);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // The two-intent stack puts MainActivity beneath the entry, so leaving the entry returns to
    // the main screen.
    Intent overviewIntent = new Intent(mainActivity, MainActivity.class);

    TaskStackBuilder stackBuilder = TaskStackBuilder
      .create(mainActivity);
    stackBuilder.addNextIntent(overviewIntent);
    stackBuilder.addNextIntent(intent);

    stackBuilder.startActivities();
  }

  public Intent buildIntent(Context context, FeedEntry feedEntry) {
    // The checks run in this order. Offline with no saved file gives the article-body intent.
    // Online with a custom-tabs browser gives the custom tab intent with the entry URL as data.
    // Online without such a browser gives BackupWebViewActivity.
    if (shouldUseArticleBodyView(context, feedEntry)) {
      return ArticleBodyEntryViewActivity.buildIntent(context, feedEntry.getId());
    } else if (shouldUseExternalBrowser()) {
      return buildExternalBrowserIntent(context, feedEntry);
    } else if (canUseCustomTabs(context)) {
      CustomTabsIntent customTabsIntent = buildCustomTabsIntent(context, feedEntry);
      // Only the intent is returned, so the URL must be set here; launchUrl, which would set it,
      // is not called on this path.
      customTabsIntent.intent.setData(getFeedEntryUri(feedEntry));
      return customTabsIntent.intent;
    } else {
      return buildBackupWebViewIntent(context, feedEntry);
    }
  }

  private Intent buildExternalBrowserIntent(Context context, FeedEntry feedEntry) {
    String url = feedEntry.getUrlForViewing();
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    return intent;
  }

  public void buildAndStartIntent(Activity activity, FeedEntry feedEntry) {
    // Offline, the saved web copy is preferred and the article-body screen is the fallback. This
    // uses WebViewSaver.isOfflineVersionAvailable, while buildIntent checks the saved file
    // directly.
    if (connectivity.isOnline()) {
      if (shouldUseExternalBrowser()) {
        activity.startActivity(buildExternalBrowserIntent(activity, feedEntry));
      } else if (canUseCustomTabs(activity)) {
        CustomTabsIntent customTabsIntent = buildCustomTabsIntent(activity, feedEntry);
        customTabsIntent.launchUrl(activity, getFeedEntryUri(feedEntry));
      } else {
        activity.startActivity(buildBackupWebViewIntent(activity, feedEntry));
      }
    } else {
      if (WebViewSaver.isOfflineVersionAvailable(activity, feedEntry)) {
        activity.startActivity(buildBackupWebViewIntent(activity, feedEntry));
      } else {
        activity.startActivity(ArticleBodyEntryViewActivity.buildIntent(activity, feedEntry.getId()));
      }
    }
  }

  /**
   * True only when offline and no file exists at the path WebViewSaver gives for the entry.
   * Offline with a saved file, buildIntent goes on to its other checks.
   */
  private boolean shouldUseArticleBodyView(Context context, FeedEntry feedEntry) {
    final String filename = WebViewSaver.getFilename(context, feedEntry);
    final File feedentryFile = new File(filename);

    boolean offLineWithNoOfflineContent = !connectivity.isOnline() && !feedentryFile.exists();

    return offLineWithNoOfflineContent;
  }

  private boolean shouldUseExternalBrowser() {
    return false;
  }

  private boolean canUseCustomTabs(Context context) {
    // A null or empty package name means no browser can host a custom tab, so callers fall back to
    // the web view.
    String packageNameToUse = CustomTabsHelper.getPackageNameToUse(context);
    return packageNameToUse != null && !packageNameToUse.isEmpty();
  }

  private Intent buildBackupWebViewIntent(Context context, FeedEntry feedEntry) {
    return BackupWebViewActivity.buildIntent(context, feedEntry.getId());
  }

  public Uri getFeedEntryUri(FeedEntry feedEntry) {
    return Uri.parse(feedEntry.getUrlForViewing());
  }

  private CustomTabsIntent buildCustomTabsIntent(Context context, FeedEntry feedEntry) {
    final Context applicationContext = context.getApplicationContext();
    final Resources resources = applicationContext.getResources();

    int toolbarColor = resources.getColor(R.color.toolbar_background);
    String feedEntryId = feedEntry.getId();

    // The share button and the bookmark menu item fire broadcasts that carry the entry id, so they
    // act on this entry from inside the tab.
    PendingIntent shareActionPendingIntent = createSharePendingIntent(applicationContext, feedEntryId);
    PendingIntent bookmarkActionPendingIntent = BookmarkEntriesReceiver.createPendingIntent(applicationContext, feedEntryId);

    Bitmap shareIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_share_white_24dp);
    Bitmap closeIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_arrow_back_white_24dp);

    String bookmarksActionLabel = resources.getString(R.string.bookmark_label);

    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
      .setToolbarColor(toolbarColor)
      .setStartAnimations(applicationContext, R.anim.slide_in_right, R.anim.push_down)
      .setActionButton(shareIcon, applicationContext.getString(R.string.share_label), shareActionPendingIntent)
      .setCloseButtonIcon(closeIcon)
      .addMenuItem(bookmarksActionLabel, bookmarkActionPendingIntent)
      .setShowTitle(false)
      .build();

    CustomTabsHelper.addKeepAliveExtra(applicationContext, customTabsIntent.intent);

    String packageNameToUse = CustomTabsHelper.getPackageNameToUse(applicationContext);
    // Pins the intent to the browser package chosen by CustomTabsHelper.
    customTabsIntent.intent.setPackage(packageNameToUse);

    // Posted on every build, including calls from buildIntent, which only returns the intent
    // without starting it.
    bus.post(TrackingEvent.create("MainContentChange")
      .setCategory(TrackingEvent.Category.NAVIGATION)
      .setType(TrackingEvent.Type.SCREEN)
      .setValue(feedEntry.getId())
      .setScreenName("ChromeWebBrowser")
      .build());

    return customTabsIntent;
  }

  private PendingIntent createSharePendingIntent(Context context, String feedEntryId) {
    final Intent intent = new Intent(context, SharedEntriesReceiver.class);
    intent.setAction("com.dorlavex.mobile.internal.SHARE_ENTRY");
    // The entry id sits in the data URI, and intent equality includes data, so each entry gets its
    // own PendingIntent despite request code 0 and no flags.
    intent.setData(new Uri.Builder()
             .scheme("dorlavex")
             .authority("dorlavex.share.link")
             .appendQueryParameter("entryId", feedEntryId).build());

    return PendingIntent.getBroadcast(context, 0, intent, 0);
  }
}
