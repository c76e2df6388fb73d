/*
 * Dialog offering camera, gallery and cancel buttons. The constructor inflates the layout at full
 * width, sets an open and close animation, and places the window at the given y offset. Every
 * button, cancel included, is passed to the PhotoChooseListener set through setChoiceListener,
 * which tells them apart by view, and the dialog then closes. Without a listener a tap does
 * nothing and the dialog stays open, though a touch outside still cancels it.
 */
package com.garreria.pizuoye.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.garreria.pizuoye.R;

/**
 * 拍照或从相册选择图片的弹出框
 * 
 * @ClassName: PhotoChooseDialog
 *
 */
public final class PhotoChooseDialog extends Dialog implements View.OnClickListener {
    private int selection = 0;
    private PhotoChooseListener listener;
    private Button cancelButton;
    private Button galleryButton;
    private Button cameraButton;

    public PhotoChooseDialog(Context context, int y) {
        super(context, R.style.transparentFrameWindowStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_photo_choose_layout, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(v, params);

        cancelButton = (Button) findViewById(R.id.photo_cancel);
        galleryButton = (Button) findViewById(R.id.photo_gallery);
        cameraButton = (Button) findViewById(R.id.photo_camera);

        this.cancelButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);

        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle); 
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // The offset counts from the position set by the window's gravity.
        lp.y = y; // 新位置Y坐标
        lp.width = android.view.ViewGroup.LayoutParams.FILL_PARENT; // 宽度
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        // Hands the edited attributes to the window so the position and size apply.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 设置窗口外部点击可取消

    }

    public final void setChoiceListener(PhotoChooseListener listener) {
        this.listener = listener;
        this.selection = 0;
    }

    @Override
    public final void onClick(View v) {
        if (null == this.listener) {
            return;
        } else {
            listener.choiceOnClick(v);
        }
        if (this.isShowing()) {
            this.dismiss();
        }
    }
}
