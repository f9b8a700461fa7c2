/*
 * Records one entry's appearance in a named stream: its entry id, the rank and server request id
 * from its trace prototype, and its prediction score.
 */
package com.dorlavex.mobile.stream.entrydb;

import com.dorlavex.domain.StreamEntry;

public class LocalStreamLoading {
	String entryId;
	public double rank;
	public double score;
	public String serverRequestId;
	String streamName;

	LocalStreamLoading() {
	}

	public static LocalStreamLoading create(StreamEntry entry, String streamName) {
		LocalStreamLoading localStreamLoading = new LocalStreamLoading();
		localStreamLoading.entryId = entry.getFeedEntry().getId();
		localStreamLoading.rank = entry.getMetadata().getTracePrototype().getRank();
		localStreamLoading.serverRequestId = entry.getMetadata().getTracePrototype().getServerRequestId();
		// Without a prediction, score stays 0.0.
		if (entry.hasPrediction()) {
			localStreamLoading.score = entry.getPrediction().getScore();
		}
		localStreamLoading.streamName = streamName;
		return localStreamLoading;
	}
}
