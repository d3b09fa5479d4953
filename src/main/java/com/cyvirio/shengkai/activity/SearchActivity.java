/*
 * Runs a keyword search and shows the results grouped into titled sections. Tapping the search
 * button sends the keyword to the user service. A successful reply is split into up to four
 * groups, for audio, courses, lectures and book lists, with empty groups dropped. Each group
 * becomes a section in one sectioned adapter, with a header row and item rows. The section title
 * is then used again at bind time to choose the bean type and the detail screen that opens on tap.
 */
package com.cyvirio.shengkai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseActivity;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.HttpDlgCallBack;
import com.cyvirio.shengkai.http.RetrofitUtils;
import com.cyvirio.shengkai.http.UserApi;
import com.cyvirio.shengkai.http.bean.Result;
import com.cyvirio.shengkai.http.bean.SearchResultBean;
import com.cyvirio.shengkai.http.bean.SearchResultItem;
import com.cyvirio.shengkai.utils.MyUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context,SearchActivity.class));
    }

    @BindView(R.id.search_kw)
    EditText search_kw;

    @BindView(R.id.result_list)
    RecyclerView result_list;
    /**
     * A single adapter lives for the whole activity. Each search swaps its sections instead of
     * replacing the adapter.
     */
    SectionedRecyclerViewAdapter sectionAdapter=new SectionedRecyclerViewAdapter();

    @OnClick(R.id.search_btn)
    public void Search(){
        String str=MyUtils.getEditText(search_kw);
        if(MyUtils.checkEmpty(str)){
            MyUtils.toast("搜索关键词不能为空！");
            return;
        }
        RetrofitUtils.getHttpService(UserApi.class)
                .search(str)
                .subscribe(new HttpDlgCallBack<Result<SearchResultBean>>(this){
                    @Override
                    public void onSuccess(Result<SearchResultBean> searchResultBeanResult) {
                        // The result list is rebuilt only on success, so a failed search leaves
                        // the previous results on screen.
                        initDatas(searchResultBeanResult.info);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result_list.setAdapter(sectionAdapter);

    }

    /**
     * Groups are built in a fixed order: audio, course, lecture, books. A group is added only if
     * it has at least one entry, so a search that returns nothing leaves no sections.
     */
    private void initDatas(SearchResultBean info) {
        ArrayList<SearchResultItem> list=new ArrayList<>();
        if(!info.audio.isEmpty()){
            ArrayList<Object> items=new ArrayList<>();
            for(SearchResultBean.SearchAudioBean audio:info.audio){
                items.add(audio);
            }
            // The title passed here must equal a case label in onBindItemViewHolder, because that
            // switch uses it to cast the items back.
            list.add(new SearchResultItem("听书",items));
        }
        if(!info.course.isEmpty()){
            ArrayList<Object> items=new ArrayList<>();
            for(SearchResultBean.SearchCourseBean course:info.course){
                items.add(course);
            }
            list.add(new SearchResultItem("课程",items));
        }
        if(!info.lecture.isEmpty()){
            ArrayList<Object> items=new ArrayList<>();
            for(SearchResultBean.SearchLectureBean lecture:info.lecture){
                items.add(lecture);
            }
            list.add(new SearchResultItem("讲座",items));
        }
        if(!info.books.isEmpty()){
            ArrayList<Object> items=new ArrayList<>();
            for(SearchResultBean.SearchBookBean book:info.books){
                items.add(book);
            }
            list.add(new SearchResultItem("书单",items));
        }

        initData(list);
    }

    private void initData(List<SearchResultItem> sectionItems) {
        // Old sections are removed first, so results from the previous search never mix with new
        // ones.
        sectionAdapter.removeAllSections();
        for (SearchResultItem sectionItem : sectionItems) {
            sectionAdapter.addSection(new MySection(sectionItem.title,sectionItem.items));
        }
        // A full refresh is used because both the section count and the item counts may change.
        sectionAdapter.notifyDataSetChanged();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    /**
     * One section has one header row, showing the title, followed by one row per item. Items are
     * kept as Object and cast back according to the title.
     */
    private static class MySection extends Section {

        String title;
        List<Object> list;

        MySection(String title,List<Object> list) {
            // Only the item and header layouts are given. The footer and failed holders below are
            // returned only if the library requests them.
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.view_item_search_result_section_sub)
                    .headerResourceId(R.layout.view_item_search_result_section_header)
                    .build());

            this.title = title;
            this.list = list;
        }

        @Override
        public int getContentItemsTotal() {
            // The item row count comes from the list size, so an empty list shows only the header.
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            // The position is relative to this section, not to the whole list, so index 0 is the
            // first item under this header.
            Object item = list.get(position);

            // The section title decides which bean type the items hold.
            switch (title){
                case "听书":
                    SearchResultBean.SearchAudioBean audioBean=(SearchResultBean.SearchAudioBean) item;
                    MyUtils.loadImg(itemHolder.search_result_thumh,audioBean.thumb);
                    itemHolder.search_result_title.setText(audioBean.name);
                    itemHolder.search_result_desc.setText(audioBean.description);
                    // The bean is captured in the listener, so a recycled row gets a new listener
                    // each time it is bound.
                    itemHolder.itemView.setOnClickListener(v->{
                        ListenBookDetail.start(v.getContext(),audioBean.id);
                    });
                    break;
                case "课程":
                    SearchResultBean.SearchCourseBean courseBean=(SearchResultBean.SearchCourseBean) item;
                    MyUtils.loadImg(itemHolder.search_result_thumh,courseBean.thumb);
                    itemHolder.search_result_title.setText(courseBean.name);
                    itemHolder.search_result_desc.setText(courseBean.description);
                    itemHolder.itemView.setOnClickListener(v->{
                        CourseDetailActivity.start(v.getContext(),courseBean.id);
                    });
                    break;
                case "讲座":
                    SearchResultBean.SearchLectureBean lectureBean=(SearchResultBean.SearchLectureBean) item;
                    MyUtils.loadImg(itemHolder.search_result_thumh,lectureBean.thumb);
                    itemHolder.search_result_title.setText(lectureBean.name);
                    itemHolder.search_result_desc.setText(lectureBean.description);
                    itemHolder.itemView.setOnClickListener(v->{
                        LectureDetailActivity.start(v.getContext(),lectureBean.id);
                    });
                    break;
                case "书单":
                    SearchResultBean.SearchBookBean bookBean=(SearchResultBean.SearchBookBean) item;
                    MyUtils.loadImg(itemHolder.search_result_thumh,bookBean.thumb);
                    // The book bean uses title and des in place of the name and description fields
                    // the other three bean types use.
                    itemHolder.search_result_title.setText(bookBean.title);
                    itemHolder.search_result_desc.setText(bookBean.des);
                    itemHolder.itemView.setOnClickListener(v->{
                        GoodBookListDetailActivty.start(v.getContext(),bookBean.id);
                    });
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The header shows the section title. For these four sections it is the same string
            // that drives the item switch.
            headerHolder.tvTitle.setText(title);
        }

        @Override
        public RecyclerView.ViewHolder getFooterViewHolder(View view) {
            return new FooterViewHolder(view);
        }

        /**
         * Nothing to fill here, since the footer and failed rows carry no data.
         */
        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        }

        @Override
        public RecyclerView.ViewHolder getFailedViewHolder(View view) {
            return new FailedViewHolder(view);
        }

        @Override
        public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
        }
    }

    /**
     * Row holder for every item type. The same three views show the thumbnail, title and
     * description for all four bean types.
     */
    static class ItemViewHolder extends BaseRVHolder {
        @BindView(R.id.search_result_thumh)
        ImageView search_result_thumh;
        @BindView(R.id.search_result_title)
        TextView search_result_title;
        @BindView(R.id.search_result_desc)
        TextView search_result_desc;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the title view for a section header.
     */
    static class HeaderViewHolder extends BaseRVHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * These are plain holders for the footer and failed states the section API requires. They have
     * no bound views.
     */
    static class FooterViewHolder extends BaseRVHolder {
        FooterViewHolder(View view) {
            super(view);
        }
    }

    static class FailedViewHolder extends BaseRVHolder {
        FailedViewHolder(View view) {
            super(view);
        }
    }
}
