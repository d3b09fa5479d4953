/*
 * Shows a single placeholder row when the list is empty and otherwise hands the work to
 * subclasses. Item count, view type, holder creation and binding are final here, and each one
 * checks for emptiness first. Each then goes either to the reserved empty type or to the matching
 * *2 method that subclasses implement. Subclasses change the placeholder layout by setting
 * emtpy_view_id and fill it by overriding bindEmpty.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;

import java.util.ArrayList;

/***
 * 空白页面显示的适配器
 * 刷新数据后为空时显示空白布局
 * @param <T>   每一项数据的实体类
 * @param <VH>  显示每一项数据的ViewHolder
 */
public abstract class EmptyRecyclerAdapter<T, VH extends BaseRVHolder> extends BaseRVAdapter<BaseRVHolder> {
    /**
     * The reserved view type for the placeholder; a subclass's getItemViewType2 must never return
     * it.
     */
    private static final int EMPTY_VIEW_TYPE = 7809;
    protected int emtpy_view_id = R.layout.empty_view;
    public ArrayList<T> datas = new ArrayList<T>();

    /**
     * Copies the elements into the adapter's own list, so later changes to array have no effect
     * here. An empty array brings back the placeholder, and a null array throws.
     */
    public void setDatas(ArrayList<T> array) {
        datas.clear();
        datas.addAll(array);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Empty data still yields one row so the placeholder is shown: 0 items give a count of 1,
        // and 3 items give 3.
        if (checkEmpty())
            return 1;
        else
            return datas.size();
    }

    protected T getItem(int position) {
        // Not valid while the list is empty, since position 0 then refers to the placeholder.
        return datas.get(position);
    }

    @Override
    public final BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW_TYPE) {       //空白页面数据
            return MyEmptyViewHolder.create(parent, emtpy_view_id);
        } else {
            return onCreateViewHolder2(parent, viewType);
        }
    }

    public abstract VH onCreateViewHolder2(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) == EMPTY_VIEW_TYPE) {
            bindEmpty(holder.itemView);
        } else {
            // Unchecked cast; onCreateViewHolder2 must return VH for every non empty type.
            onBindViewHolder2((VH) holder, position);
        }
    }

    /***
     * 检测当前数据是否为空
     * @return  数据为空时返回true
     */
    private boolean checkEmpty() {
        return datas.isEmpty();
    }

    @Override
    public final int getItemViewType(int position) {
        if (checkEmpty())
            return EMPTY_VIEW_TYPE;
        else
            return getItemViewType2(position);
    }

    /***
     * 获取每个具体Item的类型
     * @param position 具体位置
     * @return 每一项的类型
     */
    public int getItemViewType2(int position) {
        // Defaults to the base class's type; override it when items need different layouts.
        return super.getItemViewType(position);
    }

    public abstract void onBindViewHolder2(VH holder, int position);

    /***
     * 为空白数据的itemView绑定数据
     * @param view
     */
    protected void bindEmpty(View view) {

    }

    /***
     * 空白页面显示holder,默认的空白布局是empty_view.xml
     */
    static class MyEmptyViewHolder extends BaseRVHolder {

        public MyEmptyViewHolder(View itemView) {
            super(itemView);
        }

        static MyEmptyViewHolder create(ViewGroup parent, int layoutID) {
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
            return new MyEmptyViewHolder(convertView);
        }
    }
}
