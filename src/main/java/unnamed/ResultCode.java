package unnamed;

/**
 * How a run's setup went: it goes on, or it failed and stops the program or lets it go on.
 */
public enum ResultCode {
	/**
	 * The only code for a setup that went well.
	 */
	SUCCESS_CONTINUE,
	ERROR_STOP,
	ERROR_CONTINUE
}
