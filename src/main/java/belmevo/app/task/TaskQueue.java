package belmevo.app.task;

/**
 * 任务队列: the app-wide queue of pending background tasks, created with the other managers when
 * the first activity starts.
 */
public class TaskQueue {
}
