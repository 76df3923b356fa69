/*
 * Builds a menu of service categories from a list of maps; each cell shows a category name and a
 * rounded icon and opens a screen when tapped. getView reuses a tagged holder, loads the icon
 * through the shared ImageLoader and sets a click listener. The cell at position 7 gets a fixed
 * label and a bundled image, and it opens the full category screen rather than one category.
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
import com.selnolor.Activity.MoreServiceActivity;
import com.selnolor.Activity.WebTypeListActivity;
import com.selnolor.Common.Global;
import com.selnolor.R;

import java.util.List;
import java.util.Map;

public class ServiceTop8Adapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private List<Map<String,Object>> lists;
	private ImageLoader loader;
	private DisplayImageOptions options;
	class ViewHolder{

		private TextView typename;
		private ImageView pic_img;
		private LinearLayout mMoreLay;
	}
	public ServiceTop8Adapter(Context _Context,ImageLoader loader){
		this.context= _Context;
		this.loader=loader;
	}
	/**
	 * Stores the list reference as is; it must be set before the adapter is attached, because
	 * getCount reads it without a null check.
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
			// Holder views are looked up once per inflated cell and then kept as the tag for
			// reuse.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_more_service, null);
			holder = new ViewHolder();
			holder.typename = (TextView)convertView.findViewById(R.id.typename);
			holder.pic_img = (ImageView)convertView.findViewById(R.id.pic_img);
			holder.mMoreLay = (LinearLayout)convertView.findViewById(R.id.more_lay_1);
			convertView.setTag(holder);
		}
		// This line also runs for position 7, so that map still needs a non-null typename even
		// though the label is replaced just below.
		holder.typename.setText(lists.get(position).get("typename").toString());
		// the eighth cell opens the full category list
		if(position==7) {
			holder.typename.setText("更多分类");
			// Options are rebuilt on every call, and both branches use the same settings: one
			// placeholder for loading, empty and failed loads, memory and disk caching, and a
			// corner radius of 100.
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.homepage_ic_2) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.mipmap.homepage_ic_2)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.mipmap.homepage_ic_2) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
					.displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
					.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
					.build();

			String imageUri = "drawable://" + R.mipmap.more_service;
			loader.displayImage(imageUri, holder.pic_img, options);
		}else{
			options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.homepage_ic_2) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.mipmap.homepage_ic_2)// 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.mipmap.homepage_ic_2) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
					.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
					.displayer(new RoundedBitmapDisplayer(100)) // 设置成圆角图片
					.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
					.build();
			// For example, a pic value of "a.png" becomes NetwrokAddress + "Uploads/a.png".
			String imageUri = Global.NetwrokAddress + "Uploads/" +lists.get(position).get("pic").toString();
			loader.displayImage(imageUri, holder.pic_img, options);
		}
		// A new listener replaces the old one on every bind, so a recycled cell always acts for
		// its current position, which the listener captures as final.
		holder.mMoreLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(position==7){
					Intent it=new Intent(context, MoreServiceActivity.class);
					context.startActivity(it);
				}else {
					Intent it=new Intent(context, WebTypeListActivity.class);
					// The category screen receives the row's web_id as a string extra.
					it.putExtra("web_id",lists.get(position).get("web_id").toString());
					context.startActivity(it);
				}
			}
		});
		return convertView;
	}
}
