/*
 * Turns frames that a decoder renders into a Surface into GL draws on whichever EGL surface is
 * current. The constructor compiles the shader pair and creates an external texture, then wraps
 * that texture in a SurfaceTexture and a Surface. The decoder renders into that Surface, and
 * onFrameAvailable raises a flag under a lock. awaitNewImage waits for that flag and latches the
 * image into the texture, and drawFrame paints it through the texture's transform. The per-frame
 * order is awaitNewImage then drawFrame, and release comes last; only the listener callback runs
 * off the GL thread.
 */
package com.lanratix.weitac.transcode;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Receives decoded frames on a SurfaceTexture (getSurface goes to the decoder) and draws the latest
 * one as a full-screen quad into the current EGL surface. It must be built on the thread whose EGL
 * context is current, as the texture lives there.
 */
class FrameRenderer implements SurfaceTexture.OnFrameAvailableListener {
    /**
     * Each vertex holds five floats (x, y, z, u, v), so the stride is 5 × 4 = 20 bytes, and both
     * attribute pointers in drawFrame step by it.
     */
    private static final int FLOAT_SIZE_BYTES = 4;
    private static final int VERTICES_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;
    /**
     * Bounds one wait in awaitNewImage; if the flag is still unset after 2500 ms, the wait fails
     * instead of hanging.
     */
    private static final int FRAME_TIMEOUT_MS = 2500;

    /**
     * Positions pass through uMVPMatrix, which drawFrame sets to identity, so the quad maps
     * straight onto clip space; texture coordinates go through uSTMatrix, the SurfaceTexture's
     * transform.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    /**
     * The sampler is samplerExternalOES, which needs the extension line; it reads the texture
     * bound to GL_TEXTURE_EXTERNAL_OES in setupProgram and drawFrame.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "  gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    // x, y, z, u, v of a triangle strip covering the viewport
    private final float[] quadVertices = {
            -1.0f, -1.0f, 0, 0.f, 0.f,
            1.0f, -1.0f, 0, 1.f, 0.f,
            -1.0f, 1.0f, 0, 0.f, 1.f,
            1.0f, 1.0f, 0, 1.f, 1.f,
    };

    /**
     * Guards frameAvailable: the callback sets it from the SurfaceTexture's notification thread,
     * and awaitNewImage clears it on the GL thread.
     */
    private final Object frameSyncObject = new Object();
    private boolean frameAvailable;

    private FloatBuffer vertices;
    private float[] mvpMatrix = new float[16];
    private float[] stMatrix = new float[16];
    private int program;
    private int textureId;
    private int mvpMatrixHandle;
    private int stMatrixHandle;
    private int positionHandle;
    private int textureHandle;

    private SurfaceTexture surfaceTexture;
    private Surface surface;

    public FrameRenderer() {
        // A direct buffer in native byte order is what glVertexAttribPointer can read from Java;
        // 20 floats need 80 bytes.
        vertices = ByteBuffer.allocateDirect(quadVertices.length * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end, so it is rewound before the first draw.
        vertices.put(quadVertices).position(0);
        // Keeps a valid identity transform until getTransformMatrix fills it with the first
        // frame's values.
        Matrix.setIdentityM(stMatrix, 0);
        // Must run before the SurfaceTexture is built, because that constructor needs the texture
        // name that setupProgram generates.
        setupProgram();
        surfaceTexture = new SurfaceTexture(textureId);
        // The listener is attached before the Surface is handed out, so the first frame's
        // notification cannot be missed.
        surfaceTexture.setOnFrameAvailableListener(this);
        surface = new Surface(surfaceTexture);
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * Waits for the next decoded frame and latches it into the texture. Throws when none arrives
     * within 2.5 s.
     */
    public void awaitNewImage() {
        // The loop only exits with the flag set. A timed-out wait throws, and an interrupt is
        // rethrown unchecked, so the caller's transcode aborts in both cases.
        synchronized (frameSyncObject) {
            while (!frameAvailable) {
                try {
                    frameSyncObject.wait(FRAME_TIMEOUT_MS);
                    if (!frameAvailable) {
                        throw new RuntimeException("frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // The flag is cleared under the lock, so the next call waits for a fresh frame rather
            // than reusing this notification.
            frameAvailable = false;
        }
        // Latching happens outside the lock on the calling thread, which must own the texture's
        // EGL context.
        surfaceTexture.updateTexImage();
    }

    /**
     * Draws the latched frame, applying the texture transform (which carries the decoder's
     * rotation).
     */
    public void drawFrame() {
        // The transform is read after updateTexImage so it matches the frame just latched.
        surfaceTexture.getTransformMatrix(stMatrix);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // One interleaved buffer feeds both attributes. Position 0 starts the xyz run and position
        // 3 starts the uv run. For example, the second vertex's xyz sits at floats 5–7 and its uv
        // at floats 8–9.
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, VERTICES_STRIDE_BYTES, vertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureHandle, 2, GLES20.GL_FLOAT, false, VERTICES_STRIDE_BYTES, vertices);
        GLES20.glEnableVertexAttribArray(textureHandle);

        Matrix.setIdentityM(mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Blocks until the draw has finished on the GPU, so the caller's later buffer swap hands
        // over a complete frame.
        GLES20.glFinish();
    }

    /**
     * May run on a thread other than the GL thread, hence the lock; notifyAll wakes any waiter in
     * awaitNewImage.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        synchronized (frameSyncObject) {
            frameAvailable = true;
            frameSyncObject.notifyAll();
        }
    }

    /**
     * The Surface goes before its SurfaceTexture. Each field is nulled or zeroed, so a second call
     * does nothing.
     */
    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /**
     * Caches the attribute and uniform locations once, so drawFrame does no lookups. The new
     * texture is set to linear filtering with edges clamped on both axes.
     */
    private void setupProgram() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        textureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        stMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");

        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * Links both compiled shaders into one program. If linking fails, it reads the info log first,
     * then deletes the program, then throws with the log text.
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] linkStatus = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES20.GL_TRUE) {
            String info = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("could not link program: " + info);
        }
        return program;
    }

    /**
     * A compile status of 0 means failure; the log is read before the shader is deleted and is put
     * into the exception along with the shader type.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String info = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("could not compile shader " + type + ": " + info);
        }
        return shader;
    }
}
