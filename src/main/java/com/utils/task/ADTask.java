package com.utils.task;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-shot task: it schedules itself when it is made and runs its callback on the main thread
 * after the given seconds.
 */
public class ADTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public String name;
    private ADTaskCallBack callBack;
    public ADTask(String name, int seconds, ADTaskCallBack callBack)
    {
        this.name = name;
        this.callBack = callBack;
        handler.postDelayed(this, seconds * 1000L);
    }
    @Override
    public void run()
    {
        if (callBack != null) callBack.execute();
    }
    // Stops a run that has not happened yet.
    public void cancel()
    {
        handler.removeCallbacks(this);
    }
    // Lets go of the callback and what it holds; a closed task no longer runs it.
    public void close()
    {
        callBack = null;
    }
}
