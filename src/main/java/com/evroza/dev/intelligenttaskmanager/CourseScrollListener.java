package com.evroza.dev.intelligenttaskmanager;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eq;

/**
 * Reacts to scrolling of the course list.
 */
class CourseScrollListener extends eq {

	final CourseActivity activity;
	CourseScrollListener(CourseActivity activity){
		this.activity = activity;
	}
	
	 @Override
	   public void a(RecyclerView recyclerView, int dx, int dy) {
		   		 
		int lastVisible = activity.layoutManager.n();
				
		int lastItem = activity.layoutManager.G();
		
		// fab.b() is called only when both values are non-zero, otherwise fab.a().
		if(lastVisible != 0 && lastItem != 0){
			activity.fab.b();
		}
		else{
			activity.fab.a();
		}
	}
}
