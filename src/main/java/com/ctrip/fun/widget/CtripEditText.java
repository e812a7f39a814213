package com.ctrip.fun.widget;

public class CtripEditText extends android.widget.LinearLayout {
public CtripEditText(android.content.Context c){super(c);}
}
