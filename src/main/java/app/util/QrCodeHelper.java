/*
 * Renders text as a black-and-white QR code bitmap with ZXing, optionally overlays a centred logo,
 * and saves the result as a JPEG file. generateQrCode is generateQrCodeWithLogo without a logo.
 * The latter encodes the text, paints pixels, calls embedLogo when a logo is given, and writes the
 * file, reporting success only as a boolean. embedLogo also works alone on any bitmap.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QrCodeHelper {


    /**
     * Writes a JPEG to the path. Returns true only when the image was written.
     */
    public static boolean generateQrCode(String content, int width, int height, String path) {
        return generateQrCodeWithLogo(content, width, height, null, path);
    }


    public static boolean generateQrCodeWithLogo(String content, int width, int height, Bitmap logo, String path) {
        try {
            if (content != null) {
                if (!"".equals(content)) {
                    Map<EncodeHintType, Object> hints = new HashMap<>();
                    hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    // Level H is ZXing's highest error correction, so the code can still be read
                    // with its centre covered by a logo. A margin of 1 keeps a quiet zone one
                    // module wide.
                    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    hints.put(EncodeHintType.MARGIN, 1);

                    // Only the width-by-height region of the matrix is read below: a set module
                    // becomes black and an unset one white.
                    BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
                    // Row-major ARGB pixels at index y * width + x.
                    int[] pixels = new int[width * height];
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            if (matrix.get(x, y)) {
                                pixels[(y * width) + x] = Color.BLACK;
                            } else {
                                pixels[(y * width) + x] = Color.WHITE;
                            }
                        }
                    }
                    Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The stride equals width because the pixels array has no padding between
                    // rows.
                    qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                    if (logo != null) {
                        qrBitmap = embedLogo(qrBitmap, logo);
                    }
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        // A null from embedLogo and a failed compress both report false. The
                        // try-with-resources closes the stream in every case, but the file already
                        // exists once the stream is opened.
                        if (qrBitmap == null || !qrBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (WriterException | IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static Bitmap embedLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrBitmap;
        }
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        // A zero-sized QR bitmap yields null, while a zero-sized logo returns the QR bitmap
        // unchanged.
        if (width == 0 || height == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        // Scales the logo so it spans one third of the QR width. For example, a 300 px QR with a
        // 60 px logo gives scale = 300 / 3 / 60 ≈ 1.67.
        float scale = width / 3.0f / logoWidth;
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(qrBitmap, 0.0f, 0.0f, null);
            // Scaling about the centre and then drawing the logo centred in unscaled coordinates
            // leaves it centred at the scaled size. In the 300 px QR and 60 px logo example, the
            // logo is drawn at 120..180 and mapped to 100..200, the middle third.
            canvas.scale(scale, scale, width / 2, height / 2);
            canvas.drawBitmap(logo, (width - logoWidth) / 2, (height - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
            return result;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }
}
