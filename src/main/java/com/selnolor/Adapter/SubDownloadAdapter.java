/*
 * Lists sub-download orders from a list of maps, one row each, showing the site name, URL,
 * explanation, price, order time and email delivery status. bindData supplies the list, and
 * getView reuses the holder stored in the row tag and fills its fields from that row's map.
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

public class SubDownloadAdapter extends BaseAdapter {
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
		@Bind(R.id.web_expried)TextView webExpried;
		@Bind(R.id.date_time)TextView dateTime;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	public SubDownloadAdapter(Context _Context,ImageLoader loader){
		this.context= _Context;
		this.loader=loader;
	}
	/**
	 * Stores the caller's list without copying it or refreshing the widget; getCount needs it set
	 * first.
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
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sub_download_list, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Every map needs non-null web_name, web_url, web_explain, high_lv, type, sub_price and
		// date_time values, because each is converted with toString directly.
		holder.name.setText(lists.get(position).get("web_name").toString());
		holder.webAddress.setText("网址："+ lists.get(position).get("web_url").toString());
		holder.webExpried.setText("类型："+lists.get(position).get("web_explain").toString());
		// This level text is only a fallback: a type of "0" or "1" overwrites it with the email
		// status. So "0" shows "状态：未发送到邮箱", while any other value keeps "：" plus high_lv.
		holder.highLv.setText("："+lists.get(position).get("high_lv").toString());
		if("0".equals(lists.get(position).get("type").toString())){
			holder.highLv.setText("状态："+"未发送到邮箱");
		}else if("1".equals(lists.get(position).get("type").toString())){
			holder.highLv.setText("状态："+"已发送到邮箱");
		}
		// For example, a sub_price of 5 renders as "代下价格：5金币".
		holder.price.setText("代下价格："+(lists.get(position).get("sub_price").toString())+"金币");
		holder.dateTime.setText("下订单时间："+lists.get(position).get("date_time").toString());
		convertView.setTag(holder);
		return convertView;
	}
}
