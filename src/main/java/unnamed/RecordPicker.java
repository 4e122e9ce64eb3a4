package unnamed;

/**
 * Asks for a record name on the host's keyboard, starting from the current one.
 */
final class RecordPicker {

	/**
	 * Never instantiated; only the static show is used.
	 */
	private RecordPicker() {
	}

	static void show(RecordNameField field, String name, RecordNameCallback callback) {
		KeyboardInputs.showTextInput(field, name, callback);
	}
}
