/*
 * Keeps two collections under one monitor: items holds every task not yet removed, and waiting
 * holds those still to start. add enrolls a task and wakes threads blocked in take. take hands a
 * waiting task to a worker without dropping it from items, so getAll still lists it while it runs.
 * pauseById and removeById take a task out of waiting and call pause on it, but only removeById
 * also drops it from items.
 */
package com.calnoto.weibo.utils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 上传任务队列：保存所有未删除的任务(等待、进行中、暂停)，工作线程用 take() 依次取出等待中的任务
 */
public class UploadTaskQueue {

	/** 所有任务，按加入顺序 */
	private final List<CustomQueueItemInterface> items = new ArrayList<CustomQueueItemInterface>();
	/** 等待执行的任务 */
	private final LinkedList<CustomQueueItemInterface> waiting = new LinkedList<CustomQueueItemInterface>();

	public static UploadTaskQueue newInstance() {
		return new UploadTaskQueue();
	}

	/** 加入或重新排队(已在队列中的任务不会重复加入) */
	public synchronized void add(CustomQueueItemInterface item) {
		// items is checked by id while waiting uses equals on the object, so a different object
		// with an already listed id goes into waiting but not into items.
		if (find(item.getId()) == null) {
			items.add(item);
		}
		if (!waiting.contains(item)) {
			waiting.add(item);
			// notifyAll wakes every blocked take; each one re-checks waiting in its loop, so only
			// as many proceed as there are tasks.
			notifyAll();
		}
	}

	/** 取出下一个等待中的任务(仍保留在队列中直到被删除)，没有时阻塞 */
	public synchronized CustomQueueItemInterface take() throws InterruptedException {
		while (waiting.isEmpty()) {
			// The loop also guards against spurious wakeups; an interrupt while waiting ends take
			// with InterruptedException.
			wait();
		}
		return waiting.removeFirst();
	}

	/** 所有任务的副本 */
	public synchronized List<CustomQueueItemInterface> getAll() {
		return new ArrayList<CustomQueueItemInterface>(items);
	}

	/** 暂停：不再等待执行，并停止正在进行的工作；任务仍在队列中 */
	public synchronized void pauseById(String id) {
		CustomQueueItemInterface item = find(id);
		if (item != null) {
			waiting.remove(item);
			item.pause();
		}
	}

	/** 删除任务，进行中的一并停止 */
	public synchronized void removeById(String id) {
		CustomQueueItemInterface item = find(id);
		if (item != null) {
			items.remove(item);
			waiting.remove(item);
			item.pause();
		}
	}

	public synchronized void removeAll() {
		for (CustomQueueItemInterface item : items) {
			item.pause();
		}
		items.clear();
		waiting.clear();
	}

	private CustomQueueItemInterface find(String id) {
		for (CustomQueueItemInterface item : items) {
			// A null id matches only another null id.
			if (item.getId() == null ? id == null : item.getId().equals(id)) return item;
		}
		return null;
	}
}
