/*
 * Lists purchased items of three kinds (courses, books and lectures) in one shared row layout, and
 * shows its own empty layout when there are none. Each BaseItemTypeData carries a numeric type and
 * a value. The type sets the view type reported to the base class and also decides the class the
 * value is cast to during binding. The row's button then opens the detail screen for that kind,
 * using the value's id.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.activity.CourseDetailActivity;
import com.cyvirio.shengkai.activity.LectureDetailActivity;
import com.cyvirio.shengkai.activity.ListenBookDetail;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.BaseItemTypeData;
import com.cyvirio.shengkai.http.bean.BuyBooksBean;
import com.cyvirio.shengkai.http.bean.BuyCourseBean;
import com.cyvirio.shengkai.http.bean.BuyLectureBean;
import com.cyvirio.shengkai.utils.MyUtils;

/***
 * 已购内容列表
 */
public class BuyListAdapter extends EmptyRecyclerAdapter<BaseItemTypeData, BuyListAdapter.BuyItemHolder> {

    public BuyListAdapter() {
        // Replaces the default empty layout before any holder is created, since the base class
        // reads this id only when it inflates the placeholder row.
        emtpy_view_id = R.layout.view_buy_emptyview;
    }

    @Override
    public BuyListAdapter.BuyItemHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // The view type is not consulted here, because every kind shares one layout and the bind
        // step fills it differently.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_buy, parent, false);
        return new BuyItemHolder(convertView);
    }

    @Override
    public int getItemViewType2(int position) {
        // Binding handles types 1, 2 and 3. A type must never equal the base class's reserved
        // empty-view type, or the row would be created and bound as the placeholder.
        return datas.get(position).getType();
    }

    @Override
    public void onBindViewHolder2(BuyListAdapter.BuyItemHolder holder, int position) {

        BaseItemTypeData baseItemTypeData = getItem(position);
        // Starts as a no-op, so a type outside 1 to 3 still leaves the button with a valid click
        // listener.
        View.OnClickListener listener = v -> {
        };

        switch(getItemViewType2(position)){
            case 1: {
                // The value must be a BuyCourseBean whenever the type is 1, or this cast throws
                // ClassCastException. Cases 2 and 3 require BuyBooksBean and BuyLectureBean in the
                // same way.
                BuyCourseBean bean = (BuyCourseBean) baseItemTypeData.getValue();
                MyUtils.loadImg(holder.buy_book_thumb, bean.thumb);
                holder.buy_book_title.setText(bean.name);
                holder.buy_book_desc.setText(bean.descrition);
                holder.buy_book_desc2.setText(bean.teacher);
                // node_num must be an integer type for %d; for example, 12 gives 共12讲.
                holder.buy_book_time1.setText(String.format("共%d讲", bean.node_num));
                // The percent sign is passed as an argument so it is not read as a format
                // specifier. %.0f rounds half up, so a jindu of 42.5 gives 已学43%. jindu must be a
                // float or a double.
                holder.buy_book_time2.setText(String.format("已学%.0f%s", bean.jindu, "%"));
                holder.buy_book_btn.setText("学习");
                listener = v -> CourseDetailActivity.start(v.getContext(), bean.id);
                break;
            }
            case 2: {
                BuyBooksBean bean = (BuyBooksBean) baseItemTypeData.getValue();
                MyUtils.loadImg(holder.buy_book_thumb, bean.thumb);
                holder.buy_book_title.setText(bean.name);
                holder.buy_book_desc.setText(bean.description);
                holder.buy_book_desc2.setText(bean.teacher);
                holder.buy_book_time1.setText(MyUtils.time2str(bean.length, true));
                holder.buy_book_time2.setText(String.format("已学%.0f%s", bean.jindu, "%"));
                holder.buy_book_btn.setText("播放");
                listener = v -> ListenBookDetail.start(v.getContext(), bean.id);

                break;
            }
            case 3: {
                BuyLectureBean bean = (BuyLectureBean) baseItemTypeData.getValue();
                MyUtils.loadImg(holder.buy_book_thumb, bean.thumb);
                holder.buy_book_title.setText(bean.name);
                holder.buy_book_desc.setText(bean.descrition);
                holder.buy_book_desc2.setText(bean.teacher);
                holder.buy_book_time1.setText(MyUtils.time2str(bean.length, true));
                holder.buy_book_time2.setText(String.format("已学%.0f%s", bean.jindu, "%"));
                holder.buy_book_btn.setText("播放");
                listener = v -> LectureDetailActivity.start(v.getContext(), bean.id);
                break;
            }
        }

        // Only the button is clickable; the row itself gets no listener here.
        holder.buy_book_btn.setOnClickListener(listener);
    }


    class BuyItemHolder extends BaseRVHolder {
        @BindView(R.id.buy_book_thumb)
        ImageView buy_book_thumb;
        @BindView(R.id.buy_book_title)
        TextView buy_book_title;
        @BindView(R.id.buy_book_desc)
        TextView buy_book_desc;
        @BindView(R.id.buy_book_desc2)
        TextView buy_book_desc2;
        @BindView(R.id.buy_book_time1)
        TextView buy_book_time1;
        @BindView(R.id.buy_book_time2)
        TextView buy_book_time2;
        @BindView(R.id.buy_book_btn)
        Button buy_book_btn;

        public BuyItemHolder(View itemView) {
            super(itemView);
        }
    }
}
