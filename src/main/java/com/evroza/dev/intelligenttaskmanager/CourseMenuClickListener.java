/*
 * Handles taps in the course screen's navigation drawer. The tapped row is checked and highlighted
 * and stored in the activity's selectedRow, after the previously highlighted row is reset to the
 * plain background. The "Open Tasks" and "Closed Tasks" rows start TaskActivity in the matching
 * mode and finish this activity.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.adapters.ListMode;

class CourseMenuClickListener implements AdapterView.OnItemClickListener {

	final CourseActivity activity;
	CourseMenuClickListener(CourseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.drawerList.setItemChecked(position, true);
    	
    	// This reset is skipped while no row has been highlighted yet.
    	if(activity.selectedRow != null){
    		activity.selectedRow.setBackgroundColor((activity.getResources().getColor(R.color.caldroid_333)));	
    	}
    	
    	view.setBackgroundResource(R.drawable.open_task_cell);
    	activity.selectedRow = view;

    	// This matches on the row's displayed text, so the labels must equal these literals
    	// exactly. Any other row is only highlighted before the drawer closes.
    	switch(((TextView) view).getText().toString()){
    		case "Open Tasks":
    			Intent intent = new Intent(activity, TaskActivity.class);
    			// The list mode is passed as the ListMode code under the "task_activity_mode"
    			// extra.
    			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			intent.putExtra("task_activity_mode", ListMode.OPEN.getCode());
    			activity.startActivity(intent);
    			activity.finish();
    			break;
    		case "Closed Tasks":
    			Intent closedIntent = new Intent(activity, TaskActivity.class);
    			closedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    			closedIntent.putExtra("task_activity_mode", ListMode.CLOSED.getCode());
    			activity.startActivity(closedIntent);
    			activity.finish();
    			break;
    	}
    	
    	// The drawer is closed on every path, including right after finish().
    	activity.drawerLayout.closeDrawer(activity.drawerList);
	}
}
