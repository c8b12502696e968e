package belmevo.app.task;

import android.os.HandlerThread;

/**
 * 后台任务调度: owns the worker thread on which scheduled background tasks run; start() brings it
 * up once, at application start.
 */
public class TaskScheduler {
    private final HandlerThread thread = new HandlerThread("TaskScheduler");

    public synchronized void start() {
        if (!thread.isAlive()) {
            thread.start();
        }
    }
}
