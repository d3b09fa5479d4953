// Stand-in for com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder (served only on the
// old support library): a group row; the adapter toggles it on click and calls expand()/collapse().
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View itemView) {
        super(itemView);
    }

    public void expand() {
    }

    public void collapse() {
    }
}
