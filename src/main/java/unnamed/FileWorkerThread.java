/*
 * Background thread that copies one file through FileManagerActivity.copyFile.
 */
package unnamed;

import com.calnoto.exceptionfortest.FileManagerActivity;

import java.io.File;

public final class FileWorkerThread extends Thread {
  /**
   * Must be assigned before start(); run reads it once and passes it straight to copyFile.
   */
  public File file;
  final FileManagerActivity activity;

  private FileWorkerThread(final FileManagerActivity activity) {
    this.activity = activity;
  }

  public FileWorkerThread(final FileManagerActivity activity, byte marker) {
    this(activity);
  }

  @Override
  public final void run() {
    super.run();
    FileManagerActivity.copyFile(this.activity, this.file);
  }
}
