/*
 * A scheduled task whose delay is passed to ScheduledTask; when run, it resumes the stored
 * continuation with the job, without a dispatcher.
 */
package unnamed;

public final class DelayedJobRunnable extends ScheduledTask {
    public final ResumableContinuation listener;
    public final TaskDispatcher job;

    public DelayedJobRunnable(TaskDispatcher job, long j, ResumableContinuation listener) {
        super(j);
        this.listener = listener;
        this.job = job;
    }

    @Override
    public final void run() {
        this.listener.resumeUndispatched(this.job);
    }

    @Override
    public final String toString() {
        // The listener is appended so that the task's text names the continuation it will resume.
        return super.toString() + this.listener;
    }
}
