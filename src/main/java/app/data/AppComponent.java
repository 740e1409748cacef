package app.data;

import com.alrero.ddencountergenerator.MainApplication;

import io.realm.q2_2;

/**
 * The generated DaggerAppComponent serves every getRealm call from one cached instance.
 */
public interface AppComponent {
    void inject(MainApplication mainApplication);

    q2_2 getRealm();
}
