/*
 * Declares, without implementing them, the steps a GL shader filter is split into: building a
 * program from a Context, switching it on and off, looking up and binding shader inputs, binding a
 * texture and drawing.
 */
package com.drabelix.android.filter;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {

    protected abstract int createProgram(Context context);

    protected abstract void useProgram();

    protected abstract void disuseProgram();

    protected abstract void getGLSLValues();

    protected abstract void unbindGLSLValues();

    /**
     * Takes the matrix, vertex buffer with its per-vertex size and stride, and texture coordinate
     * buffer with its stride in one call.
     */
    protected abstract void bindGLSLValues(float[] mvpMatrix, FloatBuffer vertexData, int coordsPerVertex, int vertexStride, FloatBuffer texData, int texStride);

    protected abstract void bindTexture(int textureId);

    protected abstract void unbindTexture();

    protected abstract void drawArrays(int outputType, int offset);

}
