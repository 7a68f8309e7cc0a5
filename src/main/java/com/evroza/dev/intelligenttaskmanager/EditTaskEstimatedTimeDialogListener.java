/*
 * Handles Ok in EditTaskActivity's estimated-time dialog. It shows the estimate as a decimal in
 * the largest unit that is not zero, then copies the raw picker values into the task and has it
 * recalculate.
 */
package com.evroza.dev.intelligenttaskmanager;

import android.content.DialogInterface;

import com.evroza.dev.intelligenttaskmanager.ExternalPackage.NumberPicker.NumberPicker;

import java.text.DecimalFormat;

class EditTaskEstimatedTimeDialogListener implements DialogInterface.OnClickListener {
	final EditTaskActivity activity;
	final NumberPicker monthsPicker, weeksPicker, daysPicker, hoursPicker, minutesPicker;
	
	EditTaskEstimatedTimeDialogListener(EditTaskActivity activity, NumberPicker monthPickerPara, NumberPicker weekPickerPara, NumberPicker dayPickerPara, NumberPicker hourPickerPara, NumberPicker minutePickerPara) {
    	super();
    	this.activity = activity;
    	this.monthsPicker = monthPickerPara;
    	this.weeksPicker = weekPickerPara;
    	this.daysPicker = dayPickerPara;
    	this.hoursPicker =hourPickerPara;
    	this.minutesPicker = minutePickerPara;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		// The pattern always prints two decimals; for example, 1.5 becomes "1.50".
		DecimalFormat df = new DecimalFormat("#.00");
		double estimatedTime;

		 if(monthsPicker.getCurrent() > 0) {
			 // Lower units are folded into months at 4 weeks, 30 days, 720 hours or 43200 minutes
			 // per month. For example, 1 month, 2 weeks and 15 days gives 1 + 0.5 + 0.5 = 2.0,
			 // shown as "2.00 Months".
			 estimatedTime = monthsPicker.getCurrent() + ((double) weeksPicker.getCurrent()/4.0) + ((double) daysPicker.getCurrent()/30.0) + ((double) hoursPicker.getCurrent()/720.0) + ((double) minutesPicker.getCurrent()/43200.0);
			 // The singular is used only when the sum is exactly 1.0; 1 month and 1 minute sums to
			 // just over 1, so it prints "1.00 Months".
			 if (estimatedTime == 1.0) activity.estimatedTimeView.setText(df.format(estimatedTime) + " Month");
			 else activity.estimatedTimeView.setText(df.format(estimatedTime) + " Months");
		 }
		 else if(weeksPicker.getCurrent() > 0) {
			 estimatedTime = weeksPicker.getCurrent() + ((double) daysPicker.getCurrent()/7.0) + ((double) hoursPicker.getCurrent()/168.0) + ((double) minutesPicker.getCurrent()/10080.0);
			 if (estimatedTime == 1.0) activity.estimatedTimeView.setText(df.format(estimatedTime) + " Week");
			 else activity.estimatedTimeView.setText(df.format(estimatedTime) + " Weeks");
		 }
		 else if(daysPicker.getCurrent() > 0) {
			 estimatedTime = daysPicker.getCurrent() + ((double) hoursPicker.getCurrent()/24.0) + ((double) minutesPicker.getCurrent()/1440.0);
			 if (estimatedTime == 1.0) activity.estimatedTimeView.setText(df.format(estimatedTime) + " Day");
			 else activity.estimatedTimeView.setText(df.format(estimatedTime) + " Days");
		 }
		 else if(hoursPicker.getCurrent() > 0) {
			 // For example, 2 hours and 30 minutes gives 2.5, shown as "2.50 Hours".
			 estimatedTime = ((double) hoursPicker.getCurrent() + ((double) minutesPicker.getCurrent()/60.0));
			 if (estimatedTime == 1.0) activity.estimatedTimeView.setText(df.format(estimatedTime) + " Hour");
			 else activity.estimatedTimeView.setText(df.format(estimatedTime) + " Hours");
		 }
		 else if(minutesPicker.getCurrent() > 0) {
			 // Minutes alone are shown as a whole number without decimals.
			 if (minutesPicker.getCurrent() == 1) activity.estimatedTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minute");
			 else activity.estimatedTimeView.setText(Integer.toString(minutesPicker.getCurrent()) + " Minutes");
		 }
		 else  {				 
			 // When all pickers are zero, the text is cleared and the hint restored, the same as
			 // fillFields does for an empty estimate.
			 activity.estimatedTimeView.setText("");
			 activity.estimatedTimeView.setHint(activity.getResources().getString(R.string.estimatedTimeHint));
		 }
		 
		 // The raw values are stored whichever branch formatted the text, and recalculateTime runs
		 // only after all five are set.
		 activity.task.estimatedMonths = monthsPicker.getCurrent();
		 activity.task.estimatedWeeks = weeksPicker.getCurrent();
		 activity.task.estimatedDays = daysPicker.getCurrent();
		 activity.task.estimatedHours = hoursPicker.getCurrent();
		 activity.task.estimatedMinutes = minutesPicker.getCurrent();
		 activity.task.recalculateTime();
		 
		 // Focus moves to the description field once the dialog closes.
		 activity.descriptionField.requestFocus();
	 }
}
