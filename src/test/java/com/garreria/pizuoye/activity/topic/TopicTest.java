/*
 * Follows the path from taking or picking photos to sending a question: camera and crop, the album
 * grid with its limit of nine, the photo viewer, choosing a subject, and the final submit. Picked
 * photos live in the application's static selectedPaths, selectedBitmaps and photoCount. Because
 * of that, setUp empties them and the upload folder and sets user 7 before each test. picture
 * writes real JPEGs the screens can decode, toast waits for a given toast text, and pick clicks a
 * grid cell by position.
 */
package com.garreria.pizuoye.activity.topic;

import static android.os.Looper.getMainLooper;
import static com.garreria.pizuoye.TestSupport.next;
import static com.garreria.pizuoye.TestSupport.start;
import static com.garreria.pizuoye.app.KeKeApplication.selectedPaths;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.TestSupport;
import com.garreria.pizuoye.app.*;
import com.garreria.pizuoye.base.BaseActivity;
import com.garreria.pizuoye.util.*;
import com.garreria.pizuoye.view.crop.CameraView;

import java.io.*;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TopicTest {
	/**
	 * setUp empties this folder, and the viewer test checks what is left in it after a delete.
	 */
	private static final String UPLOAD = "/sdcard/garreria/picture/upload/";

	@Before
	public void setUp() {
		TestSupport.startServer();
		// The user id is set through the static setter, so no sign-in through the server is
		// needed.
		UserPrefs.setUserId("7");
		selectedPaths.clear();
		KeKeApplication.selectedBitmaps.clear();
		KeKeApplication.photoCount = 0;
		ImageUtils.deleteDirectoryContents(UPLOAD);
	}

	@After
	public void tearDown() {
		TestSupport.stopServer();
	}

	/** Writes a 200x100 JPEG to path, or under a test folder by that name. */
	private static String picture(String path) throws IOException {
		// An absolute path is used as it is, and a bare name goes under the test folder through
		// CacheUtil.getFile.
		File file = path.startsWith("/") ? new File(path) : CacheUtil.getFile("/sdcard/garreria/test/", path);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 200x100 gives a 2:1 picture, which the crop test's height check relies on.
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	private static void toast(String text) {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static void pick(Activity activity, int grid, int position) {
		((GridView) activity.findViewById(grid)).performItemClick(null, position, position);
	}

	@Test
	public void takenPictureIsCroppedAndReachesSubmit() throws IOException {
		MyCameraActivity camera = start(MyCameraActivity.class, null);
		CameraView view = camera.findViewById(R.id.cameraView);
		// The fake surface holder's callbacks are invoked here with the view's holder, so the
		// camera view's surfaceCreated work runs before the shutter is pressed.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
		camera.findViewById(R.id.imb_confirm).performClick();
		Intent intent = next(camera, MyCropActivity.class);
		// Robolectric's camera hands over no bytes: the sensor's picture is put in the file.
		String name = new File(picture(intent.getStringExtra("path"))).getName();
		MyCropActivity crop = start(MyCropActivity.class, intent);
		// Idling runs what the crop screen queued on start before complete is pressed.
		shadowOf(getMainLooper()).idle();
		crop.findViewById(R.id.imb_complete).performClick();
		assertEquals(asList("/sdcard/garreria/picture/crop/" + name), selectedPaths);
		// The first frame is the picture, fitted to the screen, less a tenth on each side.
		Bitmap cropped = BitmapFactory.decodeFile(selectedPaths.get(0));
		// For example, on a 480-pixel-wide screen the crop must be 0.8*480 = 384 wide and, since
		// the picture is 2:1, 192 high, each within 2 pixels.
		assertEquals(0.8 * BaseActivity.getScreenWidth(), cropped.getWidth(), 2);
		assertEquals(cropped.getWidth() / 2, cropped.getHeight(), 2);
		next(crop, SubmitActivity.class);
	}

	@Test
	public void albumPicksPhotosUpToNine() {
		// The media provider registered here answers every image query with three rows,
		// /sdcard/p1.jpg to p3.jpg in album 相机.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() { return true; }
			public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
				MatrixCursor cursor = new MatrixCursor(columns);
				// Queries whose path contains thumb get an empty cursor, so no thumbnails are
				// listed.
				for (int i = 1; !uri.getPath().contains("thumb") && i <= 3; i++) {
					cursor.addRow(new Object[] { i, "b", null, "/sdcard/p" + i + ".jpg", "p", "p", 9, "相机" });
				}
				return cursor;
			}
			public String getType(Uri uri) { return null; }
			public Uri insert(Uri uri, ContentValues values) { return null; }
			public int delete(Uri uri, String s, String[] a) { return 0; }
			public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
		});
		LocalPicActivity album = start(LocalPicActivity.class, null);
		pick(album, R.id.gridview, 0);
		Intent intent = next(album, ImageGridActivity.class);
		// Seven paths already picked leave room for only two more before the nine limit.
		selectedPaths.addAll(asList("1", "2", "3", "4", "5", "6", "7"));
		ImageGridActivity grid = start(ImageGridActivity.class, intent);
		shadowOf(getMainLooper()).idle();
		GridView cells = grid.findViewById(R.id.gv_img);
		assertEquals(3, cells.getCount());
		// Counts: 7 + p1 + p2 = 9, so p3 is over the limit; clicking p2 again drops the count to
		// 8, and clicking p3 again brings it back to 9.
		for (int i : new int[] { 0, 1, 2, 1, 2 }) {
			cells.getChildAt(i).performClick();
		}
		// The third pick went past nine and was refused; then p2 was cleared and p3 taken.
		toast("最多选择9张图片");
		assertEquals("完成(9/9)", grid.completeButton.getText().toString());
		grid.completeButton.performClick();
		assertEquals(9, selectedPaths.size());
		assertTrue(selectedPaths.containsAll(asList("/sdcard/p1.jpg", "/sdcard/p3.jpg")));
		next(grid, SubmitActivity.class);
	}

	@Test
	public void photoViewerDeletesOne() throws IOException {
		selectedPaths.addAll(asList(picture("a.jpg"), picture("b.jpg")));
		SubmitActivity submit = start(SubmitActivity.class, null);
		// The first thumbnail opens the viewer; deleting and confirming there must remove a.jpg
		// from every shared list and from the upload folder.
		pick(submit, R.id.gv_upload_imgs, 0);
		PhotoActivity photo = start(PhotoActivity.class, next(submit, PhotoActivity.class));
		photo.findViewById(R.id.photo_bt_del).performClick();
		photo.findViewById(R.id.photo_bt_enter).performClick();
		assertEquals(asList("/sdcard/garreria/test/b.jpg"), selectedPaths);
		assertEquals(1, KeKeApplication.selectedBitmaps.size());
		assertEquals(1, KeKeApplication.photoCount);
		assertArrayEquals(new String[] { "b.jpg" }, new File(UPLOAD).list());
	}

	@Test
	public void subjectIsCheckedWithTheServer() {
		SubmitActivity submit = start(SubmitActivity.class, null);
		// Position 1 is a subject the server reports as not open, so the selection stays at -1;
		// position 0, 语文, is selected once the server agrees.
		pick(submit, R.id.gv_subject_choose, 1);
		toast("该科目暂未开放");
		assertEquals(-1, submit.selectedSubject);
		pick(submit, R.id.gv_subject_choose, 0);
		TestSupport.waitFor(() -> submit.selectedSubject == 0);
		assertEquals("语文", submit.subjectType);
	}

	@Test
	public void questionWithTwoPhotosIsSent() throws Exception {
		// A controller is kept so the same activity can later be taken through onRestart.
		ActivityController<SubmitActivity> controller = Robolectric.buildActivity(SubmitActivity.class).setup();
		SubmitActivity submit = controller.get();
		View send = submit.findViewById(R.id.tv_submit);
		// Sending is refused without a subject and then without photos, in that order.
		send.performClick();
		assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
		pick(submit, R.id.gv_subject_choose, 0);
		TestSupport.waitFor(() -> submit.selectedSubject == 0);
		send.performClick();
		assertEquals("请先拍题", ShadowToast.getTextOfLatestToast());
		// Back from the album with two photos: onRestart stages them.
		selectedPaths.addAll(asList(picture("a.jpg"), picture("b.jpg")));
		// The full cycle from pause to resume is what reaches onRestart; a plain resume would not.
		controller.pause().stop().restart().start().resume();
		((EditText) submit.findViewById(R.id.et_detail)).setText("第3题");
		send.performClick();
		TestSupport.waitFor(submit::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The server holds both questions (the fuzzy list shows them once marked) and refuses the
		// subject for the rest of the day.
		TestSupport.call("markFuzzy", "subjectId", "1");
		TestSupport.call("markFuzzy", "subjectId", "2");
		// Both photos became questions 1 and 2 for user 7, and the second row must carry 语文.
		JSONArray rows = new JSONArray(TestSupport.call("listFuzzy", "userId", "7"));
		assertEquals(2, rows.length());
		assertEquals("语文", rows.getJSONObject(1).getString("subjectType"));
		pick(start(SubmitActivity.class, null), R.id.gv_subject_choose, 0);
		toast("该科目今天已经上传过了");
	}
}
