package unnamed;

/**
 * Validator whose isValid always returns true.
 */
final class AlwaysValidValidator implements DialogWaitCondition
{
	AlwaysValidValidator()
	{
	}
	
	@Override
	public boolean isDone()
	{
		return true;
	}
}
