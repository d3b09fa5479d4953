/*
 * Shows playlist items as rows with a title and a formatted length, and colors the row that the
 * subclass reports as currently playing. Subclasses supply isCurrentPlay and OnItemClick. Tapping
 * a row calls OnItemClick and then redraws every row, so the highlight moves to whatever
 * isCurrentPlay reports next. The list is held by reference, so changes to it appear after the
 * next notify call.
 */
package com.cyvirio.shengkai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public abstract class PlayerNoteListAdapter extends BaseRVAdapter<PlayerNoteListAdapter.PlayerNoteItemHolder>
{
    /**
     * Shared with the caller and read again on every bind and count.
     */
    final ArrayList<PlayListItem> playListItems;

    public PlayerNoteListAdapter(ArrayList<PlayListItem> playListItems)
    {
        this.playListItems = playListItems;
    }

    @NonNull
    @Override
    public PlayerNoteItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_playlist, parent, false);
        return new PlayerNoteItemHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull PlayerNoteItemHolder holder, int position)
    {
        Context context = holder.itemView.getContext();
        PlayListItem playListItem = playListItems.get(position);
        holder.player_item_title.setText(playListItem.title);
        holder.player_item_time.setText(MyUtils.time2str(playListItem.length, false));
        // Both branches set a color because holders are reused; without the else, a recycled row
        // would keep the theme color.
        if (isCurrentPlay(position))
        {
            holder.player_item_title.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else
        {
            holder.player_item_title.setTextColor(Color.BLACK);
        }
        holder.itemView.setOnClickListener(v ->
        {
            OnItemClick(position);
            // Redraws all rows rather than only the two whose highlight changed.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount()
    {
        return playListItems.size();
    }

    public abstract boolean isCurrentPlay(int position);

    public abstract void OnItemClick(int position);

    class PlayerNoteItemHolder extends BaseRVHolder
    {

        @BindView(R.id.player_item_title)
        TextView player_item_title;
        @BindView(R.id.player_item_time)
        TextView player_item_time;

        public PlayerNoteItemHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }
}
