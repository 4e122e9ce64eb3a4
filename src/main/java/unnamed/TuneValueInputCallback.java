package unnamed;

import com.ur.urcap.api.domain.userinteraction.keyboard.KeyboardInputCallback;

final class TuneValueInputCallback extends KeyboardInputCallback {
    private TuneProgramNode node;

    TuneValueInputCallback(TuneProgramNode node) {
        this.node = node;
    }

    /**
     * Stores the new gain first, then shows the stored value in the view.
     */
    public final void onOk(Object value) {
        Double d = (Double) value;
        this.node.gainValue = d;
        this.node.view.setScaleValue(this.node.gainValue);
    }
}
