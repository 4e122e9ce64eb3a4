/*
 * Three stop states, with ordinals in the order STOP, CONTINUE, SAFE.
 */
package unnamed;

enum StopState {
	STOP,
	CONTINUE, SAFE,
}
