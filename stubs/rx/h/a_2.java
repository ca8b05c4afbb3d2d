package rx.h;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/** Stand-in for a shrunk library name: {@code d()} the background scheduler, {@code a()} a worker of it. */
public final class a_2 {
    private final Scheduler scheduler;

    private a_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static a_2 d() {
        return new a_2(Schedulers.io());
    }

    public b_2 a() {
        return new b_2(scheduler.createWorker());
    }

    /** A worker; {@code a(action)} runs the action once, then lets the worker go. */
    public static final class b_2 {
        private final Scheduler.Worker worker;

        b_2(Scheduler.Worker worker) {
            this.worker = worker;
        }

        public Subscription a(final Action0 action) {
            return worker.schedule(() -> {
                try {
                    action.call();
                } finally {
                    worker.unsubscribe();
                }
            });
        }
    }
}
