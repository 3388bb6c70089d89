/*
 * Holds a texture's GL id and target, its fixed width and height, a 16-element float matrix, a
 * 4-element crop rectangle and a filter that starts as GL_LINEAR.
 */
package unnamed;

import static android.opengl.GLES20.GL_LINEAR;

public final class GlTexture {
    public GlTexture(String name, int width, int height) {
        this.width = width;
        this.height = height;
        this.matrix = new float[16];
        this.cropRect = new int[4];
        filter = GL_LINEAR;
    }

    public int glId;
    public final int width;
    public final int height;
    public final float[] matrix;
    public final int[] cropRect;
    public int glTarget;
    public int filter;
}
