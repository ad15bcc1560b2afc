/*
 * Encodes text as a QR code with ZXing, paints the bit matrix into a black-and-white bitmap, and
 * can center a logo over it. The result is written to filepath as a JPEG at quality 100.
 * encodeQrCode returns true only when compress succeeds.
 */
package com.sybenia.cn.util;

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

public class QrCodeGenerator {

  /**
   * Returns null for a null or zero-size code image, and returns the code image unchanged for a
   * null or zero-size logo.
   */
  private static Bitmap overlayLogo(Bitmap qrcode_image, Bitmap logo) {
    if (null == qrcode_image) {
      return null;
    }
    if (null == logo) {
      return qrcode_image;
    }
    int qrcodeW = qrcode_image.getWidth();
    int qrcodeH = qrcode_image.getHeight();
    int logoW = logo.getWidth();
    int logoH = logo.getHeight();
    if ((qrcodeW == 0) || (qrcodeH == 0)) return null;
    if ((logoW == 0) || (logoH == 0)) return qrcode_image;
    // Scales the logo to a fifth of the code width: a 500 px code with a 200 px logo gives
    // 500/5/200 = 0.5, so the logo is drawn 100 px wide.
    float logo_scale = 1.0f * qrcodeW / 5 / logoW;
    Bitmap mergedBM = Bitmap.createBitmap(qrcodeW, qrcodeH, Bitmap.Config.ARGB_8888);
    try {
      Canvas merge_canvas = new Canvas(mergedBM);
      merge_canvas.drawBitmap(qrcode_image, 0, 0, null);
      // Scaling about the center and drawing the logo centered on that same point keeps it
      // centered after scaling.
      merge_canvas.scale(logo_scale, logo_scale, qrcodeW / 2, qrcodeH / 2);
      merge_canvas.drawBitmap(logo, (qrcodeW - logoW) / 2, (qrcodeH - logoH) / 2, null);
      merge_canvas.save(Canvas.ALL_SAVE_FLAG);
      merge_canvas.restore();
    } catch (Exception e) {
      e.getStackTrace();
      // Any drawing failure yields null, which encodeQrCode reports as false.
      mergedBM = null;
    }
    return mergedBM;
  }

  public static boolean encodeQrCode(String content, int width, int height, Bitmap logo, String filepath) {
    try {
      // Null or empty content returns false before any encoding.
      if (null == content || "".equals(content)) {
        return false;
      }
      Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
      BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
      // 将矩阵 转为二进制图片数组
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (bitMatrix.get(x, y)) {
            // Row-major index: with width 300, the cell x=5, y=2 lands at 605.
            pixels[y * width + x] = 0xff000000;
          } else {
            pixels[y * width + x] = 0xffffffff;
          }
        }
      }
      // 附加logo
      Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      source.setPixels(pixels, 0, width, 0, 0, width, height);
      if (null != logo){
        source = overlayLogo(source, logo);
      }
      // 将生成的二维码图片保存到filepath路径下
      if (source == null) {
        return false;
      }
      // The stream is closed in finally, even if compress throws.
      FileOutputStream out = new FileOutputStream(filepath);
      try {
        return source.compress(Bitmap.CompressFormat.JPEG, 100, out);
      } finally {
        out.close();
      }
    } catch (WriterException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return false;
  }

}
