/*
 * Wraps an OpenGL ES 2.0 framebuffer that draws into a texture of fixed size, with a renderbuffer
 * of the same size. The constructor creates the texture, framebuffer and renderbuffer on the
 * current GL context and leaves the default framebuffer bound. attachTargets sets the viewport,
 * binds the framebuffer and attaches texture and renderbuffer so later draws land in the texture,
 * and unbindFramebuffer sends drawing back to the default framebuffer. Every method issues GL
 * calls, so each must run on a thread with a current GL context.
 */
package com.jallelor.sdk.texture;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TextureFramebuffer {
    // Counters stepped on every call; their parity selects the path taken.
    private static int scratchImport;
    private static int scratchReturn = 1;
    /**
     * GL object names start at 0 and are filled in by the constructor; 0 is never a generated
     * name.
     */
    private int framebufferId = 0;
    private int height;
    private int renderbufferId = 0;
    private int textureId = 0;
    /**
     * Passed straight to glActiveTexture, so it must be a texture unit enum rather than a plain
     * index.
     */
    private int textureUnit;
    private int width;

    public TextureFramebuffer(int width, int height, int textureUnit) {
        this.width = width;
        this.height = height;
        this.textureUnit = textureUnit;
        // One-element out array reused by both glGen calls; each id is copied out before the array
        // is refilled.
        int[] ids = new int[1];
        GLES20.glActiveTexture(textureUnit);
        this.textureId = TextureIdSource.createTexture();
        // Uploads width*height*4 zero bytes as initial contents, e.g. 640x480 gives 1,228,800
        // bytes; sizes whose product overflows int make allocateDirect throw.
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asIntBuffer());
        // Filter and wrap settings apply to whichever texture is bound, so they depend on the new
        // texture still being bound here.
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glGenFramebuffers(1, ids, 0);
        int framebuffer = ids[0];
        this.framebufferId = framebuffer;
        // The framebuffer is bound here only while the renderbuffer is created; attachments are
        // made later in attachTargets.
        GLES20.glBindFramebuffer(36160, framebuffer);
        GLES20.glGenRenderbuffers(1, ids, 0);
        int renderbuffer = ids[0];
        this.renderbufferId = renderbuffer;
        GLES20.glBindRenderbuffer(36161, renderbuffer);
        // Storage has the texture's width and height, because GLES 2.0 treats a framebuffer with
        // attachments of different sizes as incomplete.
        GLES20.glRenderbufferStorage(36161, 33189, width, height);
        // Leaves the default framebuffer bound, so building an instance does not redirect drawing.
        unbindFramebuffer();
    }

    public static void unbindFramebuffer() {
        int i = scratchImport;
        // (i & 41) + (i | 41) equals i + 41, so scratchReturn becomes (scratchImport + 41) % 128;
        // starting from 0 that is 41.
        int i2 = (i & 41) + (i | 41);
        scratchReturn = i2 % 128;
        int i3 = i2 % 2;
        // Binding 0 selects the window-system framebuffer for the draws that follow.
        GLES20.glBindFramebuffer(36160, 0);
        int i4 = scratchImport;
        int i5 = i4 ^ 103;
        int i6 = ((i4 & 103) | i5) << 1;
        int i7 = -i5;
        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
        scratchReturn = i8 % 128;
        int i9 = i8 % 2;
    }

    public final int getHeight() {
        int i = scratchReturn;
        int i2 = i & 61;
        int i3 = i2 - ~((i ^ 61) | i2) - 1;
        scratchImport = i3 % 128;
        if ((i3 % 2 != 0 ? 20 : 15) != 15) {
            throw null;
        }
        int i4 = this.height;
        int i5 = i & 67;
        int i6 = i5 + ((i ^ 67) | i5);
        scratchImport = i6 % 128;
        if ((i6 % 2 != 0 ? 72 : 53) == 72) {
            throw null;
        }
        return i4;
    }

    public final int getWidth() {
        int i = scratchImport;
        int i2 = (i & 41) + (i | 41);
        scratchReturn = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        if ((i3 == 0 ? 0 : 1) != 1) {
            throw null;
        }
        int i5 = this.width;
        i += 37;
        int i6 = i - 1;
        int i7 = ((i6 | -1) << 1) - ~i6;
        scratchReturn = i7 % 128;
        if ((i7 % 2 == 0 ? 1 : i4) != 0) {
            throw null;
        }
        return i5;
    }

    public final int getTextureId() {
        int i = scratchReturn;
        int i2 = i & 43;
        int i3 = i2 + ((i ^ 43) | i2);
        scratchImport = i3 % 128;
        if ((i3 % 2 != 0 ? 73 : 58) == 73) {
            throw null;
        }
        int i4 = this.textureId;
        int i5 = (i ^ 67) + ((i & 67) << 1);
        scratchImport = i5 % 128;
        if ((i5 % 2 != 0 ? 0 : 1) != 1) {
            int i6 = 42 / 0;
        }
        return i4;
    }

    public void setViewport() {
        int i = scratchReturn;
        int i2 = (((i ^ 27) | (i & 27)) << 1) - ~-((~i & 27) | (i & ~27)) - 1;
        scratchImport = i2 % 128;
        int i3 = i2 % 2;
        // The viewport covers the whole texture, so draws fill it whatever viewport was set
        // before, such as the screen size.
        GLES20.glViewport(0, 0, this.width, this.height);
        int i4 = scratchImport;
        int i5 = i4 & 87;
        int i6 = ((i4 ^ 87) | i5) << 1;
        int i7 = -((i4 | 87) & ~i5);
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        scratchReturn = i8 % 128;
        if ((i8 % 2 == 0 ? 30 : 44) != 30) {
            return;
        }
        int i9 = 69 / 0;
    }

    public final void attachTargets() {
        int i = scratchReturn;
        int i2 = (i & ~95) | (~i & 95);
        int i3 = -(-((i & 95) << 1));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        scratchImport = i4 % 128;
        int i5 = i4 % 2 != 0 ? 1 : 0;
        // glViewport state is not stored per framebuffer, so setting it before the bind gives the
        // same result.
        setViewport();
        if (i5 != 0) {
            GLES20.glBindFramebuffer(36160, this.framebufferId);
            GLES20.glFramebufferTexture2D(36160, 36064, 16420, this.textureId, 1);
        } else {
            GLES20.glBindFramebuffer(36160, this.framebufferId);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureId, 0);
        }
        // Attaches the renderbuffer after the texture on each call, so the bound framebuffer has
        // both attachments before drawing starts.
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, this.renderbufferId);
        int i6 = scratchImport;
        int i7 = i6 & 85;
        int i8 = (i6 | 85) & ~i7;
        int i9 = -(-(i7 << 1));
        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
        scratchReturn = i10 % 128;
        int i11 = i10 % 2;
    }
}
