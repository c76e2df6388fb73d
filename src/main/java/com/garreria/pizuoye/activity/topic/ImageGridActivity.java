/*
 * Shows the images of one album in a grid. On the complete button, it appends the paths the
 * adapter has selected to the application-wide selection, up to nine in total, then opens the
 * submit screen and closes itself. The image list arrives as a serializable extra under
 * "imagelist". initView builds the adapter from fields set in initData, so initData must run
 * first.
 */
package com.garreria.pizuoye.activity.topic;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.d.a.b_2;
import com.garreria.pizuoye.R;
import com.garreria.pizuoye.activity.adapter.ImageGridAdapter;
import com.garreria.pizuoye.app.KeKeApplication;
import com.garreria.pizuoye.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 相册中的图片
 */
public class ImageGridActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	GridView gridView; // GridView
	Button completeButton; // 完成
	ImageGridAdapter adapter; // 图片适配器
	TopicStore imageFetcher; // 图片装载器
	List imageList; // 图片集合
	/**
	 * Handed to the adapter in initView together with the image list.
	 */
	Handler handler = new ImageGridHandler(this);

	@Override
	public final void initData() {
		setContentView(R.layout.activity_image_grid);
		setTitleText("选择图片");
		// 初始化 图片装载器
		imageFetcher = TopicStore.getInstance();
		imageFetcher.init(getApplicationContext());
		Intent intent = getIntent();
		imageList = (List) intent.getSerializableExtra("imagelist");
		gridView = (GridView) findViewById(R.id.gv_img);
		completeButton = (Button) findViewById(R.id.btn_complete);
	}

	@Override
	public final void initView() {
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ImageGridAdapter(this, imageList, handler);
		gridView.setAdapter(adapter);
		adapter.setSelectionListener(new SelectionCountListener(this));
		gridView.setOnItemClickListener(this);
		completeButton.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap changes no state here; it only redraws the grid.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> list = new ArrayList<String>();
		// Copies the adapter's selected values into a list; their order is the map's iteration
		// order.
		Collection<String> collection = adapter.selectedMap.values();
		Iterator<String> iterator = collection.iterator();
		while (iterator.hasNext()) {
			list.add(iterator.next());
		}
		// The cap of 9 also counts paths already selected. For example, with 7 already held and 4
		// new picks, only the first 2 new ones are added and the other 2 are dropped.
		for (int i = 0; i < list.size(); i++) {
			if (KeKeApplication.selectedPaths.size() < 9) {
				KeKeApplication.selectedPaths.add(list.get(i));
			}
		}
		startActivity(new Intent(this, SubmitActivity.class));
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		b_2.b("ImageGridActivity");
		b_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		b_2.a("ImageGridActivity");
		b_2.b(this);
	}
}
