/*
 * Hides the course screen's floating action button while neither the first nor the last visible
 * item position is 0. It shows the button again when either of those positions is 0, for example
 * while the top of the list is in view.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.RecyclerView;

class CourseScrollListener extends RecyclerView.OnScrollListener {

	final CourseActivity activity;
	CourseScrollListener(CourseActivity activity){
		this.activity = activity;
	}
	
	 @Override
	   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		   		 
		int firstVisible = activity.layoutManager.findFirstVisibleItemPosition();
				
		int lastVisible = activity.layoutManager.findLastVisibleItemPosition();
		
		// fab.hide() is called only when both values are non-zero, otherwise fab.show().
		if(firstVisible != 0 && lastVisible != 0){
			activity.fab.hide();
		}
		else{
			activity.fab.show();
		}
	}
}
