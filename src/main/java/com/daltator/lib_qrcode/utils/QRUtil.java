/*
 * Renders text as a QR code bitmap with ZXing and shows it in a title-less dialog. createQRImage
 * encodes with UTF-8 and a one-module margin, then copies the bit matrix into an ARGB pixel array
 * row by row. showCodeDialog sizes the code from the screen width and places it in an ImageView
 * that closes the dialog when tapped.
 */
package com.daltator.lib_qrcode.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Window;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成与展示
 */
public class QRUtil {

    /**
     * 生成二维码图片（黑码白底，边长 size 像素），生成失败返回 null
     */
    public static Bitmap createQRImage(String content, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // MARGIN is counted in modules, not pixels, so 1 leaves a thin quiet zone whatever the
            // size.
            hints.put(EncodeHintType.MARGIN, 1);
            // Requesting size by size makes the writer scale the code to that area, so the loops
            // below read the matrix within the same bounds.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major layout: pixel (x, y) is at y * size + x, so for size 300 the pixel
                    // (5, 2) is index 605.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // showCodeDialog passes this value straight to setImageBitmap, so a failure shows only
            // the white background.
            return null;
        }
    }

    /**
     * 弹窗展示二维码，边长为屏幕宽度的 3/4，点击弹窗关闭
     */
    public static void showCodeDialog(Activity activity, String content) {
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810 pixels per side.
        int size = activity.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        final Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setImageBitmap(createQRImage(content, size));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        dialog.show();
    }
}
