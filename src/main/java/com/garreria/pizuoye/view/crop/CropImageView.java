/*
 * Shows a bitmap in an ImageView with a CropOverlayView on top and cuts out the region the overlay
 * marks. setBitmap scales each new bitmap to fit the screen, enlarging it at most threefold, and
 * resets the overlay. onMeasure then sizes the view to the bitmap within the parent's limits and
 * gives the overlay the rectangle that the image fills. getCroppedImage maps the CropEdge
 * coordinates from view space back to bitmap pixels. The total rotation is saved with the instance
 * state and replayed on the current bitmap when it is restored.
 */
package com.garreria.pizuoye.view.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garreria.pizuoye.R;
import com.garreria.pizuoye.base.BaseActivity;

public class CropImageView extends FrameLayout
{
  /**
   * Shared empty rectangle given to the overlay while no bitmap is set.
   */
  private static final Rect EMPTY_RECT = new Rect();
  private ImageView imageView;
  private Bitmap bitmap;
  private CropOverlayView overlayView;
  /**
   * Running total of rotations; the modulo keeps it between -359 and 359.
   */
  private int degreesRotated = 0;
  /**
   * Size from the last onMeasure that had a bitmap, copied into the layout params in onLayout; 0
   * until then.
   */
  private int layoutWidth;
  private int layoutHeight;
  private int guidelines = 1;
  private boolean fixAspectRatio = false;
  private int aspectRatioX = 1;
  private int aspectRatioY = 1;
  /**
   * Resource id read from XML and decoded in initView; 0 means no image.
   */
  private int imageResource = 0;

  public CropImageView(Context context)
  {
    super(context);
    initView(context);
  }

  public CropImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // The attributes must be read before initView, which passes them to the overlay and loads
    // imageResource.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropImageView, 0, 0);
    try
    {
      // 1, false, 1, 1 and 0 are the defaults.
      this.guidelines = typedArray.getInteger(R.styleable.CropImageView_guidelines, 1);
      this.fixAspectRatio = typedArray.getBoolean(R.styleable.CropImageView_fixAspectRatio, false);
      this.aspectRatioX = typedArray.getInteger(R.styleable.CropImageView_aspectRatioX, 1);
      this.aspectRatioY = typedArray.getInteger(R.styleable.CropImageView_aspectRatioY, 1);
      this.imageResource = typedArray.getResourceId(R.styleable.CropImageView_imageResource, 0);
    } finally {
      typedArray.recycle();
    }
    initView(context);
  }

  /**
   * Example: desired 800 under AT_MOST 600 gives 600, under EXACTLY 600 gives 600, and unspecified
   * gives 800.
   */
  private static int chooseSize(int mode, int size, int desired)
  {
    int result;
    // Any mode other than EXACTLY and AT_MOST takes the desired size.
    if (mode == View.MeasureSpec.EXACTLY)
    {
      result = size;
    }
    else if (mode == View.MeasureSpec.AT_MOST)
    {
      result = Math.min(desired, size);
    }
    else
    {
      result = desired;
    }
    return result;
  }

  private void initView(Context context)
  {
    View view = LayoutInflater.from(context).inflate(R.layout.crop_image_view, this, true);
    this.imageView = ((ImageView)view.findViewById(R.id.ImageView_image));
    // Runs before overlayView is looked up, so setBitmap skips the overlay reset here.
    if (this.imageResource != 0) {
      setBitmap(BitmapFactory.decodeResource(getResources(), this.imageResource));
    }
    this.overlayView = ((CropOverlayView)view.findViewById(R.id.CropOverlayView));
    this.overlayView.setAttributes(this.guidelines, this.fixAspectRatio, this.aspectRatioX, this.aspectRatioY);
  }

  public final Bitmap getCroppedImage()
  {
    // rect is where the bitmap sits in the view, and the scale factors turn view pixels into
    // bitmap pixels. Example: a bitmap 2000 pixels wide shown 500 pixels wide gives scaleX 4, so
    // an edge 50 pixels into the image becomes column 200.
    Rect rect = CropHelper.getImageRect(this.bitmap, this.imageView);
    float bitmapWidth = this.bitmap.getWidth();
    float scaleX = bitmapWidth / rect.width();

    float bitmapHeight = this.bitmap.getHeight();
    float scaleY = bitmapHeight / rect.height();

    // The crop edges come from the CropEdge constants, not from this view's fields, and are made
    // relative to the image's top-left corner.
    float left = CropEdge.LEFT.getCoordinate();
    left -= rect.left;

    float top = CropEdge.TOP.getCoordinate();
    top -= rect.top;

    float width = CropEdge.getWidth();
    float height = CropEdge.getHeight();

    // Bitmap.createBitmap throws if the region reaches past the bitmap, so the crop edges must
    // stay inside the image rect.
    return Bitmap.createBitmap(this.bitmap, (int)(left * scaleX), (int)(top * scaleY), (int)(width * scaleX), (int)(height * scaleY));
  }

  public final void rotateImage(int degrees)
  {
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    // Rotates the already screen-fitted bitmap, and setBitmap then fits it again, so each rotation
    // resamples the image.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    setBitmap(bitmap);
    degreesRotated += degrees;
    degreesRotated %= 360;
  }

  public final void setBitmap(Bitmap bitmap)
  {
    this.bitmap = bitmap;
    Matrix matrix = new Matrix();
    float screenWidth = BaseActivity.getScreenWidth();
    float screenHeight = BaseActivity.getScreenHeight();
    float width = bitmap.getWidth();
    float height = bitmap.getHeight();
    // Fit the bitmap to the screen, enlarging it at most threefold
    float scale = Math.min(Math.min(screenWidth / width, 3.0F), Math.min(screenHeight / height, 3.0F));
    matrix.postScale(scale, scale);
    this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
    this.imageView.setImageBitmap(this.bitmap);
    // overlayView is still null while initView decodes imageResource.
    if (this.overlayView != null) {
      this.overlayView.reset();
    }
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    // Copies the size measured from the bitmap into the layout params; this is skipped until a
    // bitmap has been measured.
    if ((layoutWidth > 0) && (layoutHeight > 0)) {
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      layoutParams.width = layoutWidth;
      layoutParams.height = layoutHeight;
      setLayoutParams(layoutParams);
    }
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
    if (this.bitmap != null) {
      // super.onMeasure still measures the ImageView and the overlay before this view sets its own
      // size.
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // A height spec of 0 is replaced by the bitmap height, so the height alone never forces a
      // scale of zero.
      if (heightSize == 0) {
        heightSize = this.bitmap.getHeight();
      }
      // Infinity marks an axis on which the bitmap already fits, and the smaller scale wins.
      // Example: a 1000x500 bitmap in 800x600 gives widthScale 0.8 and an infinite heightScale, so
      // the size is 800x400.
      double widthScale = Double.POSITIVE_INFINITY;
      double heightScale = Double.POSITIVE_INFINITY;
      if (widthSize < this.bitmap.getWidth()) widthScale = (double) widthSize / this.bitmap.getWidth();
      if (heightSize < this.bitmap.getHeight()) heightScale = (double) heightSize / this.bitmap.getHeight();
      int width;
      int height;
      if ((widthScale == Double.POSITIVE_INFINITY) && (heightScale == Double.POSITIVE_INFINITY)) {
        width = this.bitmap.getWidth();
        height = this.bitmap.getHeight();
      } else if (widthScale <= heightScale) {
        height = (int)(widthScale * this.bitmap.getHeight());
        width = widthSize;
      } else {
        width = (int)(this.bitmap.getWidth() * heightScale);
        height = heightSize;
      }
      // The parent's mode decides whether the computed size is used as it is, capped or replaced.
      int measuredWidth = chooseSize(widthMode, widthSize, width);
      int measuredHeight = chooseSize(heightMode, heightSize, height);
      this.layoutWidth = measuredWidth;
      this.layoutHeight = measuredHeight;
      // The fitted rect tells the overlay where the image lies inside the final measured size.
      Rect rect = CropHelper.getFittedRect(this.bitmap.getWidth(), this.bitmap.getHeight(), this.layoutWidth, this.layoutHeight);
      this.overlayView.setBitmapRect(rect);
      setMeasuredDimension(this.layoutWidth, this.layoutHeight);
    } else {
      this.overlayView.setBitmapRect(EMPTY_RECT);
      setMeasuredDimension(widthSize, heightSize);
    }
  }

  public void onRestoreInstanceState(Parcelable state) {
    if ((state instanceof Bundle)) {
      Bundle bundle = (Bundle)state;
      // The saved rotation is replayed only when a bitmap is already set. rotateImage adds to
      // degreesRotated, so the saved value is written back afterwards instead of being counted
      // twice.
      if (bitmap != null) {
        degreesRotated = bundle.getInt("DEGREES_ROTATED");
        int savedDegrees = degreesRotated;
        rotateImage(degreesRotated);
        degreesRotated = savedDegrees;
      }
      // Unwraps the framework state from the bundle that onSaveInstanceState wrote.
      super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
    } else {
      super.onRestoreInstanceState(state);
    }
  }

  public Parcelable onSaveInstanceState() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("instanceState", super.onSaveInstanceState());
    bundle.putInt("DEGREES_ROTATED", degreesRotated);
    return bundle;
  }

  protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    if (bitmap != null) {
      // Recomputes the overlay's image rect from this whole view each time its size changes.
      Rect rect = CropHelper.getImageRect(bitmap, this);
      overlayView.setBitmapRect(rect);
    } else {
      overlayView.setBitmapRect(EMPTY_RECT);
    }
  }
}
