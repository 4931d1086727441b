/*
 * Page holder for ConvenientBanner. createView inflates one page layout and keeps its image view,
 * and UpdateUI then loads the given BannerAdBean's pictureUrl into that view with Glide. Because
 * the image view is stored in a field, UpdateUI must follow createView on the same holder.
 */
package com.seldalix.bgt.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.home.BannerAdBean;
import com.seldalix.bgt.R;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NetworkImageHolderView implements Holder<BannerAdBean> {
    private List<BannerAdBean> list;
    private View rl;
    private ImageView imageView;
    private TextView textview;


    public NetworkImageHolderView() {

    }

    public NetworkImageHolderView(Context context,List<BannerAdBean> list) {
        this.list = list;
    }

    @Override
    public View createView(Context context) {
        View itemView = View.inflate(context, R.layout.banner_item_image, null);
        imageView = itemView.findViewById(R.id.banner_iv);
        // FIT_XY stretches the loaded image to fill the whole view, regardless of its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        textview = itemView.findViewById(R.id.banner_title);
        return itemView;
    }

    /**
     * The placeholder shows until Glide has loaded the image from the URL; the position argument
     * is not used.
     */
    @Override
    public void UpdateUI(Context context, final int position, BannerAdBean data) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.bg_barner)
                .fitCenter();

        Glide.with(context)
                .load(data.pictureUrl)
                .apply(options)
                .into(imageView);
    }
}
