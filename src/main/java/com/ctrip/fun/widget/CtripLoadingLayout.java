package com.ctrip.fun.widget;

public class CtripLoadingLayout extends android.widget.FrameLayout {
public CtripLoadingLayout(android.content.Context c){super(c);}
}
