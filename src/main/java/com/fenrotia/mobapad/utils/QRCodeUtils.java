/*
 * Turns a string into a QR code bitmap through ZXing's BarcodeEncoder, served from one shared
 * instance.
 */
package com.fenrotia.mobapad.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

/**
 * 二维码生成
 */
public class QRCodeUtils {
    /**
     * Width and height in pixels of every generated bitmap.
     */
    private static final int QR_CODE_SIZE = 500;

    public static QRCodeUtils getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * Holder class; INSTANCE is created when getInstance first touches it.
     */
    public abstract static class SingletonInstance {
        public static final QRCodeUtils INSTANCE = new QRCodeUtils();
    }

    /**
     * A square QR code bitmap of the content; null when it cannot be encoded.
     */
    public Bitmap getQRCode(String content) {
        try {
            // A new encoder is made for each call.
            return new BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE);
        } catch (WriterException e) {
            return null;
        }
    }
}
