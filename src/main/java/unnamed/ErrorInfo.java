/*
 * Holds an error level and message, defaulting to no error with an empty message; copyTo
 * overwrites another instance's two fields.
 */
package unnamed;

public final class ErrorInfo {

	public ErrorLevel code = ErrorLevel.NO_ERROR;
	public String message = "";

	public ErrorInfo() {
	}
	
	public ErrorInfo(ErrorLevel code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public final void copyTo(ErrorInfo target) {
		target.code = this.code;
		target.message = this.message;
	}
}
