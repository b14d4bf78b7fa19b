/*
 * Runs a query on a background thread pool and reports the result on the thread that built the
 * task. execute wraps QueryProcess.execute in a Runnable that first sets the thread priority, then
 * posts the filled QueryResult to a ResultHandler, whose handleMessage calls the result's
 * callback. The Handler is created in the constructor with no Looper argument, so the task must be
 * constructed on a thread that has a Looper.
 */
package com.taldevex.xbed.query;

import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.taldevex.xbed.query.request.QueryRequest;
import com.taldevex.xbed.query.request.QueryResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class QueryTask {

    /**
     * highe priority
     * */
    public static final int PRIORITY_HIGH = 0;

    /**
     * norm priority
     * */
    public static final int PRIORITY_NORMAL = 1;

    /**
     * low priority
     * */
    public static final int PRIORITY_LOW = 2;

    public static final int POOL_SIZE = 5; // Cut the number of individual thread pool
    /**
     * Both pools are static and shared by every task; high-priority tasks get their own pool so
     * they do not queue behind normal or low ones.
     */
    private static ThreadPoolExecutor threadPool = (ThreadPoolExecutor) Executors.newFixedThreadPool(POOL_SIZE);
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(POOL_SIZE);
    private QueryRequest request;
    private QueryResult result;
    private ResultHandler handler;

    public QueryTask(QueryRequest request, QueryResult result){
        this.request = request;
        this.result = result;
        this.handler = new ResultHandler();
    }

    /**
     * Maps PRIORITY_HIGH to display priority and PRIORITY_NORMAL to default; PRIORITY_LOW and any
     * other value fall through to background.
     */
    private int priorityFor(int priority) {
        int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

        if (priority == PRIORITY_HIGH) {
            threadPriority = Process.THREAD_PRIORITY_DISPLAY;
        } else if (PRIORITY_NORMAL == priority) {
            threadPriority = Process.THREAD_PRIORITY_DEFAULT;
        }
        return threadPriority;
    }


    public void execute(final int priority) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Pool threads are reused, so each run sets its own priority instead of keeping
                // the previous task's.
                Process.setThreadPriority(priorityFor(priority));
                QueryProcess service = new QueryProcess();
                service.execute(QueryTask.this.request, QueryTask.this.result);
                Message msg = handler.obtainMessage();
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        if (priority == PRIORITY_HIGH) {
            fixedThreadPool.execute(task);
        } else {
            threadPool.execute(task);
        }
    }

    class ResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QueryCallback callback = QueryTask.this.result.getCallback();
            if (callback != null) {
                callback.onResult(QueryTask.this.result);
            }
        }
    }
}
