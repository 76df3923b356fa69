/*
 * Shows unfinished purchase orders from a list of maps, one row per order, with the site name,
 * address, type, VIP level and the price for the chosen purchase period. bindData supplies the
 * list, and getView reuses the tagged holder and picks the price key from buy_type.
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

import java.util.List;
import java.util.Map;

public class UnCompleteAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<Map<String,Object>> lists;
	private ImageLoader loader;
	private DisplayImageOptions options;
	class ViewHolder{

		@Bind(R.id.web_name)TextView name;
		@Bind(R.id.price)TextView price;
		@Bind(R.id.web_address)TextView webAddress;
		@Bind(R.id.high_lv)TextView highLv;
		@Bind(R.id.web_explain)TextView web_explain;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	public UnCompleteAdapter(Context _Context,ImageLoader loader){
		this.context= _Context;
		this.loader=loader;
	}
	/**
	 * Keeps the given list reference without refreshing the widget; it must be set before getCount
	 * runs.
	 */
	public void bindData(List<Map<String,Object>> lists){
		this.lists=lists;
	}
	@Override
	public int getCount() {
		return lists.size();
	}
	@Override
	public Map<String,Object> getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows bring back the holder stored in their tag when the row was first inflated.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_uncomplete_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Each map needs non-null web_name, web_address, web_explain, high_lv and buy_type values,
		// plus the price key that its buy_type selects, because toString is called on each.
		holder.name.setText(lists.get(position).get("web_name").toString());
		holder.webAddress.setText("网址："+ lists.get(position).get("web_address").toString());
		holder.web_explain.setText("类型："+lists.get(position).get("web_explain").toString());
			holder.highLv.setText("VIP级别："+lists.get(position).get("high_lv").toString());
			//1、每日购买，2、月合购买，3、季度，4、半年，5，年
			if("1".equals(lists.get(position).get("buy_type").toString())){
				holder.price.setText("日合购价："+lists.get(position).get("day_pric").toString()+"金币");
			}else if("2".equals(lists.get(position).get("buy_type").toString())){
				holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币");
			}else if("3".equals(lists.get(position).get("buy_type").toString())){
				holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币");
			}else if("4".equals(lists.get(position).get("buy_type").toString())){
				holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币");
			}else if("5".equals(lists.get(position).get("buy_type").toString())){
				holder.price.setText("年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
			}

		return convertView;
	}
}
