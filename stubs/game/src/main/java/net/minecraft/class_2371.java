// Stand-in for Minecraft's DefaultedList (class_2371): a list that is either fixed-size with a fill value or growable.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;

    private class_2371(List<E> delegate) {
        this.delegate = delegate;
    }

    /** ofSize */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E fill) {
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new class_2371<>(Arrays.asList((E[]) values));
    }

    /** of: growable */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>());
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    @Override
    public E set(int index, E element) {
        // Null is stored as given here; Minecraft's DefaultedList rejects null elements.
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
