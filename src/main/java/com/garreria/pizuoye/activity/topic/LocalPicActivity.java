/*
 * Builds the list of photo albums from the device media store and shows it as a grid. Tapping an
 * album hands its images to the image grid screen and closes this one. While the shared store is
 * not marked ready, it first maps thumbnail paths by image id. It then reads every image row and
 * groups the rows into one result per bucket id in the store, and marks the store ready, so later
 * visits reuse the cached buckets.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.ImageBucketAdapter;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.model.Config;
import com.garreria.pizuoye.model.ListResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本地相册列表
 */
public class LocalPicActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	GridView gridView; // 图库
	List buckets; // 相册
	ImageBucketAdapter bucketAdapter; // 相册适配器
	TopicStore imageFetcher; // 图片装载器

	/** 默认图 */
	public static Bitmap defaultBitmap = null;

	@Override
	public final void initData() {
		setContentView(R.layout.activity_image_bucket);
		setTitleText("相册");
		imageFetcher = TopicStore.getInstance();
		imageFetcher.init(this);
		// Skipped once the store is marked ready; the buckets from the first scan are then reused
		// unchanged.
		if (!imageFetcher.ready) {
			long start = System.currentTimeMillis();

			String[] proj_thumb = { Thumbnails._ID, Thumbnails.IMAGE_ID, Thumbnails.DATA };
			// First pass: map each image id, as a string, to its thumbnail file path, so that the
			// image pass can attach thumbnails by id.
			Cursor cur_thumb = imageFetcher.resolver.query(Thumbnails.EXTERNAL_CONTENT_URI,proj_thumb, null, null, null);
			// An empty thumbnail table leaves the map empty, and every image then gets a null
			// thumbnail value.
			if (cur_thumb.moveToFirst()) {
				int indexImageId = cur_thumb.getColumnIndex(Thumbnails.IMAGE_ID);
				int indexThumbPath = cur_thumb.getColumnIndex(Thumbnails.DATA);
				do {
					int imageId = cur_thumb.getInt(indexImageId);
					String thumbPath = cur_thumb.getString(indexThumbPath);
					imageFetcher.thumbPaths.put(String.valueOf(imageId), thumbPath);
				} while (cur_thumb.moveToNext());
			}
			cur_thumb.close();

			// Picasa id, title, size and display name are read only for the log line.
			String[] proj = { Media._ID, Media.BUCKET_ID, Media.PICASA_ID,
					Media.DATA, Media.DISPLAY_NAME, Media.TITLE, Media.SIZE,
					Media.BUCKET_DISPLAY_NAME };

			Cursor cur = imageFetcher.resolver.query(Media.EXTERNAL_CONTENT_URI, proj, null,
					null, null);

			if (cur.moveToFirst()) {
				ListResult buck;

				// getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
				// absent, whereas the getColumnIndex calls used for thumbnails return -1.
				int indexId = cur.getColumnIndexOrThrow(Media._ID);
				int indexPath = cur.getColumnIndexOrThrow(Media.DATA);
				int indexName = cur.getColumnIndexOrThrow(Media.DISPLAY_NAME);
				int indexTitle = cur.getColumnIndexOrThrow(Media.TITLE);
				int indexSize = cur.getColumnIndexOrThrow(Media.SIZE);
				int indexBucket = cur.getColumnIndexOrThrow(Media.BUCKET_DISPLAY_NAME);
				int indexBucketId = cur.getColumnIndexOrThrow(Media.BUCKET_ID);
				int indexPicasaId = cur.getColumnIndexOrThrow(Media.PICASA_ID);

				String id;
				String bucketId;
				do {
					id = cur.getString(indexId);
					String path = cur.getString(indexPath);
					String name = cur.getString(indexName);
					String title = cur.getString(indexTitle);
					String size = cur.getString(indexSize);
					String bucketName = cur.getString(indexBucket);
					bucketId = cur.getString(indexBucketId);
					String picasaId = cur.getString(indexPicasaId);

					Log.i(imageFetcher.tag, id + ", bucketId: " + bucketId
							+ ", picasaId: " + picasaId + " name:" + name
							+ " path:" + path + " title: " + title + " size: "
							+ size + " bucket: " + bucketName + "---");

					// Images are grouped by bucket id, not by display name, so two folders with
					// the same name stay separate. The first image of a bucket creates its entry
					// and sets its name.
					buck = (ListResult) imageFetcher.bucketMap.get(bucketId);
					if (buck == null) {
						buck = new ListResult();
						imageFetcher.bucketMap.put(bucketId, buck);
						buck.items = new ArrayList();
						buck.message = bucketName;
					}
					// total counts the images in the bucket; each row adds one here and one item,
					// so it matches items.size().
					buck.total = buck.total + 1;
					// Config is reused as an image record: key holds the media id, label the file
					// path, and value the thumbnail path, or null when no thumbnail row matched.
					Config item = new Config();
					item.key = id;
					item.label = path;
					item.value = (String) imageFetcher.thumbPaths.get(id);
					buck.items.add(item);
				} while (cur.moveToNext());

			}
			cur.close();
			// Logging pass only: it dumps each bucket and its images and changes no data.
			Iterator itr = imageFetcher.bucketMap.entrySet().iterator();
			while (itr.hasNext()) {
				Map.Entry entry = (Map.Entry) itr.next();
				String bucketId = (String) entry.getKey();
				ListResult list = (ListResult) entry.getValue();
				Log.d(imageFetcher.tag, bucketId + ", " + list.message + ", "
						+ list.total + " ---------- ");
				for (int i = 0; i < list.items.size(); ++i) {
					Config config = (Config) list.items.get(i);
					Log.d(imageFetcher.tag, "----- " + config.key + ", "
							+ config.label + ", " + config.value);
				}
			}
			imageFetcher.ready = true;
			long end = System.currentTimeMillis();
			Log.d(imageFetcher.tag, "use time: " + (end - start) + " ms");
		}
		// Buckets come out in the map's iteration order, which sets the grid order.
		List list = new ArrayList();
		Iterator itr = imageFetcher.bucketMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
			list.add(entry.getValue());
		}
		buckets = list;
		defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);
	}

	@Override
	public final void initView() {
		gridView = (GridView) findViewById(R.id.gridview);
		bucketAdapter = new ImageBucketAdapter(this, buckets);
		gridView.setAdapter(bucketAdapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(LocalPicActivity.this,
				ImageGridActivity.class);
		// The bucket's item list is cast to Serializable and sent whole as the imagelist extra
		// that the image grid screen reads.
		intent.putExtra("imagelist", (Serializable) ((ListResult) buckets.get(position)).items);
		startActivity(intent);
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b("LocalPicActivity");
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a("LocalPicActivity");
		b_2.b(this);
	}

}
