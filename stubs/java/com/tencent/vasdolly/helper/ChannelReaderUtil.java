/*
 * Stand-in for VasDolly's channel reader (com.tencent.vasdolly.helper, not served here), written from
 * its callers (qqyc base/BaseV2Acitivty, net/RxHttpManager): getChannel(Context) reads the channel
 * written into the installed APK (context.applicationInfo.sourceDir) -- the VasDolly ID-value pair
 * (0x881155ff) of the APK Signing Block, else the zip comment ending in channel + length + "ltlovezh"
 * -- and answers null when the APK is missing or has no channel.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ChannelReaderUtil {
    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    /** The APK read last (path, length, time) and its channel: the hook asks on every request. */
    private static String cachedKey;
    private static String cachedChannel;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo() == null) return null;
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) return null;
        File apk = new File(path);
        if (!apk.isFile()) return null;
        String key = path + "|" + apk.length() + "|" + apk.lastModified();
        synchronized (ChannelReaderUtil.class) {
            if (key.equals(cachedKey)) return cachedChannel;
        }
        String channel;
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            channel = readFromSigningBlock(file);
            if (channel == null) channel = readFromComment(file);
        } catch (IOException | RuntimeException e) {
            channel = null;
        }
        synchronized (ChannelReaderUtil.class) {
            cachedKey = key;
            cachedChannel = channel;
        }
        return channel;
    }

    /** The value of the channel pair in the APK Signing Block, or null. */
    private static String readFromSigningBlock(RandomAccessFile file) throws IOException {
        long eocd = findEocd(file);
        if (eocd < 0) return null;
        ByteBuffer eocdBuffer = read(file, eocd, EOCD_MIN_SIZE);
        long centralDirOffset = eocdBuffer.getInt(16) & 0xffffffffL;
        if (centralDirOffset < 32 || centralDirOffset > eocd) return null;
        ByteBuffer footer = read(file, centralDirOffset - 24, 24);
        byte[] magic = new byte[16];
        footer.position(8);
        footer.get(magic);
        if (!Arrays.equals(magic, SIG_BLOCK_MAGIC)) return null;
        long blockSize = footer.getLong(0);
        long blockStart = centralDirOffset - blockSize - 8;
        if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) return null;
        ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            if (length < 4 || length > pairs.remaining()) return null;
            int id = pairs.getInt();
            int valueLength = (int) (length - 4);
            if (id == CHANNEL_BLOCK_ID) {
                byte[] value = new byte[valueLength];
                pairs.get(value);
                return new String(value, StandardCharsets.UTF_8);
            }
            pairs.position(pairs.position() + valueLength);
        }
        return null;
    }

    /** The channel at the end of the zip comment: channel bytes, their length (2 bytes), magic. */
    private static String readFromComment(RandomAccessFile file) throws IOException {
        long end = file.length();
        if (end < V1_MAGIC.length + 2) return null;
        ByteBuffer tail = read(file, end - V1_MAGIC.length - 2, V1_MAGIC.length + 2);
        byte[] magic = new byte[V1_MAGIC.length];
        tail.position(2);
        tail.get(magic);
        if (!Arrays.equals(magic, V1_MAGIC)) return null;
        int length = tail.getShort(0) & 0xffff;
        long start = end - V1_MAGIC.length - 2 - length;
        if (length == 0 || start < 0) return null;
        ByteBuffer value = read(file, start, length);
        return new String(value.array(), StandardCharsets.UTF_8);
    }

    /** Offset of the End of Central Directory record, or -1. */
    private static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) return -1;
        int maxComment = (int) Math.min(0xffff, length - EOCD_MIN_SIZE);
        ByteBuffer tail = read(file, length - EOCD_MIN_SIZE - maxComment, EOCD_MIN_SIZE + maxComment);
        for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
            int position = tail.capacity() - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(position) == EOCD_SIGNATURE && (tail.getShort(position + 20) & 0xffff) == commentLength) {
                return length - EOCD_MIN_SIZE - commentLength;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
