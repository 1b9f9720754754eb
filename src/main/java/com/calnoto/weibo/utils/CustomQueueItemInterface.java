package com.calnoto.weibo.utils;

/**
 * UploadTaskQueue 中的一项
 */
public interface CustomQueueItemInterface {

	/** 队列中按此 id 查找、暂停、删除 */
	String getId();

	/** 暂停或停止该项正在进行的工作 */
	void pause();
}
