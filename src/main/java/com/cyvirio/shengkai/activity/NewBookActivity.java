/*
 * Shows newly listed books. onCreate sets the action bar title and requests the new-book list, and
 * on success fills the RecyclerView with a BookListAdapter. The audition hook wraps the tapped
 * book in a one-item listen PlayInfo and queues it on MyPlayer. This happens at once if the book
 * is bought, or else after ListenBookDetail.CheckBookAudition calls back with success.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.adapter.BookListAdapter;
import com.cyvirio.shengkai.base.BaseFloatActivity;
import com.cyvirio.shengkai.http.HttpCallBack2;
import com.cyvirio.shengkai.http.ListenBookApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.BookBean;
import com.cyvirio.shengkai.http.bean.PlayInfo;
import com.cyvirio.shengkai.http.bean.PlayListItem;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.myplayer.MyPlayer;

import java.util.ArrayList;
import java.util.Collections;

public class NewBookActivity extends BaseFloatActivity {

	public static void start(Context context) {
		context.startActivity(new Intent(context, NewBookActivity.class));
	}

	@Override
	protected int getLayout() {
		return R.layout.activity_new_books;
	}

	@BindView(R.id.new_book_list)
	RecyclerView new_book_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle("新书上架");
		RetrofitUtils.getHttpService(ListenBookApi.class)
			.new_book()
			.subscribe(new HttpCallBack2<Result<ArrayList<BookBean>>>(this) {
				@Override
				public void onSuccess(Result<ArrayList<BookBean>> result) {
					initDatas(result.info);
				}
			});
	}

	private void initDatas(ArrayList<BookBean> datas) {
		new_book_list.setAdapter(new BookListAdapter(datas) {
			@Override
			public void OnAudition(BookBean book) {
				// The single-item list is copied into an ArrayList for the PlayInfo constructor.
				// The item carries the book's id, thumbnail, url, name and length.
				final PlayInfo playInfo = new PlayInfo(PlayInfo.NOTES_TYPE_LISTEN, new ArrayList<>(Collections.singletonList(
						new PlayListItem(book.id, book.thumb, book.url, book.name, book.length))));
				AuditionCallback callback = new AuditionCallback(NewBookActivity.this) {
					@Override
					public void onSuccess() {
						MyPlayer.get().addPlayInfo(playInfo);
					}
				};
				// ifbuy equal to 1 skips the server check. Any other value goes through
				// CheckBookAudition, which decides whether onSuccess runs.
				if (book.ifbuy == 1) {
					callback.onSuccess();
				} else {
					ListenBookDetail.CheckBookAudition(book.id, callback);
				}
			}
		});
	}

}
