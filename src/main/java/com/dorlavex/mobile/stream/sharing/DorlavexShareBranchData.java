/*
 * Builds the Branch link data for sharing a stream entry on behalf of a user. createObject fills a
 * BranchUniversalObject with the entry's title, preview URL, description and image, plus metadata
 * about the user and the feed. It then builds LinkProperties that send the fallback, desktop and
 * iOS URLs to the preview URL and give the app a deep link path. The private helpers derive that
 * path, the desktop link and a trimmed description from the same stream entry.
 */
package com.dorlavex.mobile.stream.sharing;

import com.dorlavex.domain.FeedEntry;
import com.dorlavex.domain.StreamEntry;
import com.dorlavex.domain.User;
import com.dorlavex.infrastructure.branch.BranchLinkData;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

public class DorlavexShareBranchData {

    private final User user;
    private final StreamEntry streamEntry;

    public DorlavexShareBranchData(User user, StreamEntry streamEntry) {
        this.user = user;
        this.streamEntry = streamEntry;
    }

    public  BranchLinkData createObject() {
        FeedEntry feedEntry = streamEntry.getFeedEntry();
        // Empty string when the user has no potential emails, otherwise the collection's toString.
        String user = "";
        if (this.user.getPotentialEmails() != null) {
            user = this.user.getPotentialEmails().toString();
        }
        // The static icon URL is a default that the entry's own image replaces when one is
        // present.
        BranchUniversalObject universalObject = new BranchUniversalObject()
                .setTitle(feedEntry.getTitle())
                .setCanonicalUrl(streamEntry.getMetadata().getEntryPreviewUrl())
                .setContentDescription(createDescription())
                .setContentImageUrl("http://static.example/app-icon-01.png")
                .setContentType("website")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("user", user)
                .addContentMetadata("identity", this.user.getId())
                .addContentMetadata("description", createDescription())
                .addContentMetadata("Type", "SharedArticle")
                .addContentMetadata("FeedID", feedEntry.getFeed().getId())
                .addContentMetadata("EntryID", feedEntry.getId());

        if (feedEntry.getImageUrl().isPresent()) {
            universalObject.setContentImageUrl(feedEntry.getImageUrl().get());
        }

        LinkProperties properties = new LinkProperties()
                .setFeature("sharing")
                .setChannel("sharing")
                .addControlParameter("$fallback_url", createDesktopLink())
                .addControlParameter("$desktop_url", createDesktopLink())
                .addControlParameter("$ios_url", createDesktopLink())
                .addControlParameter("$deeplink_path", createDeeplinkPath())
                .addControlParameter("$web_only", "true");

        return new BranchLinkData(universalObject, properties);
    }

    private String createDeeplinkPath() {
        // Example: entry id "e1" and user id "u7" give
        // "open/open_shared_article/?entry_id=e1&sharing_user_id=u7"; the ids are concatenated
        // without URL encoding.
        return "open/open_shared_article/?entry_id=" + streamEntry.getFeedEntry().getId() + "&sharing_user_id=" + user.getId();
    }

    private String createDesktopLink() {
        return streamEntry.getMetadata().getEntryPreviewUrl();
    }

    /**
     * Null content falls back to the title, and content of 800 characters or fewer is returned
     * whole.
     */
    private String createDescription() {
        String content = streamEntry.getFeedEntry().getContent();
        if (content == null) {
            return streamEntry.getFeedEntry().getTitle();
        }
        if (content.length() > 800) {
            // Searching from index 800 avoids cutting mid-word: for 1000 characters with the first
            // space after 800 at index 805, the description is the first 805 characters; with no
            // such space, the full content is used.
            int endIndex = content.indexOf(" ", 800);

            if (endIndex < 0) {
                return content;
            }
            return content.substring(0, endIndex);
        } else {
            return content;
        }
    }

}
