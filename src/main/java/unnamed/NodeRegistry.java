/*
 * Collects the NodeField objects that a program node's view creates and drives them together. Each
 * add or create method builds one field, appends it to the list and returns it, so the view holds
 * a handle while the registry keeps the same object. setup attaches every field to the data model
 * and API provider once. bind refreshes every field from a data model and can run many times. All
 * the alias methods funnel into the four add methods.
 */
package unnamed;

import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.domain.data.DataModel;

import java.util.Vector;

public final class NodeRegistry {
	
	/**
	 * A Vector keeps insertion order, so fields are attached and refreshed in the order the view
	 * added them.
	 */
	private final Vector<NodeField> nodes;
	/**
	 * Public, so outside code can read or reset it; once it is true, setup skips attaching.
	 */
	public boolean initialized = false;
	
	public NodeRegistry() {
		this.nodes = new Vector<NodeField>();
	}
	
	public final void setup(DataModel model, ProgramAPIProvider provider) {
		// attach runs only on the first call; nodes added after that are never attached, but
		// bind still refreshes them.
		if(!this.initialized)
		{
			for (final NodeField n : this.nodes) {
				n.attach(model, provider);
			}
		}
		this.initialized = true;
	}
	
	/**
	 * Refreshes every field, including any added after setup; an empty registry does nothing.
	 */
	public final void bind(final DataModel model) {
		for (final NodeField n : this.nodes) {
			n.refresh(model);
		}
	}
	
	/** Adds a record-name field to the registry. */
	public final RecordNameField addRecordNameField(final RecordNameListener design, final Mode mode) {
		final RecordNameField addedField = new RecordNameField(design, mode);
		this.nodes.add(addedField);
		return addedField;
	}
	
	public final TcpSelector addTcpSelector() {
		final TcpSelector addedField = new TcpSelector();
		this.nodes.add(addedField);
		return addedField;
	}
	
	public final ComponentSelector addConveyorSelector() {
		final ComponentSelector addedField = new ComponentSelector(ComponentType.CONVEYOR);
		this.nodes.add(addedField);
		return addedField;
	}
	
	public final ComponentSelector addJoystickSelector() {
		final ComponentSelector addedField = new ComponentSelector(ComponentType.JOYSTICK);
		this.nodes.add(addedField);
		return addedField;
	}
	
	public final ComponentSelector addReferenceFrameSelector() {
		final ComponentSelector addedField = new ComponentSelector(ComponentType.REFERENCE_FRAME);
		this.nodes.add(addedField);
		return addedField;
	}

	/** Adds a selector of the transmitter frame (a fixed "Robot Base" entry first). */
	public final ComponentSelector createTransmitterSelector() {
		final ComponentSelector addedField = new ComponentSelector(ComponentType.TRANSMITTER);
		this.nodes.add(addedField);
		return addedField;
	}

	// The factory names the node views call.
	public final RecordNameField createTrackerCombo(final RecordNameListener design, final Mode mode) { return addRecordNameField(design, mode); }
	public final RecordNameField createRecordName(final RecordNameListener design, final Mode mode) { return addRecordNameField(design, mode); }
	/**
	 * Every alias adds a new field on each call: calling getTcpCombo twice yields two
	 * TcpSelectors, and the registry keeps both.
	 */
	public final TcpSelector getTcpCombo() { return addTcpSelector(); }
	public final TcpSelector getTcpSelector() { return addTcpSelector(); }
	public final TcpSelector tcpSelector() { return addTcpSelector(); }
	public final ComponentSelector getJoystickCombo() { return addJoystickSelector(); }
	public final ComponentSelector createJoystickSelector() { return addJoystickSelector(); }
	public final ComponentSelector getJoystickSelector() { return addJoystickSelector(); }
	public final ComponentSelector getConveyorCombo() { return addConveyorSelector(); }
	/**
	 * Forwards to addConveyorSelector, so the selector it returns is built for
	 * ComponentType.CONVEYOR.
	 */
	public final ComponentSelector createTrackerSelector() { return addConveyorSelector(); }
	public final ComponentSelector conveyorSelector() { return addConveyorSelector(); }
	public final ComponentSelector getReferenceFrameSelector() { return addReferenceFrameSelector(); }
	public final ComponentSelector referenceFrameSelector() { return addReferenceFrameSelector(); }
}
