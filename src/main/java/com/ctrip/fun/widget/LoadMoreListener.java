package com.ctrip.fun.widget;

public abstract class LoadMoreListener {
}
