/*
 * Wraps one queued unit of work that the autocompleter's worker runs later.
 */
package app.welroro.ui;

public class PendingTask{
	interface Task{
		void run();
	}

    private final Task task;

    PendingTask(Task task)
    {
        this.task = task;
    }

	void run(){
		this.task.run();
	}
}
