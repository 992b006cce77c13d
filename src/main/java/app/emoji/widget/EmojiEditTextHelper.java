/*
 * Adds emoji handling to an EditText. The constructor builds a single delegate, which registers a
 * text watcher and an editable factory on the view. The public methods pass key listeners, input
 * connections and the enabled flag on to that delegate. Wrapping does not stack: a listener or
 * connection that is already an emoji wrapper comes back unchanged.
 */
package app.emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public final class EmojiEditTextHelper {
    private final EditTextHelperBase delegate;
    private int limit = Integer.MAX_VALUE;
    private int counter = 0;

    public EmojiEditTextHelper(EditText editText, boolean enabled) {
        y.h_2.g(editText, "editText cannot be null");
        delegate = new EditTextHelperImpl(editText, enabled);
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        return delegate.wrapKeyListener(keyListener);
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // A null connection returns null here, so the delegate is never asked to wrap a missing
        // connection.
        if (inputConnection == null) {
            return null;
        }
        return delegate.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean enabled) {
        delegate.setEnabled(enabled);
    }

    /**
     * Each base method throws a NullPointerException, so only the subclass, which overrides all
     * three, can be used.
     */
    static class EditTextHelperBase {
        EditTextHelperBase() {
        }

        KeyListener wrapKeyListener(KeyListener keyListener) {
            throw null;
        }

        InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            throw null;
        }

        void setEnabled(boolean z) {
            throw null;
        }
    }

    private static class EditTextHelperImpl extends EditTextHelperBase {
        private final EditText editText;
        private final EmojiTextWatcher watcher;

        /**
         * The watcher is registered with the view once, here, and stays registered; setEnabled
         * later only changes the watcher's own flag.
         */
        EditTextHelperImpl(EditText editText, boolean z) {
            this.editText = editText;
            EmojiTextWatcher emojiTextWatcher = new EmojiTextWatcher(editText, z);
            this.watcher = emojiTextWatcher;
            editText.addTextChangedListener(emojiTextWatcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Override 
        KeyListener wrapKeyListener(KeyListener keyListener) {
            // Returning an existing EmojiKeyListener as it is prevents a wrapper around a wrapper
            // when this is called twice; a null listener stays null.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return new EmojiKeyListener(keyListener);
        }

        @Override 
        InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
            // An existing EmojiInputConnection is returned as it is, so repeated calls add no
            // extra layers.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(this.editText, inputConnection, editorInfo);
        }

        @Override 
        void setEnabled(boolean z) {
            this.watcher.setEnabled(z);
        }
    }
}
