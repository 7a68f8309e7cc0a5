/*
 * Stand-in for the support library's RecyclerView, which cannot be had here: a ScrollView holding
 * one row per adapter item, each created and bound through the adapter's holders.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    /** One row's views. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The row's position in the list, or -1 once it is removed. */
        public final int getAdapterPosition() {
            ViewGroup parent = (ViewGroup) itemView.getParent();
            return parent == null ? -1 : parent.indexOfChild(itemView);
        }
    }

    /** Makes and binds the rows, and tells the list what changed. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) recyclerView.reload();
        }

        public final void notifyItemInserted(int position) {
            if (recyclerView != null) recyclerView.insertRow(position);
        }

        public final void notifyItemRemoved(int position) {
            if (recyclerView != null) recyclerView.removeRow(position);
        }

        public final void notifyItemChanged(int position) {
            // The row is rebound at once on the calling thread, while the library rebinds it in
            // its next layout pass.
            if (recyclerView != null) onBindViewHolder((VH) recyclerView.holders.get(position), position);
        }

        public final void notifyItemMoved(int from, int to) {
            if (recyclerView != null) recyclerView.moveRow(from, to);
        }
    }

    /** Told when the list scrolls. */
    public abstract static class OnScrollListener {

        /** Called after the list scrolled by dx, dy pixels. */
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Rows always take their own height here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.recyclerView = this;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        reload();
    }

    /** Adds a scroll listener. */
    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : scrollListeners) listener.onScrolled(this, l - oldl, t - oldt);
    }

    /**
     * Every item gets its own holder and row at once, and none is recycled, unlike the library,
     * which creates holders only for rows near the screen.
     */
    private void reload() {
        rows.removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) insertRow(i);
    }

    private void insertRow(int position) {
        // The view type is always 0 here: the adapter's getItemViewType is never asked, unlike in
        // the library.
        ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        holders.add(position, holder);
        rows.addView(holder.itemView, position);
        adapter.onBindViewHolder(holder, position);
    }

    private void removeRow(int position) {
        holders.remove(position);
        rows.removeViewAt(position);
    }

    private void moveRow(int from, int to) {
        ViewHolder holder = holders.remove(from);
        rows.removeViewAt(from);
        holders.add(to, holder);
        rows.addView(holder.itemView, to);
    }
}
