/*
 * Scans QR codes from the camera preview and returns the decoded text as extra "result" with
 * RESULT_OK. The camera is opened in onResume and released in onPause, while the surface holder
 * callback tracks whether a surface exists. Preview starts in whichever of onResume or
 * surfaceCreated runs second, since both the camera and the surface are needed. Each preview frame
 * is decoded with ZXing's QRCodeReader; on the first success the camera is closed and the activity
 * finishes.
 */
package com.cynonex.gwais.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cynonex.gwais.R;
import com.cynonex.mobile.libbase.CynonexBaseActivity;
import com.cynonex.mobile.libcommon.utils.ToastUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 二维码扫描界面：识别相机预览帧中的二维码，把内容以"result"返回给调用者
 */
public class CaptureActivity extends CynonexBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";

    /**
     * Non-null only between a successful open in onResume and closeCamera.
     */
    private Camera mCamera = null;
    private SurfaceHolder mSurfaceHolder = null;
    /**
     * The surface can outlive a pause, so this flag lets onResume start the preview at once when
     * surfaceCreated will not fire again.
     */
    private boolean mHasSurface = false;
    private QRCodeReader mReader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSurfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int onSetContentView() {
        return R.layout.activity_capture;
    }

    @Override
    protected int onSetTopbarView() {
        return R.layout.activity_capture_topbar;
    }

    @Override
    protected int onSetTopBarHeight() {
        return getResources().getDimensionPixelOffset(R.dimen.cynonex_88px);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws if the camera is busy or not permitted, and returns null when
            // there is no back-facing camera; both cases end in the toast below.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            Log.e(TAG, "open camera fail", e);
        }
        if (mCamera == null) {
            ToastUtils.showCustom(this, R.string.capture_open_fail, false);
            finish();
            return;
        }
        // Rotates only the on-screen preview for portrait; frame data stays in sensor orientation.
        mCamera.setDisplayOrientation(90);
        // Every preview frame is now delivered to onPreviewFrame on this activity.
        mCamera.setPreviewCallback(this);
        mSurfaceHolder.addCallback(this);
        if (mHasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // While a surface exists the callback stays registered, so surfaceDestroyed can still
        // clear the flag.
        if (!mHasSurface) {
            mSurfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            // Needs a live surface; callers check both mHasSurface and a non-null camera before
            // coming here.
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview fail", e);
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // Clears the frame callback before stopping, so no frame arrives for a released
            // camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 预览帧为NV21格式，取其亮度平面识别二维码；识别不出时等待下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames already queued can still arrive after closeCamera; this drops them.
        if (mCamera == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 starts with a width*height luminance plane, so the whole frame is used as the crop
        // with no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            Log.d(TAG, "decode:" + result.getText());
            // Released before finishing so no more frames are decoded and no second result is set.
            closeCamera();
            Intent intent = new Intent();
            intent.putExtra("result", result.getText());
            setResult(RESULT_OK, intent);
            finish();
        } catch (ReaderException e) {
            // 本帧中没有可识别的二维码
        } finally {
            // Clears per-decode reader state whether or not this frame decoded.
            mReader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation counts until surfaceDestroyed clears the flag.
        if (!mHasSurface) {
            mHasSurface = true;
            // The camera may not be open yet; onResume starts the preview in that case.
            if (mCamera != null) {
                startPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }
}
