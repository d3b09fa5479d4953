/*
 * Manages notebooks and their notes in one RecyclerView, whose adapter switches on the book field:
 * null shows books, anything else shows that book's notes. showBook sets book, empties notes,
 * updates the title and the add button, then fetches the notes. showBook(null) returns to the
 * notebook list and is what onBackPressed uses. Adding, editing and deleting a notebook all end in
 * loadBooks, which refills books from the server. Moving a note only removes it from the local
 * notes list. Every server call goes through the one MyNotesApi held in api.
 */
package com.cyvirio.shengkai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.MyNotesApi;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.bean.MyNoteBean;
import com.cyvirio.shengkai.http.bean.MyNoteBooksBean;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.utils.MyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的笔记: the user's notebooks (add, and on a long press edit or delete); a tap opens a notebook's
 * notes in the same list, and a long press on a note moves it to another notebook. Back returns
 * from the notes to the notebooks.
 */
public class MyNoteActivity extends BaseActivity {

    @BindView(R.id.mynote_list)
    RecyclerView mynote_list;
    @BindView(R.id.mynote_add)
    View mynote_add;

    /**
     * Both lists are kept at once. books stays filled while notes are shown, so moveNote can list
     * the destination notebooks.
     */
    private final ArrayList<MyNoteBooksBean> books = new ArrayList<>();
    private final ArrayList<MyNoteBean> notes = new ArrayList<>();
    /**
     * The notebook whose notes are shown; null while the notebooks are shown.
     */
    private MyNoteBooksBean book;
    /**
     * Used only in onBindViewHolder on the main thread; SimpleDateFormat is not thread-safe.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Created once with the activity and shared by every request below.
     */
    private final MyNotesApi api = RetrofitUtils.getHttpService(MyNotesApi.class);

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyNoteActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_note;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mynote_list.setAdapter(adapter);
        // The notebook list is loaded here and again after each add, edit or delete.
        loadBooks();
    }

    private void loadBooks() {
        api.notebooks().subscribe(new HttpDlgCallBack<Result<ArrayList<MyNoteBooksBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<MyNoteBooksBean>> result) {
                // clear followed by addAll replaces the list, so a reload after an edit does not
                // duplicate rows.
                books.clear();
                books.addAll(result.info);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showBook(MyNoteBooksBean bean) {
        book = bean;
        // notes is emptied before the redraw, so the previous book's notes are never shown while
        // new ones load. With bean null, the screen returns to the books already in memory without
        // a reload.
        notes.clear();
        getSupportActionBar().setTitle(bean == null ? "我的笔记" : bean.title);
        // The add button creates notebooks, so it shows only on the notebook list.
        mynote_add.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        // The notebook list needs no request, because books is already filled.
        if (bean == null)
            return;
        api.notelist(bean.id).subscribe(new HttpDlgCallBack<Result<ArrayList<MyNoteBean>>>(this) {
            @Override
            public void onSuccess(Result<ArrayList<MyNoteBean>> result) {
                // Appends to the list that showBook cleared.
                notes.addAll(result.info);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves a notebook's notes; only on the notebook list does it close the
        // screen.
        if (book != null) {
            showBook(null);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.mynote_add)
    public void mynote_add() {
        editBook(null);
    }

    /**
     * Adds a notebook, or edits bean when it is not null.
     */
    private void editBook(MyNoteBooksBean bean) {
        View view = View.inflate(this, R.layout.view_dialog_notebook, null);
        EditText title = view.findViewById(R.id.notebook_title);
        EditText desc = view.findViewById(R.id.notebook_desc);
        if (bean != null) {
            title.setText(bean.title);
            desc.setText(bean.description);
        }
        new AlertDialog.Builder(this).setTitle(bean == null ? "新建笔记本" : "编辑笔记本").setView(view)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The fields are read when OK is tapped, so the text typed in the dialog is
                    // what gets sent.
                    String titleText = MyUtils.getEditText(title);
                    String descText = MyUtils.getEditText(desc);
                    // Only the title is required; the description may be empty.
                    if (MyUtils.checkEmpty(titleText)) {
                        MyUtils.toast("输入信息不能为空！");
                        // AlertDialog buttons dismiss the dialog after their listener runs, so the
                        // dialog still closes after this return.
                        return;
                    }
                    (bean == null ? api.addnotes(titleText, descText) : api.editnotes(bean.id, titleText, descText))
                            .subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                                @Override
                                public void onSuccess(Result<Object[]> result) {
                                    MyUtils.toast(result.message);
                                    // Reloads the whole list, so the new or changed notebook
                                    // appears as the server now has it.
                                    loadBooks();
                                }
                            });
                }).setNegativeButton("取消", null).show();
    }

    private void bookMenu(MyNoteBooksBean bean) {
        // which is the tapped item's index: 0 opens the edit dialog, and any other index deletes
        // the notebook at once.
        new AlertDialog.Builder(this).setTitle(bean.title).setItems(new String[]{"编辑", "删除"}, (dialog, which) -> {
            if (which == 0) {
                editBook(bean);
                return;
            }
            api.delnotes(bean.id).subscribe(new HttpDlgCallBack<Result<Object>>(this) {
                @Override
                public void onSuccess(Result<Object> result) {
                    MyUtils.toast(result.message);
                    // The list is refreshed from the server, so the deleted notebook disappears.
                    loadBooks();
                }
            });
        }).show();
    }

    private void moveNote(MyNoteBean note) {
        // Titles follow the order of books, so the picked index maps straight back through
        // books.get(which). The notebook currently open is listed as well.
        String[] titles = new String[books.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = books.get(i).title;
        }
        new AlertDialog.Builder(this).setTitle("移动到").setItems(titles, (dialog, which) ->
                api.tonotes(note.id, books.get(which).id).subscribe(new HttpDlgCallBack<Result<Object[]>>(this) {
                    @Override
                    public void onSuccess(Result<Object[]> result) {
                        MyUtils.toast(result.message);
                        // remove(Object) drops the first element equal to note, so the moved note
                        // leaves this book's list without a reload.
                        notes.remove(note);
                        adapter.notifyDataSetChanged();
                    }
                })).show();
    }

    /**
     * Reuses MessageActivity.TextHolder and its view_item_text_row layout for both notebooks and
     * notes.
     */
    private final BaseRVAdapter<MessageActivity.TextHolder> adapter = new BaseRVAdapter<MessageActivity.TextHolder>() {
        @Override
        public MessageActivity.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageActivity.TextHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_item_text_row, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageActivity.TextHolder holder, int position) {
            // Must branch on the same book check as getItemCount, or position could index the
            // wrong list.
            if (book == null) {
                MyNoteBooksBean bean = books.get(position);
                holder.title.setText(bean.title);
                holder.desc.setText(bean.description);
                // Holders are recycled between notes and notebooks, and a notebook has no time, so
                // any leftover time text is blanked.
                holder.time.setText("");
                holder.itemView.setOnClickListener(v -> showBook(bean));
                holder.itemView.setOnLongClickListener(v -> {
                    bookMenu(bean);
                    return true;
                });
            } else {
                MyNoteBean note = notes.get(position);
                holder.title.setText(note.name);
                holder.desc.setText(note.content);
                // create_time is in seconds.
                holder.time.setText(sdf.format(new Date(note.create_time * 1000L)));
                // Clears the click listener a recycled notebook row may still carry, so tapping a
                // note does not open a notebook.
                holder.itemView.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(v -> {
                    moveNote(note);
                    return true;
                });
            }
        }

        @Override
        public int getItemCount() {
            // books.size() while book is null, otherwise notes.size(); it matches the branch in
            // onBindViewHolder.
            return book == null ? books.size() : notes.size();
        }
    };
}
