package belmevo.app.ui.track.shared.memo.editor;

import belmevo.app.ui.track.note.NoteEditor;

/**
 * The memo page's side of the memo editor: the memo text, the category id and the navigation
 * event, as NoteEditor binds them.
 */
public class MemoEditor {

    public interface DataSource extends NoteEditor.NoteEditorViewModel {
    }
}
