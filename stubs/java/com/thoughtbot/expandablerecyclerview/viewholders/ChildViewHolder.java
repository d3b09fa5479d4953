// Stand-in for com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder (served only on the
// old support library): a child row under an expanded group.
package com.thoughtbot.expandablerecyclerview.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {
    public ChildViewHolder(View itemView) {
        super(itemView);
    }
}
