package com.selnolor.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selnolor.Common.Global;

import java.util.ArrayList;
import java.util.Map;

/**
 * Banner images for the home Gallery. The count is Integer.MAX_VALUE so the banners repeat as the
 * user scrolls on; position % size picks the banner, as Fragment1's listeners do. Each map needs
 * "pic", an image under Uploads/.
 */
public class ImgAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Map<String, Object>> lists;
	private ImageLoader loader;

	public ImgAdapter(Context _Context, ArrayList<Map<String, Object>> lists, ImageLoader loader) {
		this.context = _Context;
		this.lists = lists;
		this.loader = loader;
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Map<String, Object> getItem(int position) {
		return lists.get(position % lists.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView != null) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		String imageUri = Global.NetwrokAddress + "Uploads/" + getItem(position).get("pic").toString();
		loader.displayImage(imageUri, imageView);
		return imageView;
	}
}
