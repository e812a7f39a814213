package com.ctrip.fun.widget;

public class CtripEditableInfoBar extends android.widget.LinearLayout {
public CtripEditableInfoBar(android.content.Context c){super(c);}
}
