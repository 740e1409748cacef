package app.data;

import com.alrero.ddencountergenerator.MainApplication;

import io.realm.Realm;

/**
 * The generated DaggerAppComponent serves every getRealm call from one cached instance.
 */
public interface AppComponent {
    void inject(MainApplication mainApplication);

    Realm getRealm();

    // Older call forms of getRealm: component.realm() and component.database
    default Realm realm() { return getRealm(); }

    default Realm getDatabase() { return getRealm(); }
}
