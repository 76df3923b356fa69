/*
 * Lists a user's email addresses, marks the default one with a check image, and offers controls to
 * make an address the default or delete it. A parallel list of CheckItem flags, rebuilt in
 * bindData from each map's is_default value, decides which row shows the checked image. Taps are
 * passed to the hosting MyEmailActivity with the user id and that row's email, so the context
 * given to the constructor must be that activity. getView reuses rows through a ViewHolder kept in
 * the view tag.
 */
package com.selnolor.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.Activity.MyEmailActivity;
import com.selnolor.Common.Global;
import com.selnolor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyEmailAdapter extends BaseAdapter {
    private Context context;
    private ViewHolder holder;
    private LayoutInflater inflater;
    private List<Map<String, Object>> lists;
    private ImageLoader loader;
    private DisplayImageOptions options;
    /**
     * Check flags, one for each entry of lists and in the same order; getView indexes both lists
     * by the same position.
     */
    private ArrayList<CheckItem> list;

    public MyEmailAdapter(Context Context, ImageLoader loader) {
        this.context = Context;
        this.loader = loader;
    }

    public void bindData(List<Map<String, Object>> list) {
        // Rebuilding the flags here keeps them the same length as lists; for example, is_default
        // values 0, 1, 0 give the flags false, true, false.
        lists = list;
        initDate1();
    }

    // 按 is_default 初始化选中状态
    private void initDate1() {
        // Only the exact string 1 counts as default, so any other value gives false. A missing
        // is_default key throws NullPointerException.
        list = new ArrayList<CheckItem>();
        for (int i = 0; i < lists.size(); i++) {
            CheckItem item;
            if ("1".equals(lists.get(i).get("is_default").toString())) {
                item = new CheckItem(true);
            } else {
                item = new CheckItem(false);
            }
            list.add(item);
        }
    }

    // 全部置为不选中
    private void closeDate() {
        // Replaces the flags with a fresh all-false list of the same length, so that the caller
        // can then set a single row to true.
        list = new ArrayList<CheckItem>();
        for (int i = 0; i < lists.size(); i++) {
            CheckItem item;

            item = new CheckItem(false);
            list.add(item);
        }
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
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_address, null);
            holder = new ViewHolder();
            holder.mAddressCheckImg = (ImageView) convertView
                    .findViewById(R.id.address_check_img);
            holder.mAddressCheckRlay = (RelativeLayout) convertView
                    .findViewById(R.id.address_check_rlay);
            holder.mNameTv = (TextView) convertView.findViewById(R.id.name_tv);
            holder.mDelAddressLay = (LinearLayout) convertView
                    .findViewById(R.id.del_address_lay);
            convertView.setTag(holder);
        }
        holder.mNameTv.setText(lists.get(position).get("email").toString());
        holder.mAddressCheckRlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing all flags and then setting this one makes this row the only checked row
                // locally, before the activity is asked to make its email the default. Other rows
                // update their image only when getView next runs for them.
                closeDate();
                list.get(position).type = true;
                ((MyEmailActivity) context).MyemailDefalut(
                        Global.GetUserId(context),
                        lists.get(position).get("email").toString());
            }
        });
        // Passes the user id and this row's email to the activity for deletion. Neither list is
        // changed here, so the row stays until new data is bound.
        holder.mDelAddressLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ((MyEmailActivity) context).MyemailDel(
                        Global.GetUserId(context),
                        lists.get(position).get("email").toString());

            }
        });
        // The image follows the local flag rather than is_default, so it reflects any taps made
        // since the last bindData.
        if (list.get(position).type) {
            holder.mAddressCheckImg
                    .setBackgroundResource(R.mipmap.address_check);
        } else {
            holder.mAddressCheckImg
                    .setBackgroundResource(R.mipmap.address_check1);
        }

        return convertView;
    }

    /**
     * Holds one row's checked state in type; true shows the address_check image.
     */
    class CheckItem {
        public static final int TYPE_CHECKED = 1;
        public static final int TYPE_NOCHECKED = 0;
        boolean type;

        public CheckItem(boolean type) {
            this.type = type;
        }
    }

    /**
     * Caches the row views that are looked up once for each inflated row.
     */
    class ViewHolder {
        ImageView mAddressCheckImg;
        RelativeLayout mAddressCheckRlay;
        TextView mNameTv;
        TextView mAddressTv;
        LinearLayout mDelAddressLay;
    }
}
