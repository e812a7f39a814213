package com.ctrip.fun.widget;

public class CommonListView extends android.widget.ListView {
public CommonListView(android.content.Context c){super(c);} public CommonListView(android.content.Context c, android.util.AttributeSet a){super(c,a);}
}
