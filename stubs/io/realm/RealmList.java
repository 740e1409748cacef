/*
 * Stand-in for Realm Java's io.realm.RealmList: a plain ArrayList. Once its holder is stored in a
 * Realm, elements added to it are stored too (an element whose key is taken updates the stored
 * one, which the list then holds), and deleting an element from the Realm removes it here.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {
    transient Realm realm;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    private E stored(E element) {
        return realm == null ? element : realm.storeElement(element);
    }

    @Override
    public boolean add(E element) {
        return super.add(stored(element));
    }

    @Override
    public void add(int index, E element) {
        super.add(index, stored(element));
    }

    @Override
    public E set(int index, E element) {
        return super.set(index, stored(element));
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E element : new ArrayList<E>(elements)) add(element);
        return !elements.isEmpty();
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> elements) {
        for (E element : new ArrayList<E>(elements)) add(index++, element);
        return !elements.isEmpty();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, null, this);
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return true;
    }

    public boolean deleteAllFromRealm() {
        if (realm == null) throw new UnsupportedOperationException("This method is only available in managed mode.");
        if (isEmpty()) return false;
        for (E element : new ArrayList<>(this)) RealmObject.deleteFromRealm((RealmModel) element);
        super.clear();
        return true;
    }

    int changeCount() {
        return modCount;
    }

    void setStored(int index, E element) {
        super.set(index, element);
    }

    void replaceStored(List<E> elements) {
        super.clear();
        super.addAll(elements);
    }

    void removeStored(Object element) {
        removeIf(e -> e == element);
    }
}
