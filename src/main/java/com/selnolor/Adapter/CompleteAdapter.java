/*
 * Feeds a ListView from a list of string-keyed maps, one row per map, showing a site's name,
 * shortened address, type, level and one price picked by a buy_type code. bindData must be called
 * before the list asks for its count, because lists starts out null. getView reuses rows through a
 * ViewHolder kept as the view tag, then fills every text field from the map at that position.
 */
package com.selnolor.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.R;
import com.selnolor.Util.Utils;

import java.util.List;
import java.util.Map;

public class CompleteAdapter extends BaseAdapter{
    private Context context;
    private ViewHolder holder;
    private LayoutInflater inflater;
    private List<Map<String, Object>> lists;
    private ImageLoader loader;
    private DisplayImageOptions options;
    public CompleteAdapter(Context Context, ImageLoader loader) {
        this.context = Context;
        this.loader = loader;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list are
     * read on the next getView.
     */
    public void bindData(List<Map<String, Object>> list){
        lists = list;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if bindData has not been called yet.
        return lists.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }
    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder in the tag; only a new row is inflated and
        // has its views bound through ButterKnife.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView= LayoutInflater.from(context).inflate(R.layout.item_uncomplete_list,null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Each key read here must be present with a non-null value, since toString is called on it
        // directly; a missing key throws NullPointerException.
        holder.name.setText(lists.get(position).get("web_name").toString());
            holder.webAddress.setText("网址："+ Utils.cutStr(lists.get(position).get("web_address").toString()));
            holder.web_explain.setText("类型："+lists.get(position).get("web_explain").toString());
            holder.highLv.setText("VIP级别："+lists.get(position).get("high_lv").toString());

            // buy_type picks the price key: 1 reads day_pric, 2 month_price, 3 quarter_price, 4
            // half_year_price and 5 year_price. Any other code leaves price unchanged, so a
            // recycled row keeps the price of the item it showed before; for example, a row reused
            // from a code 2 item and now given code 7 still shows the old month price.
            if("1".equals(lists.get(position).get("buy_type").toString())){
                holder.price.setText("日合购价："+lists.get(position).get("day_pric").toString()+"金币");
            } else if ("2".equals(lists.get(position).get("buy_type").toString())) {
                holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币");
            } else if ("3".equals(lists.get(position).get("buy_type").toString())) {
                holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币");
            } else if ("4".equals(lists.get(position).get("buy_type").toString())) {
                holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币");
            } else if ("5".equals(lists.get(position).get("buy_type").toString())) {
                holder.price.setText("年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
            }
        convertView.setTag(holder);
        return convertView;
    }
    /**
     * Holds the five TextViews of one row; the constructor fills them through ButterKnife from the
     * inflated row.
     */
    class ViewHolder {
        @Bind(R.id.web_name)
        TextView name;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.web_address)
        TextView webAddress;
        @Bind(R.id.high_lv)
        TextView highLv;
        @Bind(R.id.web_explain)
        TextView web_explain;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
