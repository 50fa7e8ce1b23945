// Stand-in for the TalkingData SDK, which no registry serves.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalkingDataGA {
	public static final List<String> log = new ArrayList<String>();

	/**
	 * Joins parts by spaces into log; nothing is reported anywhere.
	 */
	static void record(Object... parts) {
		StringBuilder entry = new StringBuilder();
		for (Object part : parts) {
			entry.append(entry.length() == 0 ? "" : " ").append(part);
		}
		log.add(entry.toString());
	}

	public static void init(Context context, String appId, String channelId) {
		record("init", appId, channelId);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		record("onEvent", eventId, eventData);
	}
}
