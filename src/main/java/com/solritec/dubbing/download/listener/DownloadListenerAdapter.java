package com.solritec.dubbing.download.listener;

import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.d_2;

/**
 * Empty overrides of three callbacks so subclasses implement only the download events they need.
 */
public abstract class DownloadListenerAdapter extends com.liulishuo.okdownload.core.f.a_2 {

  @Override
  public void a(d_2 task, int blockIndex, long currentOffset, long totalLength) {

  }

  @Override
  public void a(d_2 task, ResumeFailedCause cause) {

  }

  @Override
  public void a(d_2 task, com.liulishuo.okdownload.core.f.d.a_2.b_2 info) {

  }
}
