// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (library not served): one group
// of rows, an optional header row followed by getContentItemsTotal() item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    final SectionParameters params;

    public Section(SectionParameters params) {
        this.params = params;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    // Footer and failed rows are never shown here (no footer layout, no failed state); the
    // hooks exist because sections implement them.
    public abstract RecyclerView.ViewHolder getFooterViewHolder(View view);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getFailedViewHolder(View view);

    public abstract void onBindFailedViewHolder(RecyclerView.ViewHolder holder);

    int rowCount() {
        return (params.headerResourceId != null ? 1 : 0) + getContentItemsTotal();
    }
}
