/*
 * Feeds a ListView of expired entries from a list of string-keyed maps, one row per map. Each row
 * shows the name, shortened address, type, level, end date and a price text picked by type_id.
 * bindData must be called first, because getCount reads the list directly. getView reuses rows
 * through a ViewHolder kept in the view tag and rewrites each text field from the map at that
 * position. The price comes from an if/else-if chain for the single-period codes 1 to 5, then from
 * separate checks for the combined codes 6 to 12, which join several prices.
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

public class ExpiredListAdapter extends BaseAdapter{
    private Context context;
    private ViewHolder holder;
    private LayoutInflater inflater;
    private List<Map<String, Object>> lists;
    private ImageLoader loader;
    private DisplayImageOptions options;
    public ExpiredListAdapter(Context Context, ImageLoader loader) {
        this.context = Context;
        this.loader = loader;
    }

    /**
     * Keeps a reference to the given list, with no copy, so changes to it are read on the next
     * getView.
     */
    public void bindData(List<Map<String, Object>> list){
        lists = list;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if bindData has not been called.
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
        // Only a fresh row is inflated and bound. Its holder is stored as the tag at the end of
        // getView, so later reuse of that row finds the holder there.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }else{
            convertView= LayoutInflater.from(context).inflate(R.layout.item_expired_list,null);

            holder = new ViewHolder(convertView);
        }
            // Every key read below, including end_date, must be present with a non-null value,
            // since toString is called on it directly.
            holder.name.setText(lists.get(position).get("web_name").toString());
            holder.webAddress.setText("网址："+Utils.cutStr(lists.get(position).get("web_address").toString()));
            holder.web_explain.setText("类型："+lists.get(position).get("web_explain").toString());
            holder.high_lv.setText("帐号级别："+lists.get(position).get("high_lv").toString());
            holder.web_expried.setText("过期时间："+lists.get(position).get("end_date").toString());
        //设置服务方式
        if("1".equals(lists.get(position).get("type_id").toString())){
            // Codes 1 to 5 each show a single price: 1 day_pric, 2 month_price, 3 quarter_price, 4
            // half_year_price, 5 year_price.
            holder.price.setText("日合购价："+lists.get(position).get("day_pric").toString()+"金币");
        } else if ("2".equals(lists.get(position).get("type_id").toString())) {
            holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币");
        } else if ("3".equals(lists.get(position).get("type_id").toString())) {
            holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币");
        } else if ("4".equals(lists.get(position).get("type_id").toString())) {
            holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币");
        } else if ("5".equals(lists.get(position).get("type_id").toString())) {
            holder.price.setText("年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
        }
            // The codes 6 to 12 are tested by separate ifs after the chain. Since each code
            // matches only one test, exactly one branch writes price for any code from 1 to 12,
            // while any other code leaves the previous row's price in place. Segments are joined
            // by a single backslash, because the literal "\\" is one character. For example, code
            // 7 with month_price 30 and quarter_price 80 gives the month label, 30, the coin unit,
            // a backslash, the quarter label, 80 and the coin unit.
            if ("6".equals(lists.get(position).get("type_id").toString())) {
                holder.price.setText("日合购价："+
                        lists.get(position).get("day_pric").toString()+"金币"+"\\"+
                        "月合购价："+lists.get(position).get("month_price").toString()+"金币");
            }
            if("7".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币"+"\\"+
                        "季度："+lists.get(position).get("quarter_price").toString()+"金币"
                );
            }
            if("8".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币"+"\\"+
                        "半年："+lists.get(position).get("half_year_price").toString()+"金币"
                );
            }
            if("9".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币"+"\\"+
                        "年合购价：￥"+lists.get(position).get("year_price").toString()+"金币"
                );
            }
            // Code 10 joins three prices, from quarter up to year. Codes 11 and 12 both start at
            // month; 11 runs through to year and 12 stops at half year.
            if("10".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币"+"\\"+
                        "半年："+lists.get(position).get("half_year_price").toString()+"金币"+"\\"+
                        "年合购价：￥"+lists.get(position).get("year_price").toString()+"金币"
                );
            }
            if("11".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币"+"\\"+
                        "季度："+lists.get(position).get("quarter_price").toString()+"金币"+"\\"+
                        "半年："+lists.get(position).get("half_year_price").toString()+"金币"+"\\"+
                        "年合购价：￥"+lists.get(position).get("year_price").toString()+"金币"
                );
            }
            if("12".equals(lists.get(position).get("type_id").toString())){
                holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币"+"\\"+
                        "季度："+lists.get(position).get("quarter_price").toString()+"金币"+"\\"+
                        "半年："+lists.get(position).get("half_year_price").toString()+"金币"
                );
            }

        // The tag is set for new and reused rows alike; for a reused row it stores the same holder
        // again.
        convertView.setTag(holder);
        return convertView;
    }
    /**
     * Holds the seven TextViews of one row; the constructor fills them through ButterKnife from
     * the inflated row.
     */
    class ViewHolder {
        @Bind(R.id.web_name)
        TextView name;
        @Bind(R.id.textView)
        TextView textView;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.web_address)
        TextView webAddress;
        @Bind(R.id.web_explain)
        TextView web_explain;
        @Bind(R.id.high_lv)
        TextView high_lv;
        @Bind(R.id.web_expried)
        TextView web_expried;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
