// Stand-in for Realm's RealmList: a plain list; a managed one deletes its elements from the store on deleteAllFromRealm.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    Store store;

    public void deleteAllFromRealm() {
        for (E element : new ArrayList<>(this)) store.delete((RealmObject) element);
        clear();
    }
}
