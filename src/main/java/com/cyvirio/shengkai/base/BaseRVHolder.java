/*
 * Row holder that binds its annotated fields to the row view as it is built, so subclasses only
 * need to declare the fields.
 */
package com.cyvirio.shengkai.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseRVHolder extends RecyclerView.ViewHolder
{
    public BaseRVHolder(@NonNull View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
