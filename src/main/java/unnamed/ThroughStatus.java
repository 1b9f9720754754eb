package unnamed;

/**
 * 审核聊天状态
 */
public enum ThroughStatus
{
	/***
	 * 未有审核状态
	 */
	NONE,
	/***
	 * 审核未通过
	 */
	NOT_THROUGHED,
	/***
	 * 审核已经通过
	 */
	THROUGHED
}
