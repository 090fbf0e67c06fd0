/*
 * Encodes a string as a Data Matrix ECC 200 symbol in a ZXing BitMatrix. The five-argument encode
 * validates input and takes the symbol shape from hints. It runs the high-level encoder, looks up
 * a symbol size that fits, appends error-correction codewords and places them into the data
 * region. buildMatrix then surrounds each data region with its solid and alternating edges.
 * scaleMatrix enlarges the result by a whole-number factor and centers it in the requested image.
 */
package barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import java.util.Map;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class DataMatrixWriter implements Writer {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Passes null hints, so the shape falls back to FORCE_NONE.
    return encode(contents, format, width, height, null);
  }

  private static BitMatrix scaleMatrix(ByteMatrix matrix, int imageWidth,
      int imageHeight) {
    // Scale it up to desired size
    int matrixWidth = matrix.getWidth();
    int matrixHeight = matrix.getHeight();
    int outputWidth = Math.max(imageWidth, matrixWidth);
    int outputHeight = Math.max(imageHeight, matrixHeight);
    // One integer scale for both axes, limited by the tighter one; a 10x10 symbol in a 35x25 image
    // gives min(3,2)=2, leaving 15 and 5 spare pixels, so padding is 7 left and 2 top.
    int scale = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight);
    int leftPadding = (outputWidth - (matrixWidth * scale)) / 2;
    int topPadding = (outputHeight - (matrixHeight * scale)) / 2;

    BitMatrix output;

    // remove padding if requested width and height are too small
    if (imageHeight < matrixHeight || imageWidth < matrixWidth) {
      leftPadding = 0;
      topPadding = 0;
      // In this branch scale is always 1, because the short axis was raised to the symbol size, so
      // the output is the bare symbol.
      output = new BitMatrix(matrixWidth, matrixHeight);
    } else {
      output = new BitMatrix(imageWidth, imageHeight);
    }

    output.clear();
    for (int matrixY = 0, outputY = topPadding; matrixY < matrixHeight; matrixY++, outputY += scale) {
      for (int matrixX = 0, outputX = leftPadding; matrixX < matrixWidth; matrixX++, outputX += scale) {
        if (matrix.get(matrixX, matrixY) == 1) {
          // Each dark module becomes a scale-by-scale block at its padded position.
          output.setRegion(outputX, outputY, scale, scale);
        }
      }
    }
    return output;
  }

  private static BitMatrix buildMatrix(DefaultPlacement placement,
                                SymbolInfo symbolInfo,
                                int imageWidth,
                                int imageHeight) {
    // These are data-only sizes; the loops below insert one edge row above and below and one edge
    // column left and right of each region to reach the full symbol size.
    int matrixWidth = symbolInfo.getSymbolDataWidth();
    int matrixHeight = symbolInfo.getSymbolDataHeight();
    ByteMatrix matrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());

    // matrixY is the output row and runs ahead of y because edge rows are inserted;
    // symbolInfo.matrixHeight is one region's data height.
    int matrixY = 0;
    for (int y = 0; y < matrixHeight; y++) {
      // Fill the top edge with alternate 0 / 1
      if ((y % symbolInfo.matrixHeight) == 0) {
        int matrixX = 0;
        for (int x2 = 0; x2 < symbolInfo.getSymbolWidth(); x2++) {
          matrix.set(matrixX, matrixY, (x2 % 2) == 0);
          matrixX++;
        }
        matrixY++;
      }
      int matrixX = 0;
      for (int x = 0; x < matrixWidth; x++) {
        // Fill the left edge with full 1
        if ((x % symbolInfo.matrixWidth) == 0) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrix.set(matrixX, matrixY, placement.getBit(x, y));
        matrixX++;
        // Fill the right edge with alternate 0 / 1
        if ((x % symbolInfo.matrixWidth) == (symbolInfo.matrixWidth - 1)) {
          // The right edge is dark on even data rows and light on odd ones.
          matrix.set(matrixX, matrixY, (y % 2) == 0);
          matrixX++;
        }
      }
      matrixY++;
      // Fill the bottom edge with full 1
      if ((y % symbolInfo.matrixHeight) == (symbolInfo.matrixHeight - 1)) {
        matrixX = 0;
        for (int x2 = 0; x2 < symbolInfo.getSymbolWidth(); x2++) {
          matrix.set(matrixX, matrixY, true);
          matrixX++;
        }
        matrixY++;
      }
    }
    return scaleMatrix(matrix, imageWidth, imageHeight);
  }

  /**
   * 将未压缩的消息编码为数据矩阵条形码
   *
   * @return 包含数据矩阵的 {@link BitMatrix} 结构
   */
  @Override
  public BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int imageWidth,
                                   int imageHeight,
                                   Map hints) {

    // Null contents fail here with a NullPointerException; empty ones fail with this message.
    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != BarcodeFormat.DATA_MATRIX) {
      throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format);
    }

    // Zero sizes pass and reach the too-small branch of scaleMatrix, which yields the unscaled
    // symbol.
    if (imageWidth < 0 || imageHeight < 0) {
      throw new IllegalArgumentException("Requested dimensions can't be negative: " + imageWidth + 'x' +
                                         imageHeight);
    }

    SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;

    if (hints != null) {
      // An absent hint maps to FORCE_NONE below; a value of another type would throw
      // ClassCastException.
      shape = (SymbolShapeHint) hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
      if (shape == null) {
        shape = SymbolShapeHint.FORCE_NONE;
      }
    }

    String encoded = HighLevelEncoder.encodeHighLevel(contents,
                                                         shape,
                                                         null,
                                                         null);

    // 2. 将字节数转换为数据矩阵代码字
    SymbolInfo symbolInfo = SymbolInfo.lookup(encoded.length(),
                                                           shape,
                                                           null,
                                                           null,
                                                           true);
    // Appends the error-correction codewords sized for the chosen symbol.
    String codewords = ErrorCorrection.encodeECC200(encoded, symbolInfo);
    // 3. 构建矩阵
    DefaultPlacement placement =
        new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
    // place must run before buildMatrix reads getBit, because it fills the bits.
    placement.place();
    // 4. 添加定位图案并缩放到请求的尺寸
    return buildMatrix(placement, symbolInfo, imageWidth, imageHeight);
  }

}
