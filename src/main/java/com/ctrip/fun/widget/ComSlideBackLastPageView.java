package com.ctrip.fun.widget;

public class ComSlideBackLastPageView extends PagerScrollView {
public ComSlideBackLastPageView(android.content.Context c){super(c);}
}
