package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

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
     * Writes a JPEG to the path str2. Returns true only when the image was written.
     */
    public static boolean generateQrCode(String str, int i, int i2, String str2) {
        return generateQrCodeWithLogo(str, i, i2, null, str2);
    }


    public static boolean generateQrCodeWithLogo(String str, int i, int i2, Bitmap bitmap, String str2) {
        try {
            // Null or empty content returns false and writes nothing.
            if (str != null) {
                if (!"".equals(str)) {
                    Map hashMap = new HashMap<>();
                    hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
                    // Level H lets about 30% of the code be unreadable and still decode, which
                    // leaves room for a logo over the centre.
                    hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                    hashMap.put(EncodeHintType.MARGIN, 1);

                    BitMatrix encode = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, i, i2, hashMap);
                    // Row-major ARGB pixels at index y * width + x: -16777216 is opaque black and
                    // -1 is opaque white.
                    int[] iArr = new int[i * i2];
                    int i3 = 0;
                    while (i3 < i2) {
                        for (int i4 = 0; i4 < i; i4++) {
                            if (encode.get(i4, i3)) {
                                iArr[(i3 * i) + i4] = -16777216;
                            } else {
                                iArr[(i3 * i) + i4] = -1;
                            }
                        }
                        i3++;
                    }
                    Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
                    createBitmap.setPixels(iArr, 0, i, 0, 0, i, i2);
                    if (bitmap != null) {
                        createBitmap = embedLogo(createBitmap, bitmap);
                    }
                    // Quality 100. A null result from embedLogo also counts as failure.
                    try (FileOutputStream out = new FileOutputStream(str2)) {
                        if (createBitmap == null || !createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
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

    public static Bitmap embedLogo(Bitmap bitmap, Bitmap bitmap2) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap2 == null) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int width2 = bitmap2.getWidth();
        int height2 = bitmap2.getHeight();
        // A zero-size QR bitmap gives null. A zero-size logo leaves the QR bitmap unchanged.
        if (width == 0 || height == 0) {
            return null;
        }
        if (width2 == 0 || height2 == 0) {
            return bitmap;
        }
        // Scales the logo so it spans one third of the QR width. For example, a 300 px QR with a
        // 60 px logo gives f = 300 / 3 / 60 ≈ 1.67.
        float f = (((float) width) * 1.0f) / 3.0f / ((float) width2);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
            // The canvas is scaled about the centre, so the logo drawn centred below stays centred
            // after scaling.
            canvas.scale(f, f, width / 2, height / 2);
            canvas.drawBitmap(bitmap2, (float) ((width - width2) / 2), (float) ((height - height2) / 2), null);
            canvas.save();
            canvas.restore();
            return createBitmap;
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
    }
}
