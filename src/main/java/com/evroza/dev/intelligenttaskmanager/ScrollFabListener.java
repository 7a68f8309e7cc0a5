/*
 * Scroll callback for TaskActivity's list. Only in open mode, it calls the add button's b() when
 * neither value read from the layout manager is 0, and a() otherwise; in done mode, scrolling
 * never touches the button.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eq;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class ScrollFabListener extends eq {
	final TaskActivity activity;
	
	ScrollFabListener(TaskActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
       public void a(RecyclerView recyclerView, int dx, int dy) {
        // Toggle the add button by scroll position in the open list
        if(activity.taskAdapter.listMode == ListMode.OPEN) {
        	int firstVisible = activity.layoutManager.n();
        	int lastVisible = activity.layoutManager.G();
 
        	if(firstVisible != 0 && lastVisible != 0)
        		activity.addButton.b();
        	else
        		activity.addButton.a();
		}
 	}
}
