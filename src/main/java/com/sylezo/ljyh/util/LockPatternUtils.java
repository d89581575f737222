/*
 * Stores the gesture lock as a file in the app's private files directory and compares drawn
 * patterns with it, one byte per cell in drawing order. The constructor points the shared
 * LockPatternState at the file and starts an observer on the directory. clearLock and
 * saveLockPattern also set the shared flag themselves.
 */
package com.sylezo.ljyh.util;

import android.content.Context;
import android.os.FileObserver;

import com.sylezo.ljyh.widget.LockPatternView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class LockPatternUtils
{
  private static final String LOCK_PATTERN_FILE = "gesture.key";
  /**
   * Kept in a field because a FileObserver that is garbage collected stops delivering events.
   */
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

  // 保存手势密码：每个点记为一个字节（行*3+列）
  public void saveLockPattern(List<LockPatternView.Cell> pattern)
  {
    try {
      FileOutputStream out = new FileOutputStream(LockPatternState.patternFile);
      out.write(patternToBytes(pattern));
      out.close();
      LockPatternState.patternExists.set(true);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  // 图案是否与保存的手势密码一致
  public boolean checkPattern(List<LockPatternView.Cell> pattern)
  {
    // The buffer is sized from the file's current length; a missing file gives length 0, opening
    // it then throws, and the method returns false.
    byte[] saved = new byte[(int) LockPatternState.patternFile.length()];
    try {
      DataInputStream in = new DataInputStream(new FileInputStream(LockPatternState.patternFile));
      in.readFully(saved);
      in.close();
    } catch (IOException e) {
      return false;
    }
    // An empty saved file never matches, not even an empty pattern.
    return saved.length > 0 && Arrays.equals(saved, patternToBytes(pattern));
  }

  private static byte[] patternToBytes(List<LockPatternView.Cell> pattern)
  {
    byte[] bytes = new byte[pattern.size()];
    for (int i = 0; i < bytes.length; i++) {
      // Cell (1,2) gives 1*3+2 = 5, so the top row followed by the right middle cell is stored as
      // 0, 1, 2, 5.
      bytes[i] = (byte) (pattern.get(i).row * 3 + pattern.get(i).column);
    }
    return bytes;
  }
}
