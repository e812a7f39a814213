package com.ctrip.fun.util;

public class StringUtil2 {
}
