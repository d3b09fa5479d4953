/*
 * Shows a list of book lists in a RecyclerView, either favourites handed in by the caller or a
 * curated set fetched from the server. onCreate picks the mode by whether the Intent carries the
 * parcelable list and sets the action bar title to match. Both paths end in initDatas, which
 * installs a new adapter. Each row shows a cover, a title, a description and a count line, and a
 * tap opens the detail screen for that list's id.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookListBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class GoodBookListActivity extends BaseActivity {
    @BindView(R.id.new_book_list)
    RecyclerView new_book_list;
    /**
     * Extra key under which the second start overload stores the list and onCreate reads it back.
     */
    private static final String LIKE_LIST = "LIKE_LIST";


    //入口1：精选书单，列表从服务器加载
    public static void start(Context c) {
        c.startActivity(new Intent(c, GoodBookListActivity.class));
    }

    //入口2：收藏的课程，列表直接传入
    public static void start(Context c, ArrayList<BookListBean> list) {
        Intent intent = new Intent(c, GoodBookListActivity.class);
        intent.putParcelableArrayListExtra(LIKE_LIST, list);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the first start overload was used, since it puts no extra; an empty list still
        // selects the favourites branch.
        ArrayList<BookListBean> likeList = getIntent().getParcelableArrayListExtra(LIKE_LIST);
        if (likeList != null) {
            getSupportActionBar().setTitle("收藏的课程");
            initDatas(likeList);
        } else {
            getSupportActionBar().setTitle("精选书单");
            // The list only appears once this request succeeds, because onSuccess is the only
            // place in this path that calls initDatas.
            RetrofitUtils.getHttpService(ListenBookApi.class)
                    .good_books_list()
                    .subscribe(new HttpCallBack2<Result<ArrayList<BookListBean>>>(this) {
                        @Override
                        public void onSuccess(Result<ArrayList<BookListBean>> result) {
                            initDatas(result.info);
                        }
                    });
        }
    }

    private void initDatas(ArrayList<BookListBean> result) {
        // Each call builds a fresh adapter around the given list rather than updating an existing
        // one.
        new_book_list.setAdapter(new GoodBooksAdapter(result));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_new_books;
    }

    static class GoodBooksAdapter extends BaseRVAdapter<GoodBooksAdapter.GoodBooksItemHolder> {
        /**
         * Holds the caller's list object itself, so the rows and item count follow whatever that
         * list contains when the RecyclerView binds.
         */
        private final ArrayList<BookListBean> bookListBeans;

        public GoodBooksAdapter(ArrayList<BookListBean> result) {
            bookListBeans = result;
        }

        @NonNull
        @Override
        public GoodBooksItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_goodbooks, parent, false);
            return new GoodBooksItemHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodBooksItemHolder holder, int position) {
            BookListBean bookListBean = bookListBeans.get(position);
            MyUtils.loadImg(holder.goodbook_list_thumb, bookListBean.thumb);
            holder.goodbook_list_title.setText(bookListBean.title);
            holder.goodbook_list_desc.setText(bookListBean.des);
            // For number 12 and clicks 340 this reads 共12本/340人看过; clicks becomes text by
            // concatenation, while number must be an integer type for %d.
            holder.goodbook_list_desc2.setText(String.format("共%d本/%s人看过", bookListBean.number, "" + bookListBean.clicks));
            // The listener captures this row's bean, so it is set again on every bind to follow
            // recycled holders.
            holder.itemView.setOnClickListener(v -> GoodBookListDetailActivty.start(v.getContext(), bookListBean.id));
        }

        @Override
        public int getItemCount() {
            return bookListBeans.size();
        }

        static class GoodBooksItemHolder extends BaseRVHolder {
            @BindView(R.id.goodbook_list_thumb)
            ImageView goodbook_list_thumb;
            @BindView(R.id.goodbook_list_title)
            TextView goodbook_list_title;
            @BindView(R.id.goodbook_list_desc)
            TextView goodbook_list_desc;
            @BindView(R.id.goodbook_list_desc2)
            TextView goodbook_list_desc2;

            public GoodBooksItemHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
