/*
 * Feeds an AdapterView with HomeTitle entries, each cell showing the entry's image resource and
 * its tilte text. Cells reuse convertView: a new cell is inflated only when none is offered. Its
 * looked-up views are kept in a ViewHolder stored as the view's tag, so later reuse skips
 * findViewById.
 */
package com.seldalix.bgt.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldalix.appbase_libray.bean.home.HomeTitle;
import com.seldalix.bgt.R;

import java.util.List;

public class HomeTitlGridAdapter extends BaseAdapter {
    private List<HomeTitle> list;
    private Context context;

    public HomeTitlGridAdapter(Context context, List<HomeTitle> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id stays tied to an entry only while the list order
        // is unchanged.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = null;

        if (list == null || list.size() == 0) {
            return null;
        }
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context,R.layout.item_home_title_adapter,null);

            holder.tvTitle = view.findViewById(R.id.personal_tv_title);
            holder.imageView = view.findViewById(R.id.personal_iv_icon);
            // Storing the holder on the view lets the else branch recover it from a recycled
            // convertView.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        HomeTitle homeTitle = list.get(position);
        // A null entry leaves the reused cell's image and text as they were.
        if (homeTitle != null) {
            holder.imageView.setImageResource(homeTitle.imageId);
            holder.tvTitle.setText(homeTitle.tilte);
        }
        return view;

    }



    static class ViewHolder {
        public TextView tvTitle;
        public ImageView imageView;
    }
}
