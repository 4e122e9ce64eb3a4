package unnamed;

/**
 * Validator whose isValid always returns true.
 */
final class AlwaysValidValidator implements Accordion
{
	AlwaysValidValidator()
	{
	}
	
	@Override
	public boolean isValid()
	{
		return true;
	}
}
