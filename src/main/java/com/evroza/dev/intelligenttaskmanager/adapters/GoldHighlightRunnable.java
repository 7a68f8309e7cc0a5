/*
 * Paints the first child of a task row's status spinner with the gold background; the adapter
 * posts it so it runs after the spinner has laid out that child.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import com.evroza.dev.intelligenttaskmanager.R;

class GoldHighlightRunnable implements Runnable {
    final TaskAdapter adapter;
    final TaskViewHolder holder;

    GoldHighlightRunnable(TaskAdapter adapter, TaskViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.statusSpinner.getChildAt(0).setBackgroundResource(R.drawable.gold_rectangle);
    }
}
