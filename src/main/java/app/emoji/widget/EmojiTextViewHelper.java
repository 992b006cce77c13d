/*
 * Adds or removes an emoji input filter and an emoji transformation method on a TextView,
 * depending on an enabled flag. The constructor picks the delegate: true builds the working
 * implementation directly, and false builds a wrapper. That wrapper forwards to its own inner
 * implementation only while androidx.emoji2.text.d_2.h() returns true, and otherwise hands inputs
 * back unchanged. The implementation keeps the flag, and setEnabled pushes it onto the view by
 * running the view's current transformation and filters back through wrapTransformationMethod and
 * applyFilters.
 */
package app.emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper {

    private final TextViewHelperBase delegate;


    /**
     * With false, the wrapper is used, but its inner implementation still starts with its flag set
     * to true.
     */
    public EmojiTextViewHelper(TextView textView, boolean z) {
        y.h_2.g(textView, "textView cannot be null");
        if (!z) {
            this.delegate = new TextViewHelperDisabled(textView);
        } else {
            this.delegate = new TextViewHelperImpl(textView);
        }
    }


    public InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        return this.delegate.applyFilters(inputFilterArr);
    }


    public boolean isEnabled() {
        return this.delegate.isEnabled();
    }


    public void setEnabled(boolean z) {
        this.delegate.setEnabled(z);
    }


    public void setAllCaps(boolean z) {
        this.delegate.setAllCaps(z);
    }


    public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        return this.delegate.wrapTransformationMethod(transformationMethod);
    }


    /**
     * Each base method throws a NullPointerException; both subclasses override all five.
     */
    static class TextViewHelperBase {

        public boolean isEnabled() {
            throw null;
        }

        InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            throw null;
        }

        void setAllCaps(boolean z) {
            throw null;
        }

        void setEnabled(boolean z) {
            throw null;
        }

        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    /**
     * Every call checks d_2.h() again rather than caching the answer, so the same helper may pass
     * through on one call and forward on the next.
     */
    private static class TextViewHelperDisabled extends TextViewHelperBase {
        private final TextViewHelperImpl emojiHelper;

        TextViewHelperDisabled(TextView textView) {
            this.emojiHelper = new TextViewHelperImpl(textView);
        }

        @Override 
        InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            if (isEmojiCompatUnusable()) {
                return inputFilterArr;
            }
            return this.emojiHelper.applyFilters(inputFilterArr);
        }

        @Override 
        void setAllCaps(boolean z) {
            if (isEmojiCompatUnusable()) {
                return;
            }
            this.emojiHelper.setAllCaps(z);
        }

        /**
         * When the check fails, only the flag is stored; the view's filters and transformation are
         * left untouched, though isEnabled still reports the new value.
         */
        @Override 
        void setEnabled(boolean z) {
            if (isEmojiCompatUnusable()) {
                this.emojiHelper.setEnabledUnchecked(z);
            } else {
                this.emojiHelper.setEnabled(z);
            }
        }

        @Override 
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (isEmojiCompatUnusable()) {
                return transformationMethod;
            }
            return this.emojiHelper.wrapTransformationMethod(transformationMethod);
        }

        /**
         * True whenever d_2.h() returns false.
         */
        private boolean isEmojiCompatUnusable() {
            return !androidx.emoji2.text.d_2.h();
        }

        @Override 
        public boolean isEnabled() {
            return this.emojiHelper.isEnabled();
        }
    }

    private static class TextViewHelperImpl extends TextViewHelperBase {
        private boolean enabled;
        private final EmojiInputFilter filter;
        private final TextView textView;

        TextViewHelperImpl(TextView textView) {
            this.textView = textView;
            this.enabled = true;
            this.filter = new EmojiInputFilter(textView);
        }

        /**
         * Presence is tested by identity with this helper's own filter. When it is missing, a new
         * array one longer is returned with the filter last, for example [A, B] becoming [A, B,
         * F]; the array passed in is never modified.
         */
        private InputFilter[] addEmojiFilter(InputFilter[] inputFilterArr) {
            int length = inputFilterArr.length;
            for (int i = 0; i < length; i++) {
                if (inputFilterArr[i] == this.filter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length + 1];
            System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
            inputFilterArr2[length] = this.filter;
            return inputFilterArr2;
        }

        /**
         * Unlike addEmojiFilter, this matches any EmojiInputFilter by type, including one that
         * belongs to another helper; the map goes from array index to filter.
         */
        private SparseArray<InputFilter> findEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            for (int i = 0; i < inputFilterArr.length; i++) {
                InputFilter inputFilter = inputFilterArr[i];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i, inputFilter);
                }
            }
            return sparseArray;
        }

        /**
         * The same array comes back when nothing matches; otherwise a shorter copy keeps the
         * remaining order. For example, [A, E1, B, E2] gives indices 1 and 3 and returns [A, B].
         */
        private InputFilter[] removeEmojiFilters(InputFilter[] inputFilterArr) {
            SparseArray<InputFilter> findEmojiFilters = findEmojiFilters(inputFilterArr);
            if (findEmojiFilters.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[inputFilterArr.length - findEmojiFilters.size()];
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                if (findEmojiFilters.indexOfKey(i2) < 0) {
                    inputFilterArr2[i] = inputFilterArr[i2];
                    i++;
                }
            }
            return inputFilterArr2;
        }

        /**
         * Only an emoji wrapper is replaced, by the method it holds; any other method, null
         * included, passes through.
         */
        private TransformationMethod unwrapTransformationMethod(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginalMethod();
            }
            return transformationMethod;
        }

        /**
         * The filters are read from the view, run through applyFilters under the current flag, and
         * written back.
         */
        private void updateFilters() {
            this.textView.setFilters(applyFilters(this.textView.getFilters()));
        }

        /**
         * Password masking is never wrapped, and an existing emoji wrapper is kept as it is, so
         * the result is wrapped at most once.
         */
        private TransformationMethod addEmojiTransformation(TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            return new EmojiTransformationMethod(transformationMethod);
        }

        @Override 
        InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
            if (!this.enabled) {
                return removeEmojiFilters(inputFilterArr);
            }
            return addEmojiFilter(inputFilterArr);
        }

        @Override 
        void setEnabled(boolean z) {
            this.enabled = z;
            updateTransformation();
            updateFilters();
        }

        @Override 
        TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (this.enabled) {
                return addEmojiTransformation(transformationMethod);
            }
            return unwrapTransformationMethod(transformationMethod);
        }

        void updateTransformation() {
            // Reads the view's current method and writes back the wrapped or unwrapped form that
            // the flag selects.
            this.textView.setTransformationMethod(wrapTransformationMethod(this.textView.getTransformationMethod()));
        }

        @Override 
        public boolean isEnabled() {
            return this.enabled;
        }


        @Override 
        void setAllCaps(boolean z) {
            if (z) {
                updateTransformation();
            }
        }

        /**
         * Changes the flag without updating the view; the wrapper uses it when forwarding is
         * skipped.
         */
        void setEnabledUnchecked(boolean z) {
            this.enabled = z;
        }
    }
}
