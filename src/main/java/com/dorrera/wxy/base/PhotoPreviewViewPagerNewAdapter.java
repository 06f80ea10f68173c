/*
 * Shows a list of image URIs as swipeable, zoomable pages. The constructor builds one shared set
 * of display options. instantiateItem inflates a page for a position, hands its PhotoView to the
 * shared ImageLoader and adds the page to the pager, and destroyItem removes that page again. The
 * page view itself is the object the pager tracks, so isViewFromObject compares views directly.
 * setUrls swaps the list, and because getItemPosition always reports POSITION_NONE, every live
 * page is rebuilt on refresh.
 */
package com.dorrera.wxy.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dorrera.wxy.R;
import com.dorrera.wxy.util.LogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 照片预览ViewPager适配器
 * 
 */
public class PhotoPreviewViewPagerNewAdapter extends PagerAdapter
{

	static final String TAG = PhotoPreviewViewPagerNewAdapter.class.getSimpleName();
	
	private LayoutInflater mLayoutInflater;
	private Context context;
	
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;
	List<String> urls;

	public PhotoPreviewViewPagerNewAdapter(Context context, List<String> urls)
	{
		this.urls = urls;
		this.mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
		// Every page uses these options: an empty URI or a failed load shows the no_pic drawable,
		// downloads are cached on disk, and the view is cleared before each load. Images are
		// scaled exactly to the view, decoded as RGB_565 with EXIF orientation applied, and faded
		// in over 300 ms.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.no_pic)
		.showImageOnFail(R.drawable.no_pic)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		// A null list gives zero pages instead of throwing.
		return (urls != null) ? urls.size() : 0;
	}

	@Override
	public int getItemPosition(Object object)
	{
		// Reporting every item as gone makes the pager destroy and re-create all pages after
		// notifyDataSetChanged, which is what lets setUrls show a new list.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position)
	{

		View view = mLayoutInflater.inflate(R.layout.photopreview_tab, container, false);
		final PhotoView photoView = (PhotoView) view.findViewById(R.id.photoView);
		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		
		final String imageUri = urls.get(position);
		
		// the tag holds the last successfully loaded uri, so the same image is not loaded twice
		if(!imageUri.equals(photoView.getTag())) {
		
			imageLoader.displayImage(imageUri, photoView, options,
					new SimpleImageLoadingListener() {
	
				@Override
				public void onLoadingStarted(String imageUri, View view)
				{
					progressBar.setVisibility(View.VISIBLE);
	
					LogUtil.debug(TAG, "imageUri = " + urls.get(position));
				}
	
				@Override
				public void onLoadingFailed(String imageUri, View view,
						FailReason failReason)
				{
					progressBar.setVisibility(View.GONE);
					String message = null;
					switch (failReason.getType())
					{
					case IO_ERROR:
						message = "Input/Output error";
						break;
					case DECODING_ERROR:
						// A decoding failure gets a different message for local URIs, recognised
						// by the "file" prefix, than for others. The message is only logged, and
						// the placeholder comes from showImageOnFail in the options.
						if (imageUri.startsWith("file")) {
							message = "本地图片文件不存在或被删除";
						} else
						{
							message = "文件不存在或未上传";
						}
						break;
					case NETWORK_DENIED:
						message = "Downloads are denied";
						break;
					case OUT_OF_MEMORY:
						message = "Out Of Memory error";
						break;
					case UNKNOWN:
						message = "Unknown error";
						break;
					}
					LogUtil.debug(TAG, message);
				}
	
				@Override
				public void onLoadingComplete(String imageUri, View view,
						Bitmap loadedImage)
				{
					progressBar.setVisibility(View.GONE);
					photoView.setTag(imageUri);
				}
			});
		}
	

		// Index 0 puts the page first among the container's children. The returned view is the
		// same object that destroyItem later removes and that isViewFromObject matches against.
		container.addView(view, 0);
		return view;

	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}
	
	public void setUrls(List<String> urls) {
		this.urls = urls;
		notifyDataSetChanged();
	}

}
