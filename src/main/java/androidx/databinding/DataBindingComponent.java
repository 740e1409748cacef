package androidx.databinding;

/**
 * The interface the data binding build generates for each app: it would hold a getter for each
 * instance binding adapter. All of this app's adapters are static, so it has no members.
 */
public interface DataBindingComponent {
}
