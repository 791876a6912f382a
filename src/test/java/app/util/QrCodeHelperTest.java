/*
 * Tests QrCodeHelper by writing QR codes as JPEG files in a temporary folder, reading them back
 * with BitmapFactory and decoding them with ZXing's QRCodeReader. The cases cover plain text, a
 * logo drawn over the centre, empty content, a path whose folder does not exist, and embedLogo's
 * null inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QrCodeHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Copies the bitmap's ARGB pixels row by row into one array, with a stride equal to the width.
     * HybridBinarizer then turns their luminance into black and white before the reader decodes.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void writesAJpegThatDecodesToTheText() throws Exception {
        File file = folder.newFile("qr.jpg");
        String text = "http://127.0.0.1/invite?code=8A3F";
        // 300 by 300 is the requested size, and the read-back width must match it.
        assertTrue(QrCodeHelper.generateQrCode(text, 300, 300, file.getPath()));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        assertEquals(300, bitmap.getWidth());
        // JPEG is lossy, so decoding the read-back file shows the code survives compression.
        assertEquals(text, decode(bitmap));
    }

    @Test
    public void aCentredLogoKeepsTheCodeReadable() throws Exception {
        File file = folder.newFile("logo.jpg");
        // A 60 by 60 solid red logo goes on a 300 pixel code. The pixel at 150,150 must come out
        // red, which shows the logo sits in the middle, and the code must still decode around it.
        Bitmap logo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        assertTrue(QrCodeHelper.generateQrCodeWithLogo("hello", 300, 300, logo, file.getPath()));
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        assertEquals("hello", decode(bitmap));
        int centre = bitmap.getPixel(150, 150);
        assertTrue(Color.red(centre) > 200 && Color.green(centre) < 80);
    }

    @Test
    public void emptyContentOrUnwritablePathFails() throws Exception {
        File file = folder.newFile("empty.jpg");
        // Empty content must fail before anything is written, so the file created above stays at 0
        // bytes.
        assertFalse(QrCodeHelper.generateQrCode("", 100, 100, file.getPath()));
        assertEquals(0, file.length());
        // With a parent folder that does not exist, the write fails and the helper returns false
        // instead of throwing.
        assertFalse(QrCodeHelper.generateQrCode("x", 100, 100, folder.getRoot() + "/missing/qr.jpg"));
    }

    @Test
    public void embedLogoHandlesMissingOrEmptyImages() {
        Bitmap qr = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        // embedLogo takes the QR bitmap first and the logo second. With no QR it returns null, and
        // with no logo it returns the very same QR bitmap.
        assertNull(QrCodeHelper.embedLogo(null, qr));
        assertSame(qr, QrCodeHelper.embedLogo(qr, null));
    }
}
