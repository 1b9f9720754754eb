/*
 * Keeps one shared upload queue and a pool of three worker threads, each built with a reference to
 * this manager. Callers add, pause and remove tasks by id or by the draft they carry, and draft
 * lookups scan every bean of every queued task. The static accessors expose the queue and the
 * destroyed flag for a given manager. destroy empties the queue, interrupts the workers and drops
 * the singleton, so a later getInstance builds a fresh manager and pool.
 */
package com.calnoto.weibo.upload;

import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.utils.CustomQueueItemInterface;
import com.calnoto.weibo.utils.UploadTaskQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.UploadWorkerThread;

public class UploadManager
{
	private static UploadManager instance = null;
	private UploadTaskQueue taskQueue;
	private boolean destroyed;
	/**
	 * Raw list of the worker threads; the constructor fills it and restartThread replaces its
	 * contents.
	 */
	private List threads;

	private UploadManager()
	{
		destroyed = false;
		taskQueue = UploadTaskQueue.newInstance();
		threads = new ArrayList();
		for (int i = 0; i < 3; i++)
		{
			UploadWorkerThread thread = new UploadWorkerThread(this);
			threads.add(thread);
			thread.start();
		}
	}

	public static UploadManager getInstance()
	{
		// The first check skips the lock once the manager exists; the second, under the lock,
		// stops two racing callers from each building a manager and starting six threads.
		if (instance == null)
		{
			synchronized (UploadManager.class)
			{
				if (instance == null)
				{
					instance = new UploadManager();
				}
			}
		}

		return instance;
	}

	/**
	 * 停止上传线程
	 */
	public void stopThreads()
	{
		// Interrupts the first three entries, the number that the constructor and restartThread
		// always create.
		for (int i = 0; i < 3; i++)
		{
			((UploadWorkerThread) threads.get(i)).interrupt();
		}
	}

	/**
	 * 重启上传线程
	 */
	public void restartThread()
	{
		int k = threads.size();
		for (int i = 0; i < k; i++)
		{
			if (!(((UploadWorkerThread) threads.get(i)).isInterrupted()))
				((UploadWorkerThread) threads.get(i)).interrupt();
		}
		// The old threads are dropped from the list after being interrupted, so the three new ones
		// replace them rather than join them.
		threads.clear();

		for (int i = 0; i < 3; i++)
		{
			UploadWorkerThread thread = new UploadWorkerThread(this);
			threads.add(thread);
			thread.start();
		}
	}

	/**
	 * 添加上传任务
	 */
	public void addUploadTask(UploadTask task)
	{
		taskQueue.add(task);
	}

	/**
	 * 获得正在上传的队列
	 */
	public List getUploadTaskBeans()
	{
		List beans = new ArrayList();
		List<CustomQueueItemInterface> queue = taskQueue.getAll();
		for (CustomQueueItemInterface item : queue)
		{
			beans.add((UploadTask) item);
		}
		return beans;
	}

	/**
	 * 判断草稿是否在上传队列中
	 */
	public boolean hasDraftBean(DraftBean draftBean)
	{
		boolean tag = false;
		List<CustomQueueItemInterface> queue = taskQueue.getAll();
		for (CustomQueueItemInterface item : queue)
		{
			UploadTask task = (UploadTask) item;
			for (UploadBean bean : (List<UploadBean>) task.uploadBeanes)
			{
				DraftBean draft = bean.draftBean;
				// Drafts without a positive id are never matched, so an unsaved draft is never
				// reported as queued.
				if (draft != null && draft.getId() > 0)
				{
					if (draft.getId() == draftBean.getId())
					{
						tag = true;
						break;
					}
				}
			}
			if (tag)
				break;
		}
		return tag;
	}

	/**
	 * 如果草稿在队列中，就删除对应的上传任务
	 */
	public boolean removeUploadTaskByDraftBean(DraftBean draftBean)
	{
		boolean tag = false;
		List<CustomQueueItemInterface> queue = taskQueue.getAll();
		for (Iterator<CustomQueueItemInterface> iter = queue.iterator(); iter.hasNext();)
		{
			UploadTask task = (UploadTask) iter.next();
			boolean matched = false;
			for (UploadBean bean : (List<UploadBean>) task.uploadBeanes)
			{
				DraftBean draft = bean.draftBean;
				if (draft != null && draft.getId() > 0)
				{
					if (draft.getId() == draftBean.getId())
					{
						matched = true;
						tag = true;
						break;
					}
				}
			}
			if (matched)
			{
				// Removes the task from the queue by its id, then from the list being walked.
				removeUploadTaskById(task.Id);
				iter.remove();
			}
		}
		return tag;
	}

	/**
	 * 暂停队列中指定id的任务
	 */
	public void pauseUploadTaskById(String uploadTaskId)
	{
		taskQueue.pauseById(uploadTaskId);
	}

	/**
	 * 删除队列中的 任务id
	 */
	public void removeUploadTaskById(String uploadTaskId)
	{
		taskQueue.removeById(uploadTaskId);
	}

	/**
	 * 删除所有的任务
	 */
	public void removeAllUploadTask()
	{
		taskQueue.removeAll();
	}

	/**
	 * 销毁上传管理器
	 */
	public void destroy()
	{
		this.destroyed = true;
		removeAllUploadTask();
		stopThreads();
		instance = null;
	}

	public static boolean isDestroyed(UploadManager manager)
	{
		return manager.destroyed;
	}

	public static UploadTaskQueue getTaskQueue(UploadManager manager)
	{
		return manager.taskQueue;
	}
}
