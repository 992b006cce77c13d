/*
 * Yields first, first+step, and so on, up to and including last. It stops when the value equals
 * last exactly; when first already lies past last in the step's direction, nothing is yielded.
 */
package progression;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {

    private final int end;
    private boolean hasRemaining;
    private int next;
    private final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        if (step > 0 ? first > last : first < last) {
            notEmpty = false;
        }
        this.hasRemaining = notEmpty;
        // For an empty progression next is last, so nextInt hits the end branch and throws.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Example: 1..7 step 3 yields 1, 4, then 7. On 7, hasRemaining turns false.
        if (value != this.end) {
            this.next = this.step + value;
        } else {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
        }
        return value;
    }


    @Override
    public boolean hasNext() {
        return this.hasRemaining;
    }
}
