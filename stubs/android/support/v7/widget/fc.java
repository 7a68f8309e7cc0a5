/*
 * Stand-in for the support library's RecyclerView row holder base, which cannot be had here.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class fc extends RecyclerView.ViewHolder {

    public fc(View itemView) {
        super(itemView);
    }
}
