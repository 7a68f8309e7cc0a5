/*
 * Stand-in for Play services' direct executor, which cannot be had here: it runs on the calling
 * thread.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executor;

final class n implements Executor {

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
