/*
 * Topic text adapter with description display switched on, using each topic's desc field as that
 * description.
 */
package com.umeng.comm.ui.adapter;

import android.content.Context;

import com.umeng.comm.core.beans.Topic;

/**
 * 绑定话题描述的Adapter
 * 
 * 
 */
public class TopicDescAdapter extends TopicTextAdapter {

	public TopicDescAdapter(Context context) {
		super(context);
		setShowDesc(true);
	}

	@Override
	protected String getDesc(Topic topic) {
		return topic.desc;
	}

}
