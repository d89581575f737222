/*
 * Watches a path and, when an event names gesture.key, sets LockPatternState.patternExists to
 * whether patternFile is non-empty.
 */
package com.sylezo.ljyh.util;

import android.os.FileObserver;
import android.util.Log;

class LockFileObserver extends FileObserver
{
  public LockFileObserver(String path, int eventMask)
  {
    super(path, eventMask);
  }

  @Override
  public void onEvent(int event, String path) {
    Log.d("LockPatternUtils", "file path" + path);
    if ("gesture.key".equals(path)) {
      Log.d("LockPatternUtils", "lock pattern file changed");

      LockPatternState.patternExists.set(LockPatternState.patternFile.length() > 0L);
    }
  }
}
