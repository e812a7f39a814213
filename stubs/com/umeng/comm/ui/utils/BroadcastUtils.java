// Stand-in for the Umeng community UI SDK (not served by any registry): tells the app's other screens (in-process) that a topic was followed or
// unfollowed; the topic, with its new state, travels in the "topic" extra.
package com.umeng.comm.ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.umeng.comm.core.beans.Topic;

public class BroadcastUtils {
	private static final String ACTION_FOLLOW_TOPIC = "com.umeng.comm.FOLLOW_TOPIC";
	private static final String ACTION_CANCEL_FOLLOW_TOPIC = "com.umeng.comm.CANCEL_FOLLOW_TOPIC";

	public static void registerTopicReceiver(Context context, DefalutReceiver receiver) {
		IntentFilter filter = new IntentFilter(ACTION_FOLLOW_TOPIC);
		filter.addAction(ACTION_CANCEL_FOLLOW_TOPIC);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}

	public static void unRegisterBroadcast(Context context, DefalutReceiver receiver) {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
	}

	public static void sendTopicFollowBroadcast(Context context, Topic topic) {
		send(context, ACTION_FOLLOW_TOPIC, topic);
	}

	public static void sendTopicCancelFollowBroadcast(Context context, Topic topic) {
		send(context, ACTION_CANCEL_FOLLOW_TOPIC, topic);
	}

	private static void send(Context context, String action, Topic topic) {
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtra("topic", topic));
	}

	public static class DefalutReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			onReceiveTopic(intent);
		}

		public void onReceiveTopic(Intent intent) {
		}

		public Topic getTopic(Intent intent) {
			return (Topic) intent.getSerializableExtra("topic");
		}
	}
}
