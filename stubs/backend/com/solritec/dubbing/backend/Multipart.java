// Backend stand-in: multipart/form-data parsing for the stand-in's upload endpoints.
package com.solritec.dubbing.backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Splits a multipart/form-data body on its boundary into named parts (fields and files). */
final class Multipart {

  static final class Part {
    final String name;
    final String fileName;
    final String contentType;
    final byte[] data;

    Part(String name, String fileName, String contentType, byte[] data) {
      this.name = name;
      this.fileName = fileName;
      this.contentType = contentType;
      this.data = data;
    }

    String text() {
      return new String(data, StandardCharsets.UTF_8);
    }
  }

  private Multipart() {
  }

  /** Returns the boundary of a multipart content type, or null when it is not multipart. */
  static String boundary(String contentType) {
    if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
    for (String p : contentType.split(";")) {
      p = p.trim();
      if (p.toLowerCase().startsWith("boundary=")) {
        String b = p.substring(9);
        return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
      }
    }
    return null;
  }

  static List<Part> parse(byte[] body, String boundary) {
    List<Part> parts = new ArrayList<>();
    byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
      start = skipLine(body, start);
      int next = indexOf(body, delim, start);
      if (next < 0) break;
      int end = next;
      // the CRLF before the next delimiter belongs to the delimiter
      if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
      else if (end >= 1 && body[end - 1] == '\n') end -= 1;
      Part part = parsePart(body, start, end);
      if (part != null) parts.add(part);
      pos = next;
    }
    return parts;
  }

  private static Part parsePart(byte[] b, int start, int end) {
    String name = null;
    String fileName = null;
    String type = "text/plain";
    int p = start;
    while (p < end) {
      int eol = p;
      while (eol < end && b[eol] != '\n') eol++;
      String line = new String(b, p, eol - p, StandardCharsets.UTF_8).trim();
      p = eol + 1;
      if (line.isEmpty()) break;
      String lower = line.toLowerCase();
      if (lower.startsWith("content-disposition:")) {
        name = attr(line, "name");
        fileName = attr(line, "filename");
      } else if (lower.startsWith("content-type:")) {
        type = line.substring(13).trim();
      }
    }
    if (name == null) return null;
    if (p > end) p = end;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.write(b, p, end - p);
    return new Part(name, fileName, type, out.toByteArray());
  }

  /** Reads name="..." from a Content-Disposition line; the value ends at the next quote + ';' or line end. */
  private static String attr(String line, String key) {
    String k = "; " + key + "=\"";
    int i = line.indexOf(k);
    if (i < 0) {
      k = ";" + key + "=\"";
      i = line.indexOf(k);
    }
    if (i < 0) return null;
    int s = i + k.length();
    int e = line.indexOf("\";", s);
    if (e < 0) e = line.lastIndexOf('"');
    return e < s ? null : line.substring(s, e);
  }

  private static int skipLine(byte[] b, int p) {
    while (p < b.length && b[p] != '\n') p++;
    return p + 1;
  }

  private static int indexOf(byte[] b, byte[] pat, int from) {
    outer:
    for (int i = from; i <= b.length - pat.length; i++) {
      for (int j = 0; j < pat.length; j++) {
        if (b[i + j] != pat[j]) continue outer;
      }
      return i;
    }
    return -1;
  }
}
