/*
 * Caches a list row's inflated layout and its child lookups. When no view is recycled, get
 * inflates a new row and stores the holder in the view's tag; otherwise it reads the holder back
 * from that tag. getView finds each child id once and then serves it from the SparseArray.
 */
package com.dorrera.wxy.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {

	private final SparseArray<View> mViews;

	private View mConvertView;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {

		this.mViews = new SparseArray<View>();

		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);

		mConvertView.setTag(this);

	}
	
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		
		return (ViewHolder) convertView.getTag();
	}
	
	public View getConvertView() {
		return mConvertView;
	}

	public <T extends View> T getView(int viewId) {

		View view = mViews.get(viewId);

		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}

		return (T) view;

	}

}
