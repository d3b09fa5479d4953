// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (library
// not served): a RecyclerView adapter that lays its sections one after another.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    /**
     * This stub counts a header and the items of every section, unlike the library, which also
     * counts footers, skips sections that are not visible, and counts one state row in place of
     * the items for a section that is loading, failed or empty.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.rowCount();
        }
        return count;
    }

    // View type = section index * 2, +1 for an item row (0 = header row).
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (position < section.rowCount()) {
                boolean header = section.params.headerResourceId != null && position == 0;
                return i * 2 + (header ? 0 : 1);
            }
            position -= section.rowCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean item = viewType % 2 == 1;
        int layout = item ? section.params.itemResourceId : section.params.headerResourceId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return item ? section.getItemViewHolder(view) : section.getHeaderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections) {
            if (position < section.rowCount()) {
                if (section.params.headerResourceId != null) {
                    if (position == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    position--;
                }
                section.onBindItemViewHolder(holder, position);
                return;
            }
            position -= section.rowCount();
        }
    }
}
