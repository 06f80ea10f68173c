/*
 * Generic list adapter base that holds a list of items and one item layout. getView gets a
 * recycled or new ViewHolder through ViewHolder.get, then passes it with the row's item to the
 * subclass's convert(holder, item) to fill in. The add, clear and remove helpers change the shared
 * list in place and then call notifyDataSetChanged so the list redraws.
 */
package com.dorrera.wxy.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected LayoutInflater mInflater;
	public Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data arrives.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public T getItem(int position) {
		// Returns null for a null or empty list; otherwise it indexes the list directly, so an
		// out-of-range position on a non-empty list still throws.
		if (mDatas == null) {
		} else {
			if (mDatas.size() > 0) {
				return mDatas.get(position);
			}
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder = getViewHolder(position, convertView,
				parent);
		convert(position, viewHolder, getItem(position));
		return viewHolder.getConvertView();
	}

	private ViewHolder getViewHolder(int position, View convertView,
			ViewGroup parent) {
		return ViewHolder.get(mContext, convertView, parent, mItemLayoutId,
				position);
	}

	/**
	 * 提供给子类实现的方法
	 */
	public abstract void convert(ViewHolder holder, T item);

	/**
	 * The item argument is not used here; the item is fetched again by position before the
	 * two-argument convert is called.
	 */
	protected void convert(int position, ViewHolder holder, T item) {
		convert(holder, getItem(position));
	}

	/**
	 * 添加数据到最下面
	 */
	public void addDataInTheEnd(List<T> list) {
		mDatas.addAll(list);
		notifyDataSetChanged();
	}

	public void clearData() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	public List<T> getmDatas() {
		return mDatas;
	}

	public void removeData(int position) {
		mDatas.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * 删除数据
	 */
	public void removeData(T item) {
		mDatas.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Only the reference is swapped; notifyDataSetChanged is not called here.
	 */
	public void setmDatas(List<T> mDatas) {
		this.mDatas = mDatas;
	}

}
