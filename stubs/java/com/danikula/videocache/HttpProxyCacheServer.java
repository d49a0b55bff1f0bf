// Stand-in for AndroidVideoCache's HttpProxyCacheServer: caches a URL to a file in the background; cached URLs are served as file URIs.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
  private final File cacheRoot;
  private final long maxCacheSize;
  private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private HttpProxyCacheServer(File cacheRoot, long maxCacheSize) {
    this.cacheRoot = cacheRoot;
    this.maxCacheSize = maxCacheSize;
  }

  public boolean isCached(String url) {
    return url != null && getCacheFile(url).exists();
  }

  /**
   * Returns a file URI when the URL is fully cached; otherwise starts caching it in the background
   * and returns the URL itself so it plays from the network meanwhile.
   */
  public String getProxyUrl(String url) {
    if (url == null || url.isEmpty() || url.startsWith("file:") || url.startsWith("/")) {
      return url;
    }
    File file = getCacheFile(url);
    if (file.exists()) {
      file.setLastModified(System.currentTimeMillis());
      return file.toURI().toString();
    }
    if (url.startsWith("http") && loading.add(url)) {
      executor.execute(new CacheTask(url, file));
    }
    return url;
  }

  File getCacheFile(String url) {
    String name = md5(url);
    String path = url;
    int query = path.indexOf('?');
    if (query >= 0) {
      path = path.substring(0, query);
    }
    int dot = path.lastIndexOf('.');
    if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
      name += path.substring(dot);
    }
    return new File(cacheRoot, name);
  }

  private static String md5(String text) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
      StringBuilder hex = new StringBuilder();
      for (byte b : digest) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** Deletes the least recently used files until the cache fits maxCacheSize. */
  private void trim() {
    File[] files = cacheRoot.listFiles();
    if (files == null) {
      return;
    }
    Arrays.sort(files, new Comparator<File>() {
      @Override
      public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
      }
    });
    long total = 0;
    for (File f : files) {
      total += f.length();
    }
    for (File f : files) {
      if (total <= maxCacheSize) {
        break;
      }
      if (!f.getName().endsWith(".download")) {
        total -= f.length();
        f.delete();
      }
    }
  }

  private class CacheTask implements Runnable {
    private final String url;
    private final File target;

    CacheTask(String url, File target) {
      this.url = url;
      this.target = target;
    }

    @Override
    public void run() {
      File temp = new File(target.getPath() + ".download");
      try {
        cacheRoot.mkdirs();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        InputStream in = conn.getInputStream();
        OutputStream out = new FileOutputStream(temp);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
          out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        conn.disconnect();
        if (temp.renameTo(target)) {
          trim();
        }
      } catch (Exception e) {
        e.printStackTrace();
        temp.delete();
      } finally {
        loading.remove(url);
      }
    }
  }

  public static final class Builder {
    private File cacheRoot;
    private long maxCacheSize = 512 * 1024 * 1024;

    public Builder(Context context) {
      File external = context.getExternalCacheDir();
      cacheRoot = new File(external != null ? external : context.getCacheDir(), "video-cache");
    }

    public Builder cacheDirectory(File file) {
      cacheRoot = file;
      return this;
    }

    public Builder maxCacheSize(long maxSize) {
      maxCacheSize = maxSize;
      return this;
    }

    public HttpProxyCacheServer build() {
      return new HttpProxyCacheServer(cacheRoot, maxCacheSize);
    }
  }
}
