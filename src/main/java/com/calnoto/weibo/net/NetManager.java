/*
 * Keeps a process-wide list of in-flight NetTask requests. startNetTask adds a task, runs
 * NetUtil.sendRequest on the caller's thread, then removes it; cancelling marks a task cancelled
 * and drops it, one at a time or for every task with a given serviceKey. All list access is
 * synchronized on the list.
 */
package com.calnoto.weibo.net;

import com.calnoto.weibo.utils.LogUtil;

import java.util.ArrayList;

public class NetManager
{

    public NetManager()
    {
        tasks = new ArrayList();
    }

    public static NetManager getInstance()
    {
        // The instance is created lazily under lock on the first call.
        if(instance == null)
            synchronized(lock)
            {
                if(instance == null)
                    instance = new NetManager();
            }
        return instance;
    }

    public byte[] startNetTask(NetTask netTask)
    {
        byte netData[];
        synchronized(tasks)
        {
            // The task is visible to cancelNetsBySevicekey only while its request is running.
            tasks.add(netTask);
        }
        netData = NetUtil.sendRequest(netTask);
        synchronized(tasks)
        {
        	tasks.remove(netTask);
        }
 
        return netData;
    }

    public void cancelNetTask(NetTask netTask)
    {
        NetTask doingNetTask;
        doingNetTask = netTask;
        doingNetTask.cancelled = true;
        synchronized(tasks)
        {
            tasks.remove(netTask);
        }
       
    }

    public void cancelNetsBySevicekey(int key)
    {
        synchronized(tasks)
        {
        if(tasks.size() > 0)
        {
            int i = 0;
            for(i=0;i<tasks.size(); i++)
            {
                NetTask doingNetTask = (NetTask)tasks.get(i);
                int doingKey = doingNetTask.serviceKey;
                if(doingKey == key)
                {
                    LogUtil.i(TAG, (new StringBuilder("the canceled doingtask's key is ")).append(doingKey).toString());
                    // cancelNetTask locks tasks again; Java monitors are reentrant, so this
                    // doesn't deadlock.
                    cancelNetTask(doingNetTask);
                    // the task was removed from the list, so the next one now sits at index i
                    i--;
                }
            }
        }
        }
    }


    private ArrayList tasks;
    private static String TAG = "NetManager";
    private static NetManager instance = null;
    private static Object lock = new Object();

}
