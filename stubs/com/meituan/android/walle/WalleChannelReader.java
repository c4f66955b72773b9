// Stand-in for Walle's channel reader (not served): reads the channel that the packaging step
// wrote into the installed APK's Signing Block (ID-value pair 0x71777777, JSON).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            // End of Central Directory: 22 bytes and a comment of up to 65535 bytes, at the end
            int tail = (int) Math.min(apk.length(), 22 + 0xffff);
            ByteBuffer end = read(apk, apk.length() - tail, tail);
            int eocd = tail - 22;
            while (end.getInt(eocd) != 0x06054b50 || (end.getShort(eocd + 20) & 0xffff) != tail - 22 - eocd) {
                eocd--; // below 0 throws: no EOCD
            }
            long cdOffset = end.getInt(eocd + 16) & 0xffffffffL;
            // the Signing Block ends with its size (uint64) and the magic, right before the central directory
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
                return defaultChannel;
            }
            long size = footer.getLong(0);
            ByteBuffer pairs = read(apk, cdOffset - size, (int) size - 24);
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                int id = pairs.getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) length - 4];
                    pairs.get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).getString("channel");
                }
                pairs.position(pairs.position() + (int) length - 4);
            }
        } catch (Exception e) {
            // unreadable APK or malformed block: the default below
        }
        return defaultChannel;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int length) throws IOException {
        file.seek(offset);
        byte[] bytes = new byte[length];
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
