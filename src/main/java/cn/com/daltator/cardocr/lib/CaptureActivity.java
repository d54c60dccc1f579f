/*
 * Camera screen that photographs an ID card side or a bank card and returns the photo, plus a
 * recognition result when one is found. startAction passes the card type, which picks the layout
 * and later the recognizer. The camera opens only once both the preview surface exists and the
 * camera permission is held, from whichever of surfaceCreated and the permission result comes
 * last. surfaceDestroyed and onDestroy release it, and the taking flag keeps a second capture from
 * starting while one is in progress.
 */
package cn.com.daltator.cardocr.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

import cn.com.daltator.cardocr.engine.CardRecognizer;

import cn.com.daltator.cardocr.lib.common.CardType;

/**
 * 卡片拍照：相机预览，拍下身份证或银行卡，照片存到缓存目录，路径放在 "path" 里返回。
 * 照片交给识别引擎（CardRecognizer），认出的 IdCardInfo / BankInfo 放在 "bean" 里；没认出时不带 "bean"（调用方据此回传识别失败）。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set while a capture is in progress; cleared when the camera is released or the file write
     * fails.
     */
    private boolean taking;

    public static void startAction(Activity context, String cardType, int requestCode) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("cardType", cardType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String cardType = getIntent().getStringExtra("cardType");
        // Any type other than bank, including a missing one, uses the ID card layout; only the
        // back side gets the second title.
        if (CardType.TYPE_BANK.equals(cardType)) {
            setContentView(R.layout.activity_ocr_capture_camera_preview);
            findViewById(R.id.btn_take_picture).setOnClickListener(this);
        } else {
            setContentView(R.layout.activity_coustom);
            findViewById(R.id.btn_take).setOnClickListener(this);
            ((TextView) findViewById(R.id.txt_title)).setText(CardType.TYPE_ID_CARD_BACK.equals(cardType)
                    ? R.string.txt_id_card_title2 : R.string.txt_id_card_title);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.image_back).setOnClickListener(this);
        holder = ((SurfaceView) findViewById(R.id.camera_surfaceView)).getHolder();
        holder.addCallback(this);
        // On older versions the permission is granted at install, so no request is made.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one request is ever made, so the code is not checked; an empty result, as when the
        // request is interrupted, counts as a denial and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openCamera() {
        // Returns when the camera is already open or the surface is not ready yet; surfaceCreated
        // then opens it later.
        if (camera != null || holder.getSurface() == null || !holder.getSurface().isValid()) {
            return;
        }
        try {
            camera = Camera.open();
            // Rotates the preview 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            // Camera.open throws when the camera is busy or not allowed; any half-opened camera is
            // released and the screen closes.
            releaseCamera();
            Toast.makeText(this, R.string.no_permissions, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            taking = false;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens only when the permission is already held; otherwise the permission result opens
        // the camera.
        if (Build.VERSION.SDK_INT < 23
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera while the surface is gone; the repeat call in onDestroy does nothing
        // once camera is null.
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_take || id == R.id.btn_take_picture) {
            takePicture();
        } else if (id == R.id.btn_back || id == R.id.image_back) {
            finish();
        }
    }

    private void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // The millisecond timestamp names each photo, so repeated captures do not
                // overwrite one another.
                File file = new File(getCacheDir(), "card_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    Toast.makeText(CaptureActivity.this, R.string.card_cert_fail, Toast.LENGTH_SHORT).show();
                    // The preview stops after takePicture, so it is restarted to allow another
                    // try.
                    c.startPreview();
                    taking = false;
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("path", file.getAbsolutePath());
                String cardType = getIntent().getStringExtra("cardType");
                // Anything but the back side, including a missing type, is recognized as the
                // portrait side.
                Serializable bean = CardType.TYPE_BANK.equals(cardType) ? CardRecognizer.recognizeBankCard(data)
                        : CardRecognizer.recognizeIdCard(data, !CardType.TYPE_ID_CARD_BACK.equals(cardType));
                if (bean != null) {
                    intent.putExtra("bean", bean);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
