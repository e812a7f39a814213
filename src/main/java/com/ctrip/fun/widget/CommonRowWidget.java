package com.ctrip.fun.widget;

public class CommonRowWidget extends android.widget.LinearLayout {
public CommonRowWidget(android.content.Context c){super(c);}
}
