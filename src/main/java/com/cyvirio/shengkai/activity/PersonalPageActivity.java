/*
 * Shows another user's profile for the id passed in the start intent. onCreate fetches
 * PersonalPageInfo, and initViews fills the header, an optional first liked book list, an optional
 * note list and the follow button. The button's label and action come from relation_type. A
 * successful follow request swaps that state for its partner and rebuilds the button through
 * OnFollow.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.BookListBean;
import com.cyvirio.shengkai.http.bean.PersonalNoteBean;
import com.cyvirio.shengkai.http.bean.PersonalPageBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PersonalPageActivity extends BaseActivity {

	private static final String TAG = PersonalPageActivity.class.getSimpleName();

	private static final String USER_ID = "USER_ID";

	/**
	 * The user id travels under the USER_ID extra and is read back into uid in onCreate; Follow
	 * sends uid with each request.
	 */
	public static void start(Context context, String userid) {
		Intent intent = new Intent(context, PersonalPageActivity.class);
		intent.putExtra(USER_ID, userid);
		context.startActivity(intent);
	}

	@BindView(R.id.pers_head)
	ImageView pers_head;
	@BindView(R.id.pers_nick)
	TextView pers_nick;
	@BindView(R.id.pers_info2)
	TextView pers_info2;

	@BindView(R.id.pers_collect_view)
	View pers_collect_view;

	@BindView(R.id.pers_note_list)
	RecyclerView pers_note_list;
	@BindView(R.id.pers_notes_view)
	View pers_notes_view;

	@BindView(R.id.pers_follow_btn)
	Button pers_follow_btn;

	String uid;

	@Override
	protected int getLayout() {
		return R.layout.activity_personal_page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackButton(Color.WHITE);
		uid = getIntent().getStringExtra(USER_ID);
		RetrofitUtils.getHttpService(MyApi.class)
			.PersonalPageInfo(uid)
			.subscribe(new HttpDlgCallBack<Result<PersonalPageBean>>(this) {
				@Override
				public void onSuccess(Result<PersonalPageBean> result) {
					initViews(result.info);
				}
			});
	}

	private void initViews(PersonalPageBean info) {
		MyUtils.loadCircleImg(pers_head, info.headimgurl);
		pers_nick.setText(info.nickname);
		// The three counts are wrapped in orange font tags and rendered through Html.fromHtml. The
		// note count is the size of note_list, while the fan and following counts come as numbers
		// from the server.
		String string = String.format("<font color=\"#FE6C00\"> %d</font>笔记\t<font color=\"#FE6C00\"> %d</font>关注TA的人\t<font color=\"#FE6C00\"> %d</font>TA关注的人  ", info.note_list.size(), info.fans_num, info.follow_num);
		pers_info2.setText(Html.fromHtml(string));

		if (!info.like_list.isEmpty()) {
			// Reuses the good-book-list row holder on the embedded collect view so the first liked
			// list is drawn like such a row. The view is made visible only when like_list has
			// items.
			GoodBookListActivity.GoodBooksAdapter.GoodBooksItemHolder holder = new GoodBookListActivity.GoodBooksAdapter.GoodBooksItemHolder(pers_collect_view);
			BookListBean bookListBean = info.like_list.get(0);
			MyUtils.loadImg(holder.goodbook_list_thumb, bookListBean.thumb);
			holder.goodbook_list_title.setText(bookListBean.title);
			holder.goodbook_list_desc.setText(bookListBean.des);
			holder.goodbook_list_desc2.setText(String.format("共%d本/%s人看过", bookListBean.number, "" + bookListBean.clicks));
			holder.itemView.setOnClickListener(view -> GoodBookListDetailActivty.start(view.getContext(), bookListBean.id));
			// The "all" link passes the whole like_list, while the card itself opens only the
			// first list's detail.
			pers_collect_view.findViewById(R.id.pers_collect_all).setOnClickListener(view ->
				GoodBookListActivity.start(view.getContext(), info.like_list));
			pers_collect_view.setVisibility(View.VISIBLE);
		}

		if (!info.note_list.isEmpty()) {
			pers_note_list.setAdapter(new PersNotesAdapter(info.note_list));
			pers_notes_view.setVisibility(View.VISIBLE);
		}

		OnFollow(info.relation_type);
	}

	private void OnFollow(int relation_type) {
		Log.e(TAG, "OnFollow: " + relation_type);
		// relation_type indexes these labels: 0 and 1 form one pair, and 2 and 3 form the other.
		// Values outside 0 to 3 leave the button's text and listener unchanged.
		String[] labels = {"关注","取消关注","互相关注","取消互关"};
		if (relation_type >= 0 && relation_type < labels.length) {
			pers_follow_btn.setText(labels[relation_type]);
			// The listener captures the current relation_type, and Follow sends it to the server
			// as it is.
			pers_follow_btn.setOnClickListener(view -> Follow(relation_type));
		}
	}

	private void Follow(int relation_type) {
		RetrofitUtils.getHttpService(UserApi.class)
			.follow(uid, relation_type)
			.subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
				@Override
				public void onSuccess(Result<Object[]> result) {
					// Maps each state to its partner within its pair; for example, 2 becomes 3 and
					// 3 becomes 2. OnFollow then relabels and rebinds the button with the new
					// value.
					int[] flipped = {1, 0, 3, 2};
					if (relation_type >= 0 && relation_type < flipped.length) {
						OnFollow(flipped[relation_type]);
					} else {
						pers_follow_btn.setText("");
						pers_follow_btn.setOnClickListener(view -> {
							MyUtils.toast("未知");
						});
					}
				}
			});
	}

	class PersNotesAdapter extends BaseRVAdapter<PersNotesAdapter.PersNoteItemHolder> {

		private final ArrayList<PersonalNoteBean> notes;

		public PersNotesAdapter(ArrayList<PersonalNoteBean> notes) {
			this.notes = notes;
		}

		@Override
		public PersNoteItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new PersNoteItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_pers_note, parent, false));
		}

		/**
		 * One formatter per adapter instance, using the default locale and time zone.
		 */
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		@Override
		public void onBindViewHolder(PersNoteItemHolder holder, int position) {
			PersonalNoteBean note = notes.get(position);
			// create_time is taken as seconds and multiplied by 1000 in long arithmetic to give
			// the milliseconds Date expects. For example, 60 becomes 60000 ms.
			holder.pers_note_createtime.setText(sdf.format(new Date(note.create_time * 1000l)));
			holder.pers_note_content.setText(note.content);
		}

		@Override
		public int getItemCount() {
			return notes.size();
		}

		class PersNoteItemHolder extends BaseRVHolder {

			@BindView(R.id.pers_note_createtime)
			TextView pers_note_createtime;

			@BindView(R.id.pers_note_content)
			TextView pers_note_content;

			public PersNoteItemHolder(View itemView) {
				super(itemView);
			}
		}
	}
}
