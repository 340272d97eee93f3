// Stand-in for the AppCompat SearchView.SearchAutoComplete field that the merged code reads by
// its obfuscated name (k: show the keyboard when possible); the served class keeps it private.
package widget;

import android.content.Context;
import android.widget.AutoCompleteTextView;

public class SearchView$SearchAutoComplete extends AutoCompleteTextView {
    public boolean k;

    public SearchView$SearchAutoComplete(Context context) {
        super(context);
    }
}
