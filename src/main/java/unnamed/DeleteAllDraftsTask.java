/*
 * Calls deleteAllDrafts on the DB instance for the listener's activity; DraftClearConfirmListener
 * starts this on a new background thread.
 */
package unnamed;

import com.calnoto.weibo.sqlite.DB;

final class DeleteAllDraftsTask
    implements Runnable
{
	DeleteAllDraftsTask(DraftClearConfirmListener draftclearconfirmlistener)
	{
		clearTask = draftclearconfirmlistener;
	}

	@Override
	public final void run()
	{
		DB.getInstance(clearTask.activity).deleteAllDrafts();
	}

	final DraftClearConfirmListener clearTask;
}
