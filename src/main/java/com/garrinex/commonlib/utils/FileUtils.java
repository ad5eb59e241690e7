/*
 * Both public methods run compress, which re-encodes a decoded bitmap as JPEG at falling quality.
 * They then return its bytes as Base64 text or write them to a file.
 */
package com.garrinex.commonlib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：JPEG质量逐步降低，直到不超过limitKb
 */
public class FileUtils {

    /**
     * 压缩后的Base64文本（无换行）；图片无法解码时返回null
     */
    public static String compressBase64(String path, int limitKb) {
        byte[] bytes = compress(path, limitKb);
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 把src压缩后写入dst并返回dst文件
     */
    public static File compressFile(String src, String dst, int limitKb) throws IOException {
        byte[] bytes = compress(src, limitKb);
        if (bytes == null) {
            // An undecodable source becomes an IOException here, unlike the null that
            // compressBase64 returns.
            throw new IOException("cannot decode " + src);
        }
        File file = new File(dst);
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
        return file;
    }

    private static byte[] compress(String path, int limitKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is compared in whole KB, so with limitKb 100 up to 103,423 bytes passes. Quality
        // drops 100, 90, … and stops at 10 even if the output is still over the limit.
        while (baos.size() / 1024 > limitKb && quality > 10) {
            quality -= 10;
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        return baos.toByteArray();
    }
}
