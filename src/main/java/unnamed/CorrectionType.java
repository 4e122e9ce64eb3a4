/*
 * Three correction kinds: toString gives the stored name, which parse maps back, and getLabel
 * gives the display tab text.
 */
package unnamed;

public enum CorrectionType
{
	POSE, SPEED, OUTPUT;

	public static CorrectionType parse(String string)
	{
		for (CorrectionType type : values())
		{
			if (type.toString().equals(string))
			{
				return type;
			}
		}
		// An unknown or null string gives null rather than an exception.
		return null;
	}

	@Override
	public final String toString()
	{
		switch (this)
		{
			case POSE:
				return "Position_Correction";

			case SPEED:
				return "Speed_Correction";
				
			case OUTPUT:
				return "Output_Correction";
				
			default:
				return "None";
		}
	}
	
	public final String getLabel()
	{
		switch (this)
		{
			case POSE:
				return ControlStrings.getTabPose();

			case SPEED:
				return ControlStrings.getTabSpeed();
				
			case OUTPUT:
				return ControlStrings.getTabOutput();
				
			default:
				return "None";
		}
	}
}
