// Backend stand-in: the small media files (audio, image, video, lyrics, update package) it serves.
package com.solritec.dubbing.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/** Files made once at start-up; every media URL in the store points at one of them or at an upload. */
final class Media {
  final byte[] wav = wav(16000, 1.0, 440);
  final byte[] png = png();
  final byte[] mp4 = mp4();
  final byte[] apk;

  Media(int versionCode) {
    apk = apk(versionCode);
  }

  /** Content type by file extension; null for names the stand-in does not serve. */
  static String type(String path) {
    String p = path.toLowerCase();
    if (p.endsWith(".wav")) return "audio/wav";
    if (p.endsWith(".mp3") || p.endsWith(".m4a")) return "audio/mpeg";
    if (p.endsWith(".png")) return "image/png";
    if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
    if (p.endsWith(".mp4")) return "video/mp4";
    if (p.endsWith(".lrc")) return "text/plain; charset=utf-8";
    if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
    return null;
  }

  /** The generated file for a kind of name (lyrics and uploads come from the store). */
  byte[] generated(String path) {
    String p = path.toLowerCase();
    if (p.endsWith(".wav") || p.endsWith(".mp3") || p.endsWith(".m4a")) return wav;
    if (p.endsWith(".png") || p.endsWith(".jpg") || p.endsWith(".jpeg")) return png;
    if (p.endsWith(".mp4")) return mp4;
    if (p.endsWith(".apk")) return apk;
    return null;
  }

  /** 16-bit mono PCM WAV: a quiet sine tone (frequency 0 gives silence). */
  static byte[] wav(int rate, double seconds, double freq) {
    int n = (int) (rate * seconds);
    ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
    b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2);
    b.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
    b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
    b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
    for (int i = 0; i < n; i++) {
      b.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 3000));
    }
    return b.array();
  }

  private static byte[] png() {
    BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    for (int y = 0; y < 8; y++) {
      for (int x = 0; x < 8; x++) img.setRGB(x, y, (x + y) % 2 == 0 ? 0xF5A623 : 0x4A90E2);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      ImageIO.write(img, "png", out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }

  /** An ISO base media header (ftyp) and an empty mdat box: enough for a stand-in player. */
  private static byte[] mp4() {
    ByteBuffer b = ByteBuffer.allocate(32 + 8);
    b.putInt(32).put("ftyp".getBytes(StandardCharsets.US_ASCII)).put("isom".getBytes(StandardCharsets.US_ASCII)).putInt(512);
    b.put("isomiso2mp41".getBytes(StandardCharsets.US_ASCII)).put("avc1".getBytes(StandardCharsets.US_ASCII));
    b.putInt(8).put("mdat".getBytes(StandardCharsets.US_ASCII));
    return b.array();
  }

  /** A zip laid out like a package (manifest entry and a classes.dex placeholder). */
  private static byte[] apk(int versionCode) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out)) {
      zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
      zip.write(("<manifest package=\"com.solritec.dubbing\" android:versionCode=\"" + versionCode + "\"/>")
          .getBytes(StandardCharsets.UTF_8));
      zip.closeEntry();
      zip.putNextEntry(new ZipEntry("classes.dex"));
      zip.write("dex\n035\0".getBytes(StandardCharsets.US_ASCII));
      zip.closeEntry();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toByteArray();
  }
}
