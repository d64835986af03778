/*
 * The public face of a drawing filter: callers set the texture size, read the texture target, draw
 * a frame from vertex and texture buffers plus a texture id, and release the program.
 */
package com.drabelix.android.filter;

import java.nio.FloatBuffer;

public interface IFilter {
    void setTextureSize(int textureWidth, int textureHeight);

    int getTextureTarget();

    void releaseProgram();


    // 主要功能, 绘制图形
    void onDraw(final float[] cubeBuffer, final FloatBuffer cubeVertexBuffer,
                final int cubeCoordsPerVertex, final int cubeVertexStride,
                final int textId, int textureTarget,
                final FloatBuffer textureBuffer,
                final int textureCoordsPerVertex,
                final int textureStride);
}
