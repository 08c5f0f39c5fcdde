// Stand-in for King's camera-scan CameraScan and the camera: the camera's frame is the image file a setting names.
package com.king.camera.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.view.PreviewView;

import com.king.zxing.util.CodeUtils;

public class CameraScan {

    /** Intent extra that holds the scanned text. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    /** System property naming the image file the camera sees. */
    public static final String CAMERA_IMAGE_PROPERTY = "author.camera.image";

    public interface OnScanResultCallback {
        void onScanResultCallback(String result);
    }

    private final PreviewView previewView;
    private OnScanResultCallback callback;
    private final Runnable analyzeFrame = this::analyzeFrame;

    public CameraScan(PreviewView previewView) {
        this.previewView = previewView;
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Starts the camera: once the preview is on screen, its frame is read and a QR code found in
     * it goes to the callback on the main thread. Without a frame or a code nothing arrives.
     */
    public void startCamera() {
        previewView.post(analyzeFrame);
    }

    public void release() {
        previewView.removeCallbacks(analyzeFrame);
        callback = null;
    }

    private void analyzeFrame() {
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        Bitmap frame = path == null ? null : BitmapFactory.decodeFile(path);
        String result = frame == null ? null : CodeUtils.parseQRCode(frame);
        if (result != null && callback != null) {
            callback.onScanResultCallback(result);
        }
    }

    /**
     * Returns the scanned text that an activity result carries, or null.
     */
    public static String parseScanResult(Intent data) {
        return data == null ? null : data.getStringExtra(SCAN_RESULT);
    }
}
