/*
 * Lists goods items in a RecyclerView, one view_item_goods row per GoodsBean. Binding fills the
 * image, name, description and a yuan-prefixed price from the bean at that position. Tapping a row
 * opens the goods detail page in BrowserActivity by the bean's id. The row count always matches
 * the held list's size.
 */
package com.cyvirio.shengkai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.base.BaseRVAdapter;
import com.cyvirio.shengkai.base.BaseRVHolder;
import com.cyvirio.shengkai.http.bean.GoodsBean;
import com.cyvirio.shengkai.shop.BrowserActivity;
import com.cyvirio.shengkai.utils.MyUtils;

import java.util.ArrayList;

public class HomeGoodsAdapter extends BaseRVAdapter<HomeGoodsAdapter.GoodsHolder> {
    /**
     * The list passed in is stored, not copied. The caller owns it and must notify the adapter
     * after changing it.
     */
    private final ArrayList<GoodsBean> goodsBeans;

    public HomeGoodsAdapter(ArrayList<GoodsBean> goodsBeans) {
        this.goodsBeans = goodsBeans;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_goods, parent, false);
        return new GoodsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        GoodsBean bean = goodsBeans.get(position);
        MyUtils.loadImg(holder.goods_thumb, bean.image);
        holder.goods_title.setText(bean.name);
        holder.goods_desc.setText(bean.descrition);
        // price goes through %s, so any type formats by its string form: 99.5 gives "¥99.5", and a
        // null price gives "¥null".
        holder.goods_price.setText(String.format("¥%s", bean.price));
        holder.itemView.setOnClickListener(view -> {
            // Only the id is passed on, so the detail screen depends on that value alone and not
            // on the rest of the bean.
            BrowserActivity.goodDetail(view.getContext(), bean.id);
        });
    }

    @Override
    public int getItemCount() {
        return goodsBeans.size();
    }

    /**
     * The four fields are set by HomeGoodsAdapter$GoodsHolder_ViewBinding.
     */
    public class GoodsHolder extends BaseRVHolder {
        @BindView(R.id.goods_thumb)
        ImageView goods_thumb;
        @BindView(R.id.goods_title)
        TextView goods_title;
        @BindView(R.id.goods_desc)
        TextView goods_desc;
        @BindView(R.id.goods_price)
        TextView goods_price;

        public GoodsHolder(View itemView) {
            super(itemView);
        }
    }
}
