/*
 * Handles taps in the task screen's navigation drawer. The tapped row is checked, highlighted,
 * stored as selectedRow and used as the activity title, after the previous row is reset to the
 * plain background. "Open Tasks" and "Closed Tasks" switch the adapter's list mode in place,
 * clearing the filter and reloading from taskDao. "Courses" launches CourseActivity and finishes
 * this activity.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class TaskMenuClickListener implements AdapterView.OnItemClickListener {

	final TaskActivity activity;
	TaskMenuClickListener(TaskActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.drawerList.setItemChecked(position, true);
		
    	if(activity.selectedRow != null){
    		activity.selectedRow.setBackgroundColor((activity.getResources().getColor(R.color.caldroid_333)));	
    	}
    	
    	view.setBackgroundResource(R.drawable.open_task_cell);
    	activity.selectedRow = view;
    	activity.setTitle(((TextView) view).getText().toString());
    	
    	switch(((TextView) view).getText().toString()){
    		case "Open Tasks":
    			// Reloading happens only on a real mode change, so tapping the active list again
    			// keeps its current filter and contents.
    			if(activity.taskAdapter.listMode != ListMode.OPEN){
    				// The add button is shown in open mode and hidden in closed mode.
    				activity.addButton.show();
    				activity.taskAdapter.listMode = ListMode.OPEN;
        			// The filter is cleared before the query, so the newly shown list starts
        			// unfiltered.
        			activity.filter.clear();
        			activity.taskAdapter.setTasks(activity.taskDao.getOpenTasksFiltered(activity.filter));
    			}
    			break;
    		case "Closed Tasks":
    			if(activity.taskAdapter.listMode != ListMode.CLOSED){
    				activity.addButton.hide();
    				activity.taskAdapter.listMode = ListMode.CLOSED;
        			activity.filter.clear();
        			activity.taskAdapter.setTasks(activity.taskDao.getDoneTasksFiltered(activity.filter));
    			}
    			break;
    		case "Courses":
    			Intent intent = new Intent(activity, CourseActivity.class);
    	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	        activity.startActivity(intent);
    	        activity.finish();
    			break;
    	}
    	
    	// The drawer closes on every path, including rows not matched above.
    	activity.drawerLayout.closeDrawer(activity.drawerList);
	}
}
