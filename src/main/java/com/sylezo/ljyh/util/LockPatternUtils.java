package com.sylezo.ljyh.util;

import android.content.Context;
import android.os.FileObserver;

import java.io.File;

public class LockPatternUtils
{
  private static final String LOCK_PATTERN_FILE = "gesture.key";
  private final FileObserver observer;

  public LockPatternUtils(Context context)
  {
    File dir = context.getFilesDir();
    LockPatternState.patternFile = new File(dir, LOCK_PATTERN_FILE);
    LockPatternState.patternExists.set(LockPatternState.patternFile.length() > 0L);
    observer = new LockFileObserver(dir.getAbsolutePath(),
        FileObserver.CREATE | FileObserver.CLOSE_WRITE | FileObserver.DELETE | FileObserver.MOVED_TO);
    observer.startWatching();
  }

  // 清除手势密码
  public void clearLock()
  {
    LockPatternState.patternFile.delete();
    LockPatternState.patternExists.set(false);
  }
}
