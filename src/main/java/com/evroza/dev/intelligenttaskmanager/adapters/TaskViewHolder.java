/*
 * Caches the views of one task row so the list adapter can bind a task without repeated lookups.
 * The constructor finds each child by id in the row layout and gives the status spinner its own
 * adapter of status labels. The fields are public, so the adapter and the dialog listeners fill
 * and read them directly.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.R;

public class TaskViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;
    public TextView descriptionText;
    public Spinner statusSpinner;
    /**
     * Built in the constructor from the task status array; its entry order is what the spinner's
     * positions refer to.
     */
    public ArrayAdapter<CharSequence> statusAdapter;
    public View rowView;
    public TextView courseText;
    public TextView priorityText;
    public TextView predictedTimeText;
    public TextView plannedTimeText;
    public ImageView deleteImage;
    public ImageView editImage;

    public TaskViewHolder(View rowView) {
        super(rowView);
        this.rowView = rowView;
        titleText = (TextView) rowView.findViewById(R.id.textViewOpenTaskRowTitle);
        descriptionText = (TextView) rowView.findViewById(R.id.textViewOpenTaskDescription);
        statusSpinner = (Spinner) rowView.findViewById(R.id.spinnerStatusSelection);
        courseText = (TextView) rowView.findViewById(R.id.textViewCourse);
        predictedTimeText = (TextView) rowView.findViewById(R.id.textViewPredictedTime);
        priorityText = (TextView) rowView.findViewById(R.id.textViewPriority);
        plannedTimeText = (TextView) rowView.findViewById(R.id.textViewTimePlanned);
        deleteImage = (ImageView) rowView.findViewById(R.id.imageViewDeleteTask);
        editImage = (ImageView) rowView.findViewById(R.id.imageViewEditTask);

        // A new status adapter is built for each holder from R.array.taskStatus, using the row's
        // context.
        statusAdapter = ArrayAdapter.createFromResource(rowView.getContext(), R.array.taskStatus,
                android.R.layout.simple_spinner_item);
        // Sets the layout for open drop-down entries, which is separate from the closed item
        // layout given above.
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
    }
}
