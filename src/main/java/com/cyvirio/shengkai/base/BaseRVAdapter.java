/*
 * Common parent for the RecyclerView adapters; it adds nothing of its own.
 */
package com.cyvirio.shengkai.base;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
}
