/*
 * When input is confirmed, stores the value, which must be a Double, as the tune node's speed
 * override, then shows it in that node's view.
 */
package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class TuneSpeedInputCallback extends KeyboardInputCallback {

    private TuneProgramNode tuneNode;

    TuneSpeedInputCallback(TuneProgramNode node) {
        this.tuneNode = node;
    }

    public final void onOk(Object value) {
        
        tuneNode.speedOverride = (Double) value;
        tuneNode.view.setSpeedValue(tuneNode.speedOverride);
    }
}
