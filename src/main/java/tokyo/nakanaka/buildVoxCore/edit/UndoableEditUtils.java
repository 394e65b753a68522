package tokyo.nakanaka.buildVoxCore.edit;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class UndoableEditUtils {
    /**
     * Returns an edit whose undo is the given edit's redo and whose redo is its undo.
     */
    public static UndoableEdit flipUndoRedo(UndoableEdit edit) {
        return new AbstractUndoableEdit() {
            @Override
            public void undo() {
                super.undo();
                edit.redo();
            }

            @Override
            public void redo() {
                super.redo();
                edit.undo();
            }
        };
    }
}
