// Stand-in for afinal's FinalBitmap: loads an image URL into an ImageView in the background.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** Latest URL asked for each view (touched on the main thread only), so recycled rows keep their own image. */
	private final Map<View, String> pending = new WeakHashMap<View, String>();
	private int loadingImage;
	private int failImage;

	/**
	 * The context is ignored and this stub keeps no memory or disk cache, unlike afinal's
	 * FinalBitmap, which caches bitmaps; each display call downloads the URL again.
	 */
	public static FinalBitmap create(Context context) {
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		failImage = resId;
		return this;
	}

	public void display(final View view, final String url) {
		final ImageView imageView = (ImageView) view;
		if (loadingImage != 0) imageView.setImageResource(loadingImage);
		pending.put(view, url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try (InputStream in = conn.getInputStream()) {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (pending.get(view) != url) return;
						pending.remove(view);
						if (result != null) imageView.setImageBitmap(result);
						else if (failImage != 0) imageView.setImageResource(failImage);
					}
				});
			}
		}).start();
	}
}
