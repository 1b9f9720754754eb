package com.calnoto.weibo;
