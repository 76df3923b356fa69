/*
 * Fills a list of site-account offers from a list of string-keyed maps, one row per map. The
 * caller passes the data in through bindData, and the list widget then calls getCount and getView.
 * getView reuses the holder stored in a row's tag, writes the name, address, notes and level, and
 * then picks the price text from type_id. The holder field is overwritten on every getView call.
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

public class OrderListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds only the holder of the row being built; getView reads it right after setting it, so it
	 * carries nothing from one call to the next.
	 */
	private ViewHolder holder;
	private List<Map<String,Object>> lists;
	private ImageLoader loader;
	private DisplayImageOptions options;
	class ViewHolder{

		@Bind(R.id.web_name)TextView name;
		@Bind(R.id.textView)TextView textView;
		@Bind(R.id.price)TextView price;
		@Bind(R.id.web_address)TextView webAddress;
		@Bind(R.id.web_explain)TextView web_explain;
		@Bind(R.id.high_lv)TextView high_lv;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	public OrderListAdapter(Context _Context,ImageLoader loader){
		this.context= _Context;
		this.loader=loader;
	}
	/**
	 * Keeps the caller's list itself rather than a copy, and does not refresh the widget. It must
	 * run before the list is shown, because getCount and getView read lists without a null check.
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
		// Row ids are just positions, so they shift when the list changes.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder as the tag, which the else branch below sets.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
			// Each map needs non-null values under web_name, web_address, web_explain, high_lv and
			// type_id, because toString is called on them directly; a missing key throws
			// NullPointerException.
			holder.name.setText(lists.get(position).get("web_name").toString());
			holder.webAddress.setText("网址："+ Utils.cutStr(lists.get(position).get("web_address").toString()));
			holder.web_explain.setText("说明："+lists.get(position).get("web_explain").toString());
			holder.high_lv.setText("帐号级别："+lists.get(position).get("high_lv").toString());
			//1、每日购买，2、月合购买，3、季度，4、半年，5，年 6，日月，7，月季 8，季半 9，半年年 10，季半年，11，月季半年，12，月季半 14代下载费用
			if("1".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("日合购价："+lists.get(position).get("day_pric").toString()+"金币");
			}else if("2".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币");
			}else if("3".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币");
			}else if("4".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币");
			}else if("5".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
			}
			// The combined types below join several prices with a literal backslash. For example,
			// type_id "7" with month_price 30 and quarter_price 80 yields "月合购价：30金币\季度：80金币". A
			// type_id that matches none of the checks leaves the price text as it was, which on a
			// recycled row is the previous row's price.
			if("6".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("日合购价："+lists.get(position).get("day_pric").toString()+"金币\\"+
						"月合购价："+lists.get(position).get("month_price").toString()+"金币");
			}
			if("7".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币\\"+
						"季度："+lists.get(position).get("quarter_price").toString()+"金币");
			}
			if("8".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币\\"+
						"半年："+lists.get(position).get("half_year_price").toString()+"金币");
			}
			if("9".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("半年："+lists.get(position).get("half_year_price").toString()+"金币\\"+
						"年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
			}
			if("10".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("季度："+lists.get(position).get("quarter_price").toString()+"金币\\"+
						"半年："+lists.get(position).get("half_year_price").toString()+"金币\\"+
						"年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
			}
			if("11".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币\\"+
						"季度："+lists.get(position).get("quarter_price").toString()+"金币\\"+
						"半年："+lists.get(position).get("half_year_price").toString()+"金币\\"+
						"年合购价：￥"+lists.get(position).get("year_price").toString()+"金币");
			}
			if("12".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("月合购价："+lists.get(position).get("month_price").toString()+"金币\\"+
						"季度："+lists.get(position).get("quarter_price").toString()+"金币\\"+
						"半年："+lists.get(position).get("half_year_price").toString()+"金币");
			}
			// Type 14 reads sub_price instead of the period prices.
			if("14".equals(lists.get(position).get("type_id").toString())){
				holder.price.setText("代下载服务：￥"+lists.get(position).get("sub_price").toString()+"金币");
			}
		return convertView;
	}

}
