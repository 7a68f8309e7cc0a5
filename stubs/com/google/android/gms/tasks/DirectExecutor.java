/*
 * Stand-in for Play services' direct executor, which cannot be had here: it runs on the calling
 * thread.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
