/*
 * Supplies empty bodies for three okdownload DownloadListener1 callbacks (connection, retry and
 * task start), so subclasses that do not care about them need not override them.
 */
package com.solritec.dubbing.download.listener;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.DownloadTask;

public abstract class DownloadListenerAdapter extends com.liulishuo.okdownload.core.listener.DownloadListener1 {

  @Override
  public void connected(DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

  }

  @Override
  public void retry(DownloadTask task, ResumeFailedCause cause) {

  }

  @Override
  public void taskStart(DownloadTask task, com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {

  }
}
