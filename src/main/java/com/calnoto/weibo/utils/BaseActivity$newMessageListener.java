package com.calnoto.weibo.utils;

/**
 * 接口
 * 定义新消息通知的方法
 */
public interface BaseActivity$newMessageListener {
    // 新博客
    public abstract void onNewBlog(int blog);

    // 新私信
    public abstract void onNewPriMessage(int priMessage);

    // 新粉丝
    public abstract void onNewMyFans(int myFans);

    // 新消息
    public abstract void onNewMessage(int comment, int at, int letter,
                                      int total);

    // 新消息总数
    public abstract void onNewTotal(int total);
}
