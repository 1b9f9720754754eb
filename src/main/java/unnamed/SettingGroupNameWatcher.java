/*
 * Watches the group-name field in SettingGroupActivity. After each change it measures the whole
 * text with StringUtils.getStrLength and shows the gourp_name_upper_limit toast when the result is
 * above 16. The other callbacks change nothing on screen.
 */
package unnamed;

import com.calnoto.weibo.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.calnoto.weibo.SettingGroupActivity;
import com.calnoto.weibo.utils.StringUtils;

public final class SettingGroupNameWatcher implements TextWatcher
{
  private CharSequence editStart;
  final SettingGroupActivity activity;

  public SettingGroupNameWatcher(SettingGroupActivity paramSettingGroupActivity)
  {
    this.activity = paramSettingGroupActivity;
  }

  /**
   * A length of exactly 16 shows no warning. Each edit that leaves 17 or more shows one.
   */
  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    // Warns when the name exceeds 16 units as counted by StringUtils.getStrLength. The text itself
    // is left untouched, so the warning repeats on every further edit.
    if (StringUtils.getStrLength(paramEditable.toString()) > 16)
      Toast.makeText(this.activity, R.string.gourp_name_upper_limit, Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    this.editStart = paramCharSequence;
  }
}
