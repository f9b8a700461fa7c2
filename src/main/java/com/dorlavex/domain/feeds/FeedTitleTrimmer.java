/*
 * Builds a short display label for a feed. An empty title falls back to the host part of the feed
 * URL. A URL that contains a known fragment gets a fixed label. Any other title is cut near 20 to
 * 25 characters at a word boundary, and then trailing characters that are not letters are
 * stripped.
 */
package com.dorlavex.domain.feeds;

import com.dorlavex.domain.Feed;

import java.util.regex.Pattern;

public class FeedTitleTrimmer {
    /**
     * Pairs of URL fragment and label, checked in array order against the lowercased URL, and the
     * first match wins.
     */
    private static final String[][] URL_MAPPING = new String[][]{
            {"vz.lt", "Verslo Žinios"},
            {"www.delfi.lt", "delfi.lt"},
            {"15min.lt", "15min.lt"},
            {"lrytas.lt", "lrytas.lt"}
    };

    private static Pattern HOSTNAME_PATTERN = Pattern.compile("(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])");

    public String getLabel(Feed feed) {
        String title = feed.getTitle();
        if (title == null || title.isEmpty()) {
            return extractHostname(feed);
        }

        // Once a title exists the URL must be non-null, or toLowerCase throws.
        String url = feed.getUrl().toLowerCase();
        for (String[] s : URL_MAPPING) {
            if (url.contains(s[0])) {
                return s[1];
            }
        }

        if (title.length() > 25) {
            // Cuts at the first space from index 20 on: a 30-character title with a space at 22
            // becomes 22 characters. With no such space, or one beyond index 40, the whole title
            // stays.
            int offset = title.indexOf(' ', 20);
            if (offset < 0 || offset > 40) {
                offset = title.length();
            }
            title = title.substring(0, offset);
        }
        int offset = title.lastIndexOf(' ');
        // A second cut for titles still over 25 characters drops the last word: a 30-character
        // title whose only space is at 10 becomes 10 characters.
        if (offset > 0 && title.length() > 25) {
            title = title.substring(0, offset);
        }
        // Reversing puts the trailing characters first, so the loop skips everything before the
        // first letter and keeps the rest. "News 24!" reverses to "!42 sweN", keeps "sweN" and
        // returns "News". A title without letters ends up empty.
        title = new StringBuilder(title).reverse().toString();

        StringBuilder revTitle = new StringBuilder();

        // drop trailing non-letter characters
        boolean lastWasLetter = false;
        for (char c : title.toCharArray()) {
            if (lastWasLetter || Character.isLetter(c)) {
                revTitle.append(c);
                lastWasLetter = true;
            }
        }
        return revTitle.reverse().toString();
    }

    private String extractHostname(Feed feed) {
        return getHost(feed.getUrl());
    }

    private static String getHost(String url) {

        // handles null strings
        if (url == null || url.length() == 0) {
            return "";
        }
        // find protocol

        int doubleslash = url.indexOf("//");
        if (doubleslash == -1) {
            doubleslash = 0;
        } else {
            doubleslash += 2;
        }
        // find end of the hostname
        int end = url.indexOf('/', doubleslash);
        if (end < 0) {
            end = url.length();
        }

        int port = url.indexOf(':', doubleslash);
        end = (port > 0 && port < end) ? port : end;

        return url.substring(doubleslash, end);
    }
}
