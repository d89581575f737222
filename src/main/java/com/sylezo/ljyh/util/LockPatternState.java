/*
 * Static state shared within the package by LockPatternUtils and the file observer it starts.
 */
package com.sylezo.ljyh.util;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

// 手势密码文件，及其是否非空（由 LockFileObserver 更新）
class LockPatternState
{
  static File patternFile;
  static final AtomicBoolean patternExists = new AtomicBoolean(false);
}
