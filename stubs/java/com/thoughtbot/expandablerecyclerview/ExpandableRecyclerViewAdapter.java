// Stand-in for com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter (served only on the
// old support library): lists the groups, all collapsed at first; a click on a group row shows or
// hides its children.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CHILD = 1;
    private static final int TYPE_GROUP = 2;

    private final List<? extends ExpandableGroup> groups;
    private final boolean[] expanded;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
        this.expanded = new boolean[groups.size()];
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += 1 + (expanded[i] ? groups.get(i).getItems().size() : 0);
        }
        return count;
    }

    // {group index, child index or -1 for the group row} of a flat position.
    private int[] locate(int flatPosition) {
        for (int i = 0; i < groups.size(); i++) {
            if (flatPosition == 0) {
                return new int[]{i, -1};
            }
            flatPosition--;
            int children = expanded[i] ? groups.get(i).getItems().size() : 0;
            if (flatPosition < children) {
                return new int[]{i, flatPosition};
            }
            flatPosition -= children;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHILD) {
            return onCreateChildViewHolder(parent, viewType);
        }
        GVH holder = onCreateGroupViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> toggle(holder));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        ExpandableGroup group = groups.get(at[0]);
        if (at[1] < 0) {
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, position, group);
            if (expanded[at[0]]) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, position, group, at[1]);
        }
    }

    /**
     * Toggling here only flips the flag, calls expand() or collapse() and reports the inserted or
     * removed rows, unlike the library's adapter, which also offers public toggleGroup and
     * isGroupExpanded, passes each change to a listener set with setOnGroupExpandCollapseListener,
     * and can keep the expanded groups through onSaveInstanceState and onRestoreInstanceState.
     */
    private void toggle(GVH holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int group = locate(position)[0];
        int children = groups.get(group).getItems().size();
        expanded[group] = !expanded[group];
        if (expanded[group]) {
            holder.expand();
            notifyItemRangeInserted(position + 1, children);
        } else {
            holder.collapse();
            notifyItemRangeRemoved(position + 1, children);
        }
    }
}
