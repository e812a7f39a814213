package com.ctrip.fun.util;

public class SmsCodeWatcher {
}
