// Stand-in for androidx.viewbinding:viewbinding (served only by Google's repository, not reachable here):
// the interface that the committed view-binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
