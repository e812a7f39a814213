package com.ctrip.fun.widget.dialog;

public class DropdownPopup {
}
