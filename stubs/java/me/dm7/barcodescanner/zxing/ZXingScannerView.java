// Stand-in for the me.dm7 ZXingScannerView for builds and Robolectric runs here (no camera device):
// keeps the result handler and camera/preview state; no camera frames ever arrive, so the handler is
// only called by whoever plays a scan (tests call the handler themselves).
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;
    private boolean cameraStarted;
    private boolean previewing;

    public ZXingScannerView(Context context) {
        super(context);
    }

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    public void startCamera() {
        cameraStarted = true;
        previewing = true;
    }

    public void stopCamera() {
        cameraStarted = false;
        previewing = false;
    }

    /** Scanning goes on after a result, reporting to the given handler. */
    public void resumeCameraPreview(ResultHandler handler) {
        resultHandler = handler;
        previewing = cameraStarted;
    }

    /** Stand-in extra: whether the camera is on and frames would be scanned. */
    public boolean isScanning() {
        return previewing && resultHandler != null;
    }
}
