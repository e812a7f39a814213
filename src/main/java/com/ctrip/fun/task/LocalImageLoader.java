package com.ctrip.fun.task;

public class LocalImageLoader {
}
