/*
 * Wraps the Android Matrix with a compact 24-byte storage form: six 4-byte floats holding the
 * affine part (values 0 to 5), in big- or little-endian order. The perspective row is never stored
 * and is rebuilt as 0, 0, 1 on load. getScreenMatrix and postConcatForDB move between a stored
 * space and a screen space by scaling only the two translation values, so the stored matrix keeps
 * its own units. getBase64Value builds on the little-endian byte form, and static factories build
 * translate, rotate and scale matrices.
 */
package kr.dravevel.neostudioumpa.renderer.structure;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;

public class NMatrix extends Matrix {

  public static final int MATRIX_SIZE = 9;
  /**
   * 9 / 3 * 8 = 24 bytes, enough for the six floats (6 x 4 bytes) of the first two rows.
   */
  public static final int MATRIX_DATA_BYTE_ALIGN = MATRIX_SIZE / 3 * 8;

  public NMatrix() {

  }

  public NMatrix(Matrix src) {
    super(src);
  }

  public NMatrix(byte[] bytes) {
    setValues(bytes);
  }

  /***
   * item의 transform matrix를 지정한다... (big endian)
   * */
  public void setValues(byte[] bytes) {
    setValues(bytes, false);
  }

  /***
   * item의 transform matrix를 지정한다...
   * */
  public void setValues(byte[] bytes, boolean is_little_endian) {
    // Any null or wrong-sized input resets to identity instead of failing, so a short or corrupt
    // blob yields an untransformed item.
    if(bytes == null || bytes.length != MATRIX_DATA_BYTE_ALIGN) {
      reset();
      return;
    }

    float[] matrix = new float[MATRIX_SIZE];
    // ByteBuffer starts in big-endian order, so the order is only switched for the little-endian
    // case.
    ByteBuffer buff = ByteBuffer.wrap(bytes);

    if(is_little_endian){
      buff.order(ByteOrder.LITTLE_ENDIAN);
    }

    // The floats are read in Android's row-major order: scaleX, skewX, transX, skewY, scaleY,
    // transY.
    matrix[0] = buff.getFloat();
    matrix[1] = buff.getFloat();
    matrix[2] = buff.getFloat();
    matrix[3] = buff.getFloat();
    matrix[4] = buff.getFloat();
    matrix[5] = buff.getFloat();

    // Z 정보
    matrix[6] = 0.0F;
    matrix[7] = 0.0F;
    matrix[8] = 1.0F;

    setValues(matrix);
  }

  /***
   * item의 transform matrix를 반환한다... (big endian)
   * */
  public void getValues(byte[] bytes){
    getValues(bytes, false);
  }


  /***
   * item의 transform matrix를 반환한다...
   * */
  public void getValues(byte[] bytes, boolean is_little_endian){
    // Z 항목(값 6~8)은 저장하지 않고 값 0~5만 기록함.

    if(bytes == null || bytes.length != MATRIX_DATA_BYTE_ALIGN) {
      // Unlike setValues, a wrong-sized target throws here, so callers must pass exactly 24 bytes.
      throw new ArrayIndexOutOfBoundsException();
    }

    ByteBuffer buff = ByteBuffer.allocate(MATRIX_DATA_BYTE_ALIGN);

    if(is_little_endian){
      buff.order(ByteOrder.LITTLE_ENDIAN);
    }

    float[] matrix = new float[MATRIX_SIZE];
    getValues(matrix);
    buff.putFloat(matrix[0]);
    buff.putFloat(matrix[1]);
    buff.putFloat(matrix[2]);
    buff.putFloat(matrix[3]);
    buff.putFloat(matrix[4]);
    buff.putFloat(matrix[5]);

    // The buffer is filled in a separate array and then copied, so the caller's array is written
    // only once all six floats are encoded.
    System.arraycopy(buff.array(), 0, bytes, 0, bytes.length);
  }



  public NMatrix getScreenMatrix(float scale_x, float scale_y){
    float[] matrix = new float[MATRIX_SIZE];
    getValues(matrix);

    // An identity matrix has zero translation, so skipping it gives the same result. Example:
    // transX 10 with scale_x 2 becomes 20 in screen units.
    if(!isIdentity()) {
      matrix[2] *= scale_x; // convert TranslateX
      matrix[5] *= scale_y; // convert TranslateY
    }

    NMatrix screen_matrix = new NMatrix();
    screen_matrix.setValues(matrix);

    return screen_matrix;
  }


  public void postConcatForDB(NMatrix post_matrix, float scale_x, float scale_y){

    // Goes to screen space, appends post_matrix there, then divides the translation back. Example:
    // transX 10, scale_x 2 gives 20; a post translate of 6 gives 26; dividing by 2 stores 13.
    NMatrix screen_matrix = getScreenMatrix(scale_x, scale_y);

    screen_matrix.postConcat(post_matrix);

    float[] matrix = new float[MATRIX_SIZE];
    screen_matrix.getValues(matrix);

    // "* Scale" 되었던 Translate 값들을 다시 * inverse_scale 해주므로 역수를 곱해주는 것임
    matrix[2] /= scale_x; // convert TranslateX
    matrix[5] /= scale_y; // convert TranslateY

    setValues(matrix);
  }

  /***
   * Matrix 값의 scale 값을 반환한다 (정확한 scale 값은 아님. 오직 != 0 인지 정도만 파악 가능함..)
   * */
  public float getScaleFromMatrix() {
    float[] matrix = new float[MATRIX_SIZE];
    getValues(matrix);

    // Length of the transformed x-axis vector (scaleX, skewY). A 90-degree rotation with scale 2
    // has m0 = 0 and m3 = 2, which gives 2.
    float scale = (float)Math.sqrt(matrix[0] * matrix[0] + matrix[3] * matrix[3]);
    return scale;
  }

  public String getBase64Value(){
    byte[] bBuffer = new byte[MATRIX_DATA_BYTE_ALIGN];
    // The encoded form always uses little-endian bytes; 24 bytes encode to 32 Base64 characters.
    getValues(bBuffer, true);

    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return Base64.getEncoder().encodeToString(bBuffer);
    }

    // NO_WRAP keeps the Android encoder from adding a line break, so both branches return the same
    // single-line string.
    return android.util.Base64.encodeToString(bBuffer, android.util.Base64.NO_WRAP);
  }

  public PointF transform(float x, float y) {
    float[] matrix = new float[MATRIX_SIZE];
    getValues(matrix);

    // Apply the transformation matrix
    float transformedX = matrix[0] * x + matrix[1] * y + matrix[2];
    float transformedY = matrix[3] * x + matrix[4] * y + matrix[5];

    return new PointF(transformedX, transformedY);
  }

  public static NMatrix createTranslation(float dx, float dy) {
    NMatrix translationMatrix = new NMatrix();
    translationMatrix.setTranslate(dx, dy);

    return translationMatrix;
  }

  public static NMatrix createRotation(float radians, float px, float py) {
    NMatrix rotationMatrix = new NMatrix();
    // Matrix.setRotate takes degrees, so the radian argument is converted. The rotation turns
    // around the pivot (px, py).
    rotationMatrix.setRotate((float)Math.toDegrees(radians), px, py);

    return rotationMatrix;
  }

  public static NMatrix createScale(float sx, float sy, float px, float py) {
    NMatrix scaleMatrix = new NMatrix();
    scaleMatrix.setScale(sx, sy, px, py);

    return scaleMatrix;
  }

  public static NMatrix createScale(float sx, float sy) {
    return createScale(sx, sy, 0.0f, 0.0f);
  }

}
