/*
 * Shows a list of BookBean rows, inflating one layout per row and filling in thumbnail, title,
 * description, length and an optional listen button. The list reference is kept as given, so
 * changes the caller makes appear once the adapter is notified. Subclasses must supply OnAudition,
 * which receives the row's book when its listen button is tapped. A tap anywhere else on the row
 * opens that book's detail screen by id.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

/***
 * 普通书籍列表数据
 */
public abstract class BookListAdapter extends BaseRVAdapter<BookListAdapter.ListenItemHolder> {
    ArrayList<BookBean> bookBeans;
    /**
     * When false, every bound row hides its listen button; rows already on screen change only when
     * they are bound again.
     */
    public boolean visible = true;
    private int layoutId = R.layout.view_item_listen_book;

    /**
     * The list must not be null, since getItemCount reads its size.
     */
    public BookListAdapter(ArrayList<BookBean> bookBeans) {
        this.bookBeans = bookBeans;
    }

    public BookListAdapter(ArrayList<BookBean> bookBeans, int layoutId) {
        this.bookBeans = bookBeans;
        this.layoutId = layoutId;
    }

    @Override
    public ListenItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ListenItemHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ListenItemHolder holder, int position) {
        BookBean bookBean = bookBeans.get(position);
        MyUtils.loadImg(holder.book_thumb, bookBean.thumb);
        holder.book_title.setText(bookBean.name);
        holder.book_desc.setText(bookBean.description);
        holder.book_time.setText(MyUtils.time2str(bookBean.length, true));

        // Visibility is set in both branches because holders are reused, so a button hidden for
        // one row would otherwise stay hidden for a later row.
        if (visible) {
            holder.book_listen_btn.setVisibility(View.VISIBLE);
            // An ifbuy of 1 labels the button as play (播放). Any other value, including 0, labels
            // it as a trial listen (试听).
            holder.book_listen_btn.setText(bookBean.ifbuy == 1 ? "播放" : "试听");
            holder.book_listen_btn.setOnClickListener(v -> OnAudition(bookBean));
        } else {
            holder.book_listen_btn.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> ListenBookDetail.start(v.getContext(), bookBean.id));
    }

    public abstract void OnAudition(BookBean bookBean);

    @Override
    public int getItemCount() {
        return bookBeans.size();
    }

    public static class ListenItemHolder extends BaseRVHolder {
        @BindView(R.id.book_thumb)
        public ImageView book_thumb;
        @BindView(R.id.book_title)
        public TextView book_title;
        @BindView(R.id.book_desc)
        public TextView book_desc;
        @BindView(R.id.book_time)
        public TextView book_time;
        @BindView(R.id.book_listen_btn)
        public TextView book_listen_btn;

        public ListenItemHolder(View itemView) {
            super(itemView);
        }
    }
}
