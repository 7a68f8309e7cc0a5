/*
 * Turns the five picker values from the actual-time dialog into a readable duration and records
 * them on the task being edited. On confirm, onClick finds the largest unit whose picker is
 * nonzero, folds the smaller units into it as a fraction, and writes the result to actualTimeView
 * with two decimals and a singular or plural label. It then copies the raw picker values to the
 * task's actual-time fields, calls recalculateTime, and moves focus to the title field.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import java.text.DecimalFormat;

class ActualTimeDialogListener implements DialogInterface.OnClickListener {

	final EditClosedTaskActivity activity;
	final NumberPicker monthsPicker;
	final NumberPicker weeksPicker;
	final NumberPicker daysPicker;
	final NumberPicker hoursPicker;
	final NumberPicker minutesPicker;
	ActualTimeDialogListener(EditClosedTaskActivity activity, NumberPicker monthsPicker,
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
		
		// Units are checked from months down to minutes, and the first nonzero one sets the label.
		// A month counts as 4 weeks, 30 days, 720 hours or 43200 minutes. Example: 1 month and 2
		// weeks gives 1 + 2/4 = 1.5, shown as "1.50 Months".
		if(monthsPicker.getCurrent() > 0){
			double estimatedTime = months + 
					((weeks)/4.0) +
					((days)/30.0) +
					((hours)/720.0) + 
					((minutes)/43200.0);
			
			// The exact comparison matches only when every smaller picker is zero; "#.00" still
			// prints 1.0 as "1.00", so the text reads "1.00 Month".
			if(estimatedTime == 1){
				activity.actualTimeView.setText(df.format(estimatedTime) + " Month");
			}
			else{
				activity.actualTimeView.setText(df.format(estimatedTime) + " Months");
			}
		}
		else if(weeksPicker.getCurrent() > 0){
			// Example: 2 weeks, 3 days and 12 hours gives 2 + 3/7 + 12/168 = 2.5, shown as "2.50
			// Weeks".
			double estimatedTime = weeks + 
					((days)/7.0) +
					((hours)/168.0) +
					((minutes)/10080.0);
			
			if(estimatedTime == 1){
				activity.actualTimeView.setText(df.format(estimatedTime) + " Week");
			}
			else{
				activity.actualTimeView.setText(df.format(estimatedTime) + " Weeks");
			}
		}
		else if(daysPicker.getCurrent() > 0){
			// Example: 1 day and 12 hours gives 1 + 12/24 = 1.5, shown as "1.50 Days".
			double estimatedTime = days + 
					((hours)/24.0) +
					((minutes)/1440.0);
			
			if(estimatedTime == 1){
				activity.actualTimeView.setText(df.format(estimatedTime) + " Day");
			}
			else{
				activity.actualTimeView.setText(df.format(estimatedTime) + " Days");
			}
		}
		else if(hoursPicker.getCurrent() > 0){
			// Example: 2 hours and 30 minutes gives 2 + 30/60 = 2.5, shown as "2.50 Hours".
			double estimatedTime = hours + 
					((minutes)/60.0);
			
			if(estimatedTime == 1){
				activity.actualTimeView.setText(df.format(estimatedTime) + " Hour");
			}
			else{
				activity.actualTimeView.setText(df.format(estimatedTime) + " Hours");
			}
		}
		else if(minutesPicker.getCurrent() > 0){
			// Minutes alone are shown as a whole number without the decimal format, for example
			// "45 Minutes".
			if(minutesPicker.getCurrent() == 1){
				activity.actualTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minute");
			}
			else{
				activity.actualTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minutes");
			}
		}
		else{
			// When every picker is zero, the text is emptied so the hint shows in its place.
			activity.actualTimeView.setText("");
			activity.actualTimeView.setHint(activity.getResources().getString(R.string.actualTimeHint));
		}

		//set the Task object fields to the user's newly input time selections
		activity.task.actualMonths = monthsPicker.getCurrent();
		activity.task.actualWeeks = weeksPicker.getCurrent();
		activity.task.actualDays = daysPicker.getCurrent();
		activity.task.actualHours = hoursPicker.getCurrent();
		activity.task.actualMinutes = minutesPicker.getCurrent();
		// This runs only after all five fields are assigned, so it works from the complete new
		// selection. The raw values are stored whatever unit was chosen for display.
		activity.task.recalculateTime();
		
		//set focus to the text field for editing the title
		activity.titleEditText.requestFocus();
	}
}
