/*
 * Holds campaign tracking parameters parsed from a referrer-style URL or query string.
 * createFromCampaignUrl runs splitQuery and copies six known keys into fields. A key that is
 * absent leaves its field null. An input with no key=value pair at all yields null rather than an
 * empty Campaign.
 */
package com.dorlavex.domain;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Google Analytics Campaign info.
 */
public class Campaign implements Serializable {
  String campaignUrl;
  String utmCampaign;
  String utmSource;
  String utmMedium;
  String utmTerm;
  String utmContent;
  String gclid;

  public static Campaign createFromCampaignUrl(String campaignUrl) {
    Map<String, String> referrerParsed = splitQuery(campaignUrl);
    // A null URL, or one where no piece contains '=', gives an empty map, so callers must handle a
    // null result.
    if (referrerParsed.isEmpty()) {
      return null;
    }
    Campaign campaign = new Campaign();
    campaign.campaignUrl = campaignUrl;
    campaign.utmCampaign = referrerParsed.get("utm_campaign");
    campaign.utmSource = referrerParsed.get("utm_source");
    campaign.utmMedium = referrerParsed.get("utm_medium");
    campaign.utmTerm = referrerParsed.get("utm_term");
    campaign.utmContent = referrerParsed.get("utm_content");
    campaign.gclid = referrerParsed.get("gclid");
    return campaign;
  }

  public String getCampaignUrl() {
    return campaignUrl;
  }

  public String getUtmCampaign() {
    return utmCampaign;
  }

  public String getUtmSource() {
    return utmSource;
  }

  public String getUtmMedium() {
    return utmMedium;
  }

  public String getUtmTerm() {
    return utmTerm;
  }

  public String getUtmContent() {
    return utmContent;
  }

  public String getGclid() {
    return gclid;
  }

  public static Map<String, String> splitQuery(String campaignUrl) {
    Map<String, String> query_pairs = new LinkedHashMap<>();
    if (campaignUrl == null) {
      return query_pairs;
    }

    try {
      // Some URLs come twice encoded
      if (campaignUrl.contains("%3D") && campaignUrl.contains("%26")) {
        // One full decode turns, for example, a%3D1%26b%3D2 into a=1&b=2, so the split below finds
        // the pairs, and the per-pair decode then removes the inner layer.
        campaignUrl = URLDecoder.decode(campaignUrl, "UTF-8");
      }
      final int questionMarkPosition = campaignUrl.indexOf('?');
      // The test is > 0, so a '?' at position 0 is kept: input '?a=1' yields the key '?a'.
      if (questionMarkPosition > 0) {
        campaignUrl = campaignUrl.substring(questionMarkPosition + 1, campaignUrl.length());
      }
      final String[] pairs = campaignUrl.split("&");
      for (String pair : pairs) {
        int idx = pair.indexOf("=");
        // Pieces without '=' are dropped, and the value is everything after the first '=', so
        // 'a=b=c' maps a to 'b=c'. A repeated key keeps its last value, and the LinkedHashMap
        // keeps the order in which keys were first inserted.
        if (idx >= 0) {
          query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"),
                          URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
      }
    } catch (Exception e) {
      // The checked encoding exception and the IllegalArgumentException that decode raises on a
      // malformed escape, such as a trailing '%', both leave here unchecked.
      throw new RuntimeException(e);
    }
    return query_pairs;
  }
}
