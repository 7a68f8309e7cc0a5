/*
 * Caches the views of one course row, found once by id when the row is created, so binding only
 * sets their text and click listeners; rowView keeps the whole row.
 */
package com.evroza.dev.intelligenttaskmanager.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evroza.dev.intelligenttaskmanager.R;

public class CourseViewHolder extends RecyclerView.ViewHolder {
    public ImageView editButton;
    public TextView courseText;
    public TextView subjectText;
    public View rowView;
    public ImageView deleteButton;

    public CourseViewHolder(View view) {
        super(view);
        this.editButton = (ImageView) view.findViewById(R.id.imageViewEditTask);
        this.rowView = view;
        this.courseText = (TextView) view.findViewById(R.id.textViewCourse);
        this.subjectText = (TextView) view.findViewById(R.id.textViewSubject);
        this.deleteButton = (ImageView) view.findViewById(R.id.imageViewDeleteTask);
    }
}
