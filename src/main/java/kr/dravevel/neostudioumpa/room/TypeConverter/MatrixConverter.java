/*
 * Room converter that stores an NMatrix as a 24-byte array via getValues and rebuilds it with
 * NMatrix(byte[]).
 */
package kr.dravevel.neostudioumpa.room.TypeConverter;

import androidx.room.TypeConverter;

import kr.dravevel.neostudioumpa.renderer.structure.NMatrix;

public class MatrixConverter {
    @TypeConverter
    public byte[] fromMatrix(NMatrix nMatrix) {
        byte[] matrix = new byte[24];

        // A null matrix is stored as a default NMatrix's values.
        if (nMatrix == null) {
            NMatrix mNMatrix = new NMatrix();
            mNMatrix.getValues(matrix);
        } else {
            nMatrix.getValues(matrix);
        }

        return matrix;
    }

    @TypeConverter
    public NMatrix bytesToMatrix(byte[] matrix) {
        NMatrix nMatrix = new NMatrix(matrix);
        return nMatrix;
    }
}
