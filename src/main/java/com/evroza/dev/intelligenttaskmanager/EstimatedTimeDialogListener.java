/*
 * Turns the five picker values from the estimated-time dialog into a readable duration and stores
 * them on the task draft. On confirm, onClick picks the largest unit whose picker is nonzero, adds
 * the smaller units to it as fractions, and writes the result to estimatedTimeView with two
 * decimals and a singular or plural label. It then copies each raw picker value to the task's
 * estimated fields, calls recalculateTime, and returns focus to the title field.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import java.text.DecimalFormat;

class EstimatedTimeDialogListener implements DialogInterface.OnClickListener {

	final AddTaskActivity activity;
	final NumberPicker monthsPicker;
	final NumberPicker weeksPicker;
	final NumberPicker daysPicker;
	final NumberPicker hoursPicker;
	final NumberPicker minutesPicker;
	EstimatedTimeDialogListener(AddTaskActivity activity, NumberPicker monthsPicker,
			NumberPicker weeksPicker, NumberPicker daysPicker, 
			NumberPicker hoursPicker, NumberPicker minutesPicker){
		this.activity = activity;
		this.monthsPicker = monthsPicker;
		this.weeksPicker = weeksPicker;
		this.daysPicker = daysPicker;
		this.hoursPicker = hoursPicker;
		this.minutesPicker = minutesPicker;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		//set the text displayed to the user
		DecimalFormat df = new DecimalFormat("#.00");
		double months = (double)monthsPicker.getCurrent();
		double weeks = (double)weeksPicker.getCurrent();
		double days = (double)daysPicker.getCurrent();
		double hours = (double)hoursPicker.getCurrent();
		double minutes = (double)minutesPicker.getCurrent();
		
		// Months take priority over every smaller unit, with 4 weeks, 30 days, 720 hours or 43200
		// minutes to the month. Example: 2 months and 15 days gives 2 + 15/30 = 2.5, shown as
		// "2.50 Months".
		if(monthsPicker.getCurrent() > 0){
			double estimatedTime = months + 
					((weeks)/4.0) +
					((days)/30.0) +
					((hours)/720.0) + 
					((minutes)/43200.0);
			
			// Only a value of exactly 1, with every smaller picker at zero, takes the singular
			// label, and it is printed as "1.00 Month".
			if(estimatedTime == 1){
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Month");
			}
			else{
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Months");
			}
		}
		else if(weeksPicker.getCurrent() > 0){
			// Example: 1 week and 84 hours gives 1 + 84/168 = 1.5, shown as "1.50 Weeks".
			double estimatedTime = weeks + 
					((days)/7.0) +
					((hours)/168.0) +
					((minutes)/10080.0);
			
			if(estimatedTime == 1){
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Week");
			}
			else{
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Weeks");
			}
		}
		else if(daysPicker.getCurrent() > 0){
			// Example: 3 days and 720 minutes gives 3 + 720/1440 = 3.5, shown as "3.50 Days".
			double estimatedTime = days + 
					((hours)/24.0) +
					((minutes)/1440.0);
			
			if(estimatedTime == 1){
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Day");
			}
			else{
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Days");
			}
		}
		else if(hoursPicker.getCurrent() > 0){
			// Example: 1 hour and 15 minutes gives 1 + 15/60 = 1.25, shown as "1.25 Hours".
			double estimatedTime = hours + 
					((minutes)/60.0);
			
			if(estimatedTime == 1){
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Hour");
			}
			else{
				activity.estimatedTimeView.setText(df.format(estimatedTime) + " Hours");
			}
		}
		else if(minutesPicker.getCurrent() > 0){
			// Minutes are shown as a plain integer such as "20 Minutes", without the decimal
			// format.
			if(minutesPicker.getCurrent() == 1){
				activity.estimatedTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minute");
			}
			else{
				activity.estimatedTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minutes");
			}
		}
		else{
			// With all pickers at zero, the text is cleared and the estimated-time hint is shown
			// instead.
			activity.estimatedTimeView.setText("");
			activity.estimatedTimeView.setHint(activity.getResources().getString(R.string.estimatedTimeHint));
		}

		
		//set the Task object fields to the user's newly input time selections
		activity.task.estimatedMonths = monthsPicker.getCurrent();
		activity.task.estimatedWeeks = weeksPicker.getCurrent();
		activity.task.estimatedDays = daysPicker.getCurrent();
		activity.task.estimatedHours = hoursPicker.getCurrent();
		activity.task.estimatedMinutes = minutesPicker.getCurrent();
		// This is called after all five estimated fields are set, so it sees the whole new
		// selection. The raw values are saved even for units that only appear as a fraction of the
		// displayed unit.
		activity.task.recalculateTime();
		
		//set focus to the text field for editing the title
		activity.titleEditText.requestFocus();
	}
}
