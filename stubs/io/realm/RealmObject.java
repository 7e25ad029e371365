// Stand-in for Realm's RealmObject: base of the model classes; a managed object is the stored instance itself.
package io.realm;

public abstract class RealmObject implements RealmModel {

    /** The store holding this instance, null while unmanaged or once deleted. */
    Store store;

    public final void deleteFromRealm() {
        if (store == null) throw new IllegalStateException("Object is not managed or already deleted");
        store.delete(this);
    }
}
