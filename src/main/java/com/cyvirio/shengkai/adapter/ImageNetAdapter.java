/*
 * Feeds the banner carousel with SliderBean items. Each page is inflated from banner_image as a
 * lone ImageView, and on bind Glide loads the bean's slider image into it.
 */
package com.cyvirio.shengkai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvirio.shengkai.R;
import com.cyvirio.shengkai.http.bean.SliderBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<SliderBean, ImageNetAdapter.ImageHolder> {


    public ImageNetAdapter(List<SliderBean> data) {
        //绑定数据，这步必须调用
        super(data);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The root of banner_image must be an ImageView; any other root fails this cast.
        ImageView imageView = (ImageView) BannerUtils.getView(parent, R.layout.banner_image);
        return new ImageHolder(imageView);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageHolder(@NonNull View view) {
            super(view);
            // The whole item view is the image, so the holder only keeps a typed reference to it.
            imageView = (ImageView) view;
        }
    }

    @Override
    public void onBindView(ImageHolder holder, SliderBean data, int position, int size) {
        // Glide.with(itemView) scopes the request to whatever holds the view, and into() replaces
        // any load still pending on a reused holder.
        Glide.with(holder.itemView)
                .load(data.slider)
                .into(holder.imageView);
    }

}
