/*
 * File filter that accepts a file when the CPU directory pattern from CpuUtils matches its name.
 */
package unnamed;

import com.calnoto.medialib.util.CpuUtils;

import java.io.File;
import java.io.FileFilter;

public final class CpuCoreFileFilter
  implements FileFilter
{
  public final boolean accept(File paramFile)
  {
    // find() accepts a match anywhere in the name, not only a match of the whole name.
    return CpuUtils.getCpuDirPattern().matcher(paramFile.getName()).find();
  }
}
