/*
 * Lazily builds one shared HttpProxyCacheServer with a size-capped cache directory and hands it
 * out through a holder-class singleton.
 */
package com.solritec.dubbing.manager;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jalletia.devring.DevRing;

public class ProxyCacheManager {

    private HttpProxyCacheServer proxyServer;

    private static class SingletonHolder{
        private static final ProxyCacheManager instance = new ProxyCacheManager();
    }

    private ProxyCacheManager(){
    }

    public static ProxyCacheManager getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Captured once when the singleton is created, before any getProxy call uses it.
     */
    Context context = DevRing.b();

    public HttpProxyCacheServer getProxy() {
        if (proxyServer == null) {
            HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(context);
            // 200 * 1024 * 1024 is 209,715,200 bytes, which still fits in an int.
            builder.maxCacheSize(200 * 1024 * 1024);
            builder.cacheDirectory(AppConfig.getInstance().getVideoCacheDir());
            proxyServer = builder.build();
        }
        return proxyServer;
    }
}
