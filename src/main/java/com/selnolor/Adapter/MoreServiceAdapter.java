/*
 * Shows a list of service types. Each row has a name and a round-cornered image loaded from the
 * server's Uploads path, and tapping it opens WebTypeListActivity for that row's web_id. Rows are
 * reused through a ViewHolder filled by findViewById and kept in the view tag. getView then
 * rewrites the title, asks the shared ImageLoader for the image and replaces the click listener.
 * bindData must run before the list is drawn, because lists starts out null.
 */
package com.selnolor.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.selnolor.Activity.WebTypeListActivity;
import com.selnolor.Common.Global;
import com.selnolor.R;

import java.util.List;
import java.util.Map;

public class MoreServiceAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder holder;  //用于ListView的优化
    private LayoutInflater inflater;
    private List<Map<String, Object>> lists;
    private ImageLoader loader;
    private DisplayImageOptions options;

    public MoreServiceAdapter(Context Context, ImageLoader loader) {
        this.context = Context;
        this.loader = loader;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it are read on the next getView.
     */
    public void bindData(List<Map<String, Object>> list) {
        lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row reuses its tagged holder; only a new row is inflated and has its three
        // views looked up.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_more_service, null);
            holder = new ViewHolder();
            holder.mTitleTv = (TextView) convertView
                    .findViewById(R.id.typename);
            holder.mPicImg = (ImageView) convertView
                    .findViewById(R.id.pic_img);
            holder.mMoreLay = (LinearLayout) convertView
                    .findViewById(R.id.more_lay_1);
            convertView.setTag(holder);
        }
        holder.mTitleTv.setText(lists.get(position).get("typename")
                .toString());
        // The options are rebuilt on every getView call and stored in the field. The same
        // placeholder shows while loading, for an empty URI and on failure. RGB_565 uses two bytes
        // per pixel instead of four, which halves the memory of each decoded bitmap. The displayer
        // rounds corners with a radius of 100 pixels.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.homepage_ic_2)
                .showImageForEmptyUri(R.mipmap.homepage_ic_2)
                .showImageOnFail(R.mipmap.homepage_ic_2) // 设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build(); // 构建完成

        // The URL is the global base address, then Uploads/, then the pic value; for example, pic
        // a.png gives the base followed by Uploads/a.png. A missing pic key throws
        // NullPointerException.
        String url = Global.NetwrokAddress
                + "Uploads/"
                + lists.get(position).get("pic").toString();
        // The loader is handed the row's own ImageView, so on a recycled row the same view is
        // given the URL of its current item.
        loader.displayImage(url, holder.mPicImg, options);
        // A new listener replaces the old one on each bind, so a recycled row opens the item at
        // its current position. The intent carries web_id as a string extra, and the stored
        // context is used to start the activity.
        holder.mMoreLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(context,
                        WebTypeListActivity.class);
                it.putExtra("web_id",
                        lists.get(position).get("web_id")
                                .toString());
                context.startActivity(it);
            }
        });
        return convertView;
    }

    /**
     * Caches the three row views that are looked up once for each inflated row.
     */
    class ViewHolder {
        private TextView mTitleTv;
        private ImageView mPicImg;
        private LinearLayout mMoreLay;
    }
}
