// Stand-in for what the pendant host hands in: the script writer, collecting the lines it is given.
package stubs.host;

import com.ur.urcap.api.domain.script.ScriptWriter;

import java.util.ArrayList;
import java.util.List;

public class LineScriptWriter implements ScriptWriter {
    private final List<String> lines = new ArrayList<>();

    public void appendLine(String line) {
        lines.add(line);
    }

    public List<String> lines() {
        return lines;
    }

    @Override
    public String toString() {
        return String.join("\n", lines);
    }
}
