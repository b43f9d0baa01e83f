package com.nornera.fut.simulator.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;

import java.io.File;

/**
 * Writes what the screen shows to a PNG file, for sharing.
 */
public class ScreenshotFactory {

    public static File saveScreenshot() {
        int width = Gdx.graphics.getBackBufferWidth();
        int height = Gdx.graphics.getBackBufferHeight();
        // The frame buffer is read bottom row first, so the rows are flipped for the file.
        byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, width, height, true);
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        // Copies the whole frame into the pixmap's own buffer.
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        // The name is fixed, so each call overwrites the previous screenshot.
        FileHandle file = Gdx.files.local("screenshot.png");
        PixmapIO.writePNG(file, pixmap);
        pixmap.dispose();
        // The pixmap is freed but the file remains for the caller to share.
        return file.file();
    }
}
