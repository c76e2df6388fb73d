/*
 * Shows a camera preview on a SurfaceView and wraps the legacy android.hardware.Camera for setup,
 * tap-to-focus, flash and still capture. Both constructors register a SurfaceCallback on the
 * holder. The static setupCamera and applyRotation helpers take the view as an argument and work
 * on its camera field. setupCamera chooses preview and picture sizes, JPEG output and auto focus,
 * reapplies the stored flash mode and enables an orientation listener. setupCamera, focusAt and
 * takePicture use camera without a null check, while setFlashMode and applyRotation do nothing
 * when it is null.
 */
package com.garreria.pizuoye.view.crop;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends SurfaceView {

    /**
     * Lazily built table that maps each CameraFlashMode ordinal to a switch code: 1 for OFF, 2 for
     * TORCH and 0 for any other constant.
     */
    private static int[] flashModeIndices;
    protected Camera camera;
    /**
     * Flash mode that setupCamera reapplies; it starts as OFF and changes only when setFlashMode
     * runs with a camera present.
     */
    CameraFlashMode flashMode = CameraFlashMode.OFF;
    private SurfaceHolder surfaceHolder = null;
    Context context = null;
    /**
     * Rotation in degrees that applyRotation offsets by 90 before passing it to the camera.
     */
    int rotation = 0;
    
    @SuppressWarnings("deprecation")
	public CameraView(Context context) {
        super(context);
        this.context = context;
        this.surfaceHolder = getHolder();
        // The push-buffer surface type is deprecated and ignored on newer platforms, but older
        // camera previews need it.
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(new SurfaceCallback(this));
    }

    @SuppressWarnings("deprecation")
	public CameraView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.surfaceHolder = getHolder();
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        this.surfaceHolder.addCallback(new SurfaceCallback(this));
    }

    static void applyRotation(CameraView view)
    {
      if (view.camera != null) {
        Camera.Parameters parameters = view.camera.getParameters();
        // Example: rotation 270 gives 360, which is sent as 0, and rotation 0 gives 90.
        parameters.setRotation(view.rotation + 90 == 360 ? 0 : view.rotation + 90);
        view.camera.setParameters(parameters);
      }
    }

    static void setupCamera(CameraView view)
    {
      Camera.Parameters parameters = view.camera.getParameters();
      List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
      if (previewSizes.size() > 0) {
        // The first supported preview size is used as it is, with no check against the view's
        // aspect ratio.
        Camera.Size previewSize = previewSizes.get(0);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
      }
      List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
      if (pictureSizes.size() > 0) {
        // First picture size below one million pixels, else the first one offered
        Camera.Size pictureSize = pictureSizes.get(0);
        for (Camera.Size candidate : pictureSizes) {
          // Example: 1280x720 is 921600 pixels and qualifies, while 1600x1200 is 1920000 and does
          // not; the camera's list order decides which qualifying size is used.
          if (candidate.width * candidate.height < 1000000) {
            pictureSize = candidate;
            break;
          }
        }
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
      }
      parameters.setPictureFormat(ImageFormat.JPEG);
      parameters.setJpegQuality(100);
      parameters.setJpegThumbnailQuality(100);
      parameters.setFocusMode("auto");
      view.camera.setParameters(parameters);
      // Runs after setParameters, because setFlashMode reads the parameters again, and this order
      // keeps the sizes and focus mode set above.
      view.setFlashMode(view.flashMode);
      // Each call creates and enables a new orientation listener.
      new CameraOrientationListener(view, view.getContext()).enable();
    }

    /**
     * Builds the ordinal table once and caches it in flashModeIndices; each NoSuchFieldError catch
     * leaves that constant's slot at 0 instead of failing.
     */
    private static int[] getFlashModeIndices()
    {
	    int[] result = flashModeIndices;
	    if (result == null) {
	      result = new int[CameraFlashMode.values().length];
	      try
	      {
	    	result[CameraFlashMode.OFF.ordinal()] = 1;
	      }
	      catch (NoSuchFieldError ignored) {}
	      try
	      {
	    	result[CameraFlashMode.TORCH.ordinal()] = 2;
	      }
	      catch (NoSuchFieldError ignored) {}
	      flashModeIndices = result;
	    }
	    return result;
    }

    public final CameraFlashMode getFlashMode()
    {
      return this.flashMode;
    }

    public final void focusAt(Point focusPoint, Camera.AutoFocusCallback autoFocusCallback)
    {
      Camera.Parameters parameters = camera.getParameters();
      
      int maxFocusAreas = parameters.getMaxNumFocusAreas();
      // Cameras that do not support focus areas just run a plain autofocus.
      if (maxFocusAreas <= 0)
      {
        camera.autoFocus(autoFocusCallback);
      }
      else
      {
        List<Camera.Area> focusAreas = new ArrayList<>();
        // focusPoint is used directly in the camera's -1000..1000 area space, inside a 600x600
        // square clamped to that range. Example: point (900, -800) gives left 600, top -1000
        // (clamped from -1100), right 1000 (clamped from 1200) and bottom -500.
        int areaSize = 300;
        Rect focusRect = new Rect();
        focusRect.left = (focusPoint.x - areaSize);
        focusRect.top = (focusPoint.y - areaSize);
        focusRect.right = (focusPoint.x + areaSize);
        focusRect.bottom = (focusPoint.y + areaSize);
        if (focusRect.left < -1000) {
          focusRect.left = -1000;
        }
        if (focusRect.top < -1000) {
          focusRect.top = -1000;
        }
        if (focusRect.right > 1000) {
          focusRect.right = 1000;
        }
        if (focusRect.bottom > 1000) {
          focusRect.bottom = 1000;
        }
        focusAreas.add(new Camera.Area(focusRect, 100));
        parameters.setFocusAreas(focusAreas);
        // If the camera rejects the new parameters, the error is only printed and autofocus still
        // runs.
        try
        {
          camera.setParameters(parameters);
        } catch (Exception e) {
          e.printStackTrace();
        }
        camera.autoFocus(autoFocusCallback);
      }
    }

    public final void takePicture(Camera.PictureCallback callback)
    {
      // The shutter and raw callbacks are null, so only the JPEG data reaches callback.
      this.camera.takePicture(null, null, callback);
    }

    public final void setFlashMode(CameraFlashMode flashMode)
    {
      // With no camera, the call returns before storing the mode, so a mode requested then is not
      // remembered.
      if (this.camera == null) {
        return;
      }
      this.flashMode = flashMode;
      Camera.Parameters parameters = this.camera.getParameters();
      // Only TORCH (code 2) turns the light on; OFF and any other constant set the flash to off.
      switch (getFlashModeIndices()[flashMode.ordinal()])
      {
      case 2: 
        parameters.setFlashMode("torch");
        break;
      default:
          parameters.setFlashMode("off");
      }
      this.camera.setParameters(parameters);
    }
}
