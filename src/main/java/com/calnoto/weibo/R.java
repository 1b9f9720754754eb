package com.calnoto.weibo;

public final class R {
}
