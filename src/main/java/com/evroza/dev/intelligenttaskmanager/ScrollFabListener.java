/*
 * Scroll callback for TaskActivity's list. Only in open mode, it calls the add button's hide() when
 * neither value read from the layout manager is 0, and show() otherwise; in done mode, scrolling
 * never touches the button.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.RecyclerView;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class ScrollFabListener extends RecyclerView.OnScrollListener {
	final TaskActivity activity;
	
	ScrollFabListener(TaskActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
       public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Toggle the add button by scroll position in the open list
        if(activity.taskAdapter.listMode == ListMode.OPEN) {
        	int firstVisible = activity.layoutManager.findFirstVisibleItemPosition();
        	int lastVisible = activity.layoutManager.findLastVisibleItemPosition();
 
        	if(firstVisible != 0 && lastVisible != 0)
        		activity.addButton.hide();
        	else
        		activity.addButton.show();
		}
 	}
}
