/*
 * Activity base that reads a DraftBean and an origin ordinal from the launching intent, then lets
 * subclasses fill the screen from the draft through setDraftData2UI.
 */
package com.calnoto.weibo.frame;

import android.content.Intent;

import com.calnoto.weibo.bean.DraftBean;
import com.calnoto.weibo.constants.MainConstants;

public class DraftBaseActivity extends ExtraBaseActivity {
	
	protected boolean isDraft = false;
	
	protected DraftBean draftBean = null;
	
	public DraftBaseActivity() {
		super();
	}
	
	@Override
	protected int getContentViewResId() {
		return 0;
	}

	@Override
	protected Class getClassz() {
		return null;
	}
	
	@Override
	public void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			draftBean = (DraftBean) intent.getSerializableExtra("draftBean");
			// Without a fromWhere extra, the ordinal of FROM_UNLOGIN is used.
			int formWhereNum = intent.getIntExtra("fromWhere", MainConstants.FROMWHERE.FROM_UNLOGIN.ordinal());
			fromWhere = MainConstants.FROMWHERE.values()[formWhereNum % (MainConstants.FROMWHERE.values().length - 1)];
			// isDraft stays false when the intent carries no draftBean.
			if (draftBean != null) {
				isDraft = true;
				setDraftData2UI();
			}
		}
	}
	
	protected void setDraftData2UI() {
		
	}
}
