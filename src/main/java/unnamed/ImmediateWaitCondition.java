package unnamed;

/**
 * Wait condition that is done at once: isDone always returns true.
 */
final class ImmediateWaitCondition implements DialogWaitCondition
{
	/**
	 * Holds no state, so any two instances behave the same.
	 */
	ImmediateWaitCondition()
	{
	}
	
	@Override
	public boolean isDone()
	{
		return true;
	}
}
