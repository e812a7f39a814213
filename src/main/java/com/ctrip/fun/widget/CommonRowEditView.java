package com.ctrip.fun.widget;

public class CommonRowEditView extends android.widget.LinearLayout {
public CommonRowEditView(android.content.Context c){super(c);}
}
